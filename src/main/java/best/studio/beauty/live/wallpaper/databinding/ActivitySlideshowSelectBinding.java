/*
 * Wraps the activity_slideshow_select layout so callers reach its panel, tab strip and pager
 * through typed fields instead of repeated lookups. Either inflate overload builds the view tree
 * and hands it to bind. bind finds each required child by id, wraps the included panel in its own
 * binding, and fails fast with the resource name of the first absent view.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.views.XTabLayout;

public final class ActivitySlideshowSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a binding of the included panel rather than the panel view itself, so the panel's
   * children are reached through this nested object.
   */
  @NonNull
  public final LayoutSelectPanelBinding selectPanel;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public ActivitySlideshowSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSelectPanelBinding selectPanel, @NonNull XTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.selectPanel = selectPanel;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlideshowSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlideshowSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching nothing lets the inflater build layout params from it. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_slideshow_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlideshowSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.selectPanel;
      View selectPanel = rootView.findViewById(id);
      if (selectPanel == null) {
        break missingId;
      }
      LayoutSelectPanelBinding binding_selectPanel = LayoutSelectPanelBinding.bind(selectPanel);

      id = R.id.select_tab_layout;
      XTabLayout tabLayout = (XTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.select_view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivitySlideshowSelectBinding((ConstraintLayout) rootView, binding_selectPanel,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

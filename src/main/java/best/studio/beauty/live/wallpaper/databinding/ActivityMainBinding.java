/*
 * Binds the activity_main layout: bind finds a FrameLayout, a ConstraintLayout container, two
 * plain views used as dividers, an XTabLayout and a ViewPager by id, then returns them with the
 * ConstraintLayout root. It throws on the first id not found, and both inflate overloads only
 * build the view tree before delegating to bind.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.views.XTabLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by the id main_frame, so the field name and the layout id differ.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View dividerTop;

  /**
   * Filled from the view with id overlay_view, not from a divider id, so that id must stay on the
   * intended view in the layout.
   */
  @NonNull
  public final View dividerBottom;

  /**
   * bind casts the view with id tabLayout to XTabLayout, so another class at that id throws
   * ClassCastException.
   */
  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout container,
      @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull XTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.container = container;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view, and
    // success returns inside the block. If container and viewPager are both missing, container is
    // reported, because it is searched second and viewPager last.
    missingId: {
      id = R.id.main_frame;
      FrameLayout contentFrame = (FrameLayout) rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      XTabLayout tabLayout = (XTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view message.
      return new ActivityMainBinding((ConstraintLayout) rootView, contentFrame, container,
          dividerTop, dividerBottom, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

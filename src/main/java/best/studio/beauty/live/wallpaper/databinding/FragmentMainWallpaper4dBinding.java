/*
 * Binds the fragment_main_wallpaper4d layout so callers get typed references to its children
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up nine children by id in a fixed order and builds the binding only when every one is
 * found. Each field is final and set once in the constructor, so a binding stays tied to the
 * single view tree it was made from.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import best.studio.beauty.live.wallpaper.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import best.studio.beauty.live.wallpaper.views.XTabLayout;

/**
 * Field names do not always follow the layout ids: leftText is filled from R.id.titleText,
 * titleText from R.id.title, controlGroup from contentGroup and captionText from empty_text, so
 * read bind before renaming either side.
 */
public final class FragmentMainWallpaper4dBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Group controlGroup;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View divider;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the views as given without checking them; only bind guarantees that each was found, so
   * anyone calling this directly must pass non-null views themselves.
   */
  public FragmentMainWallpaper4dBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftText, @NonNull ImageView iconImage, @NonNull Group controlGroup,
      @NonNull TextView captionText, @NonNull View divider, @NonNull XTabLayout tabLayout,
      @NonNull TextView titleText, @NonNull Barrier contentBarrier, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.iconImage = iconImage;
    this.controlGroup = controlGroup;
    this.captionText = captionText;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.contentBarrier = contentBarrier;
    this.viewPager = viewPager;
  }

  /**
   * Satisfies ViewBinding by returning the same object held in rootView, the top ConstraintLayout
   * of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainWallpaper4dBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainWallpaper4dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when the caller asked to attach, so inflate returns the
    // layout's own root rather than the parent; the parent only supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_main_wallpaper4d, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainWallpaper4dBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first child that is not found leaves the block through break, with id still holding its
    // resource id for the message below; a child that is found but has another type fails its cast
    // with ClassCastException instead.
    missingId: {
      id = R.id.titleText;
      TextView leftText = (TextView) rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group controlGroup = (Group) rootView.findViewById(id);
      if (controlGroup == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView captionText = (TextView) rootView.findViewById(id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.wallpaper4d_tab_layout;
      XTabLayout tabLayout = (XTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentBarrier;
      Barrier contentBarrier = (Barrier) rootView.findViewById(id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.wallpaper4d_view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root throws ClassCastException
      // even after all nine children were found.
      return new FragmentMainWallpaper4dBinding((ConstraintLayout) rootView, leftText, iconImage,
          controlGroup, captionText, divider, tabLayout, titleText, contentBarrier, viewPager);
    }
    // Turns the numeric id into its full resource name, so a missing divider gives a message
    // ending in id/divider rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

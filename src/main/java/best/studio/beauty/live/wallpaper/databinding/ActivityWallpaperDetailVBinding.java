/*
 * Binds the views of R.layout.activity_wallpaper_detail_v to final typed fields, so callers can
 * reach them without repeated lookups. Callers either inflate the layout through an inflate
 * overload, which then hands the root to bind, or pass an already inflated root straight to bind.
 * bind looks up each required id in a fixed order and casts it to its expected type. It wraps the
 * download and top bar subtrees in their own binding objects and builds the instance only once
 * every view is found. The first id not found stops the process with an exception that names it.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import best.studio.beauty.live.wallpaper.R;

public final class ActivityWallpaperDetailVBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView iconImage1;

  @NonNull
  public final ImageView iconImage2;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView lockScreenInfoBg1;

  @NonNull
  public final ImageView wallpaperView2;

  @NonNull
  public final TextView wallpaperViewName;

  /**
   * Wraps the whole subtree found at R.id.downloadButton rather than a single view, so its child
   * views are reached through this nested binding.
   */
  @NonNull
  public final LayoutBtnDownloadBinding ySetWallpaperLayout;

  /**
   * Wraps the subtree found at R.id.top_bar in its own binding, in the same way as
   * ySetWallpaperLayout.
   */
  @NonNull
  public final LayoutTopBarBinding yTopToolbar;

  /**
   * Filled from the view with id R.id.pager.
   */
  @NonNull
  public final ViewPager2 budVideo;

  public ActivityWallpaperDetailVBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull ImageView iconImage1, @NonNull ImageView iconImage2, @NonNull View lineView,
      @NonNull ImageView lockScreenInfoBg1, @NonNull ImageView wallpaperView2,
      @NonNull TextView wallpaperViewName, @NonNull LayoutBtnDownloadBinding ySetWallpaperLayout,
      @NonNull LayoutTopBarBinding yTopToolbar, @NonNull ViewPager2 budVideo) {
    this.rootView = rootView;
    this.group = group;
    this.iconImage1 = iconImage1;
    this.iconImage2 = iconImage2;
    this.lineView = lineView;
    this.lockScreenInfoBg1 = lockScreenInfoBg1;
    this.wallpaperView2 = wallpaperView2;
    this.wallpaperViewName = wallpaperViewName;
    this.ySetWallpaperLayout = ySetWallpaperLayout;
    this.yTopToolbar = yTopToolbar;
    this.budVideo = budVideo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperDetailVBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperDetailVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent still supplies layout params
    // for the root, and attaching is done by hand below, so bind receives the same root either
    // way.
    View root = inflater.inflate(R.layout.activity_wallpaper_detail_v, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDetailVBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is set before each findViewById so that, after a
    // break, it names the view that was missing.
    int id;
    // Leaving this labeled block early skips the constructor and falls through to the exception
    // below; reaching its end always returns.
    missingId: {
      id = R.id.group;
      // Each cast assumes the layout declares that view type; a mismatch throws ClassCastException
      // instead of taking the missing-id path.
      Group group = (Group) rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      // The fields take different ids from their names: iconImage1 is R.id.firstImage, iconImage2
      // is secondImage, lineView is overlay, lockScreenInfoBg1 is thirdImage and wallpaperView2 is
      // fourthImage.
      id = R.id.firstImage;
      ImageView iconImage1 = (ImageView) rootView.findViewById(id);
      if (iconImage1 == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView iconImage2 = (ImageView) rootView.findViewById(id);
      if (iconImage2 == null) {
        break missingId;
      }

      id = R.id.overlay;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView lockScreenInfoBg1 = (ImageView) rootView.findViewById(id);
      if (lockScreenInfoBg1 == null) {
        break missingId;
      }

      id = R.id.fourthImage;
      ImageView wallpaperView2 = (ImageView) rootView.findViewById(id);
      if (wallpaperView2 == null) {
        break missingId;
      }

      id = R.id.guide_text;
      TextView wallpaperViewName = (TextView) rootView.findViewById(id);
      if (wallpaperViewName == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      View ySetWallpaperLayout = rootView.findViewById(id);
      if (ySetWallpaperLayout == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so it is never handed a missing
      // view.
      LayoutBtnDownloadBinding binding_ySetWallpaperLayout = LayoutBtnDownloadBinding.bind(ySetWallpaperLayout);

      id = R.id.top_bar;
      View yTopToolbar = rootView.findViewById(id);
      if (yTopToolbar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_yTopToolbar = LayoutTopBarBinding.bind(yTopToolbar);

      id = R.id.pager;
      ViewPager2 budVideo = (ViewPager2) rootView.findViewById(id);
      if (budVideo == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a root of another type throws
      // ClassCastException even when every id is found.
      return new ActivityWallpaperDetailVBinding((ConstraintLayout) rootView, group, iconImage1,
          iconImage2, lineView, lockScreenInfoBg1, wallpaperView2, wallpaperViewName,
          binding_ySetWallpaperLayout, binding_yTopToolbar, budVideo);
    }
    // getResourceName turns the numeric id back into its package:type/entry name; for example, an
    // absent R.id.pager yields a message ending in id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

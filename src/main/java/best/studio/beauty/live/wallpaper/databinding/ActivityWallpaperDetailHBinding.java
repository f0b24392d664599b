/*
 * Binds the activity_wallpaper_detail_h layout to typed fields for three ImageViews, a
 * WallPaperTextureView, a ViewPager2 and the nested download button and top bar bindings. The
 * inflate overloads build the tree and hand the root to bind. bind resolves seven child IDs in a
 * fixed order and calls the constructor only after every one is found. Any absent child ends
 * binding with a NullPointerException naming its ID.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.wallpaper_live.WallPaperTextureView;

/**
 * Typed holder for the horizontal detail layout.
 */
public final class ActivityWallpaperDetailHBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the ImageView found under R.id.previewImage.
   */
  @NonNull
  public final ImageView imageBottom;

  /**
   * Holds the ImageView found under R.id.playImage.
   */
  @NonNull
  public final ImageView imageLeft;

  /**
   * Holds the ImageView found under R.id.closeImage.
   */
  @NonNull
  public final ImageView imageRight;

  /**
   * Holds the binding built from the downloadButton view, not the view itself; topBar likewise
   * holds a binding.
   */
  @NonNull
  public final LayoutBtnDownloadBinding downloadButton;

  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final WallPaperTextureView xWallPaperTextureView;

  /**
   * Parameters follow bind's lookup order, not field order, and are matched by position; the three
   * ImageView parameters can be swapped without a compile error.
   */
  public ActivityWallpaperDetailHBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBottom, @NonNull WallPaperTextureView xWallPaperTextureView,
      @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
      @NonNull LayoutBtnDownloadBinding downloadButton, @NonNull LayoutTopBarBinding topBar,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.imageBottom = imageBottom;
    this.xWallPaperTextureView = xWallPaperTextureView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.downloadButton = downloadButton;
    this.topBar = topBar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperDetailHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperDetailHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallpaper_detail_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDetailHBinding bind(@NonNull View rootView) {
    // Always set to the ID being looked up, so after a break it names the missing view; for
    // example, if previewImage is found but texture_view is not, the message names texture_view.
    int id;
    missingId: {
      id = R.id.previewImage;
      ImageView imageBottom = (ImageView) rootView.findViewById(id);
      if (imageBottom == null) {
        break missingId;
      }

      id = R.id.texture_view;
      WallPaperTextureView xWallPaperTextureView =
          (WallPaperTextureView) rootView.findViewById(id);
      if (xWallPaperTextureView == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView imageLeft = (ImageView) rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView imageRight = (ImageView) rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      View downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }
      LayoutBtnDownloadBinding downloadButtonBinding = LayoutBtnDownloadBinding.bind(downloadButton);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding topBarBinding = LayoutTopBarBinding.bind(topBar);

      id = R.id.pager;
      // The pager is looked up last, so when the pager and an earlier view are both absent, the
      // error names the earlier one.
      ViewPager2 pager = (ViewPager2) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type even when all children exist.
      return new ActivityWallpaperDetailHBinding((ConstraintLayout) rootView, imageBottom,
          xWallPaperTextureView, imageLeft, imageRight, downloadButtonBinding, topBarBinding,
          pager);
    }
    // Runs only after a break and resolves the numeric ID to its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

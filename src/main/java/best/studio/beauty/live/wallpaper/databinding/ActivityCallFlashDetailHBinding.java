/*
 * Binds the activity_call_flash_detail_h layout: a preview image, a VideoWallPaperTextureView,
 * play and close images, a ViewPager2 and two included bars. inflate creates the layout and passes
 * its root to bind. bind looks up each id in a fixed order, wraps the downloadButton and top_bar
 * views in their own binding classes, and builds the object around the root cast to
 * ConstraintLayout. The first id it cannot find ends binding with a NullPointerException that
 * names that resource.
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
import best.studio.beauty.live.wallpaper.wallpaper_video.VideoWallPaperTextureView;

public final class ActivityCallFlashDetailHBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView previewImage;

  /**
   * Found under id texture_view; bind casts that view to VideoWallPaperTextureView.
   */
  @NonNull
  public final VideoWallPaperTextureView videoTexture;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView closeImage;

  /**
   * Nested binding built from the view with id downloadButton, so the children of that included
   * layout are reached through it.
   */
  @NonNull
  public final LayoutBtnDownloadBinding downloadButtonBar;

  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final ViewPager2 pager;

  public ActivityCallFlashDetailHBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView previewImage, @NonNull VideoWallPaperTextureView videoTexture,
      @NonNull ImageView playImage, @NonNull ImageView closeImage,
      @NonNull LayoutBtnDownloadBinding downloadButtonBar, @NonNull LayoutTopBarBinding topBar,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.videoTexture = videoTexture;
    this.playImage = playImage;
    this.closeImage = closeImage;
    this.downloadButtonBar = downloadButtonBar;
    this.topBar = topBar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallFlashDetailHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallFlashDetailHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated layout as the return value, while parent still supplies layout
    // params. Attaching, if asked, happens below.
    View root = inflater.inflate(R.layout.activity_call_flash_detail_h, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallFlashDetailHBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.previewImage;
      ImageView previewImage = (ImageView) rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.texture_view;
      // findViewById is not type-checked here, so a view of another class under texture_view fails
      // this cast with ClassCastException instead of reaching the null check.
      VideoWallPaperTextureView videoTexture = (VideoWallPaperTextureView) rootView.findViewById(id);
      if (videoTexture == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView playImage = (ImageView) rootView.findViewById(id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      View downloadButtonBar = rootView.findViewById(id);
      if (downloadButtonBar == null) {
        break missingId;
      }
      // Built right after its own null check. If top_bar or pager is missing later, this nested
      // binding is dropped and the method throws.
      LayoutBtnDownloadBinding binding_downloadButtonBar = LayoutBtnDownloadBinding.bind(downloadButtonBar);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityCallFlashDetailHBinding((ConstraintLayout) rootView, previewImage,
          videoTexture, playImage, closeImage, binding_downloadButtonBar, binding_topBar, pager);
    }
    // For example, a layout without pager arrives here with id equal to R.id.pager, after both
    // nested bindings were already made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

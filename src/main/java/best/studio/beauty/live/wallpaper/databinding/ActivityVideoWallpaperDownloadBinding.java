/*
 * Binds the activity_video_wallpaper_download layout: a video texture view, an image, and the
 * included download button and top bar layouts. inflate builds the views, and bind resolves the
 * four ids in order, wrapping each include in its own binding. A missing id aborts with a
 * NullPointerException carrying that id's resource name.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import best.studio.beauty.live.wallpaper.R;
import androidx.viewbinding.ViewBinding;

import best.studio.beauty.live.wallpaper.wallpaper_video.VideoWallPaperTextureView;

public final class ActivityVideoWallpaperDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutBtnDownloadBinding downloadButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final VideoWallPaperTextureView textureView;

  /**
   * Parameters follow the lookup order in bind, not the field declaration order, so callers pass
   * arguments in that order.
   */
  public ActivityVideoWallpaperDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoWallPaperTextureView textureView, @NonNull ImageView image,
      @NonNull LayoutBtnDownloadBinding downloadButton, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.image = image;
    this.topBar = topBar;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoWallpaperDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWallpaperDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent
    // without adding it. The manual addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_wallpaper_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWallpaperDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.texture_view;
      // The cast assumes the id belongs to a VideoWallPaperTextureView. Any other view class
      // throws ClassCastException rather than the missing-view exception.
      VideoWallPaperTextureView textureView = (VideoWallPaperTextureView) rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      View downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }
      // The nested binding is created as soon as the included view is found, before the top bar
      // lookup.
      LayoutBtnDownloadBinding binding_downloadButton = LayoutBtnDownloadBinding.bind(downloadButton);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      return new ActivityVideoWallpaperDownloadBinding((ConstraintLayout) rootView,
          textureView, image, binding_downloadButton, binding_topBar);
    }
    // Only reached after a break, so id holds the first missing resource. For example, it is
    // R.id.image when the texture view exists but the image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

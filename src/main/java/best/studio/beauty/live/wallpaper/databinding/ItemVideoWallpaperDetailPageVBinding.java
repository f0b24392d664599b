/*
 * Gives typed access to the item_video_wallpaper_detail_page_v layout: its ConstraintLayout root,
 * a VideoWallPaperTextureView and an ImageView. Either inflate overload builds the tree and passes
 * its root to bind. bind looks up both children by ID and constructs the binding, or throws naming
 * the first ID it cannot find.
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

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.wallpaper_video.VideoWallPaperTextureView;

public final class ItemVideoWallpaperDetailPageVBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.page_texture. The view with that ID must be a VideoWallPaperTextureView, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final VideoWallPaperTextureView videoTextureView;

  @NonNull
  public final ImageView coverImage;

  public ItemVideoWallpaperDetailPageVBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoWallPaperTextureView videoTextureView, @NonNull ImageView coverImage) {
    this.rootView = rootView;
    this.videoTextureView = videoTextureView;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoWallpaperDetailPageVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoWallpaperDetailPageVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_wallpaper_detail_page_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoWallpaperDetailPageVBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.page_texture;
      VideoWallPaperTextureView videoTextureView = rootView.findViewById(id);
      if (videoTextureView == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast still throws if the layout root is not a
      // ConstraintLayout.
      return new ItemVideoWallpaperDetailPageVBinding((ConstraintLayout) rootView,
          videoTextureView, coverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

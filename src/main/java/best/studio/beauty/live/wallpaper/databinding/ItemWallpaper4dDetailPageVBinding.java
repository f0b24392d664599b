/*
 * Gives typed access to the item_wallpaper4d_detail_page_v layout: its ConstraintLayout root, a
 * WallPaper4dTextureView and an ImageView. Either inflate overload builds the tree and passes its
 * root to bind. bind looks up both children by ID and constructs the binding, or throws naming the
 * first ID that is absent.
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
import best.studio.beauty.live.wallpaper.wallpaper_live.wall4d.WallPaper4dTextureView;

public final class ItemWallpaper4dDetailPageVBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.page_texture, the same ID the other detail-page layouts use. Here it must
   * resolve to a WallPaper4dTextureView, or bind throws ClassCastException.
   */
  @NonNull
  public final WallPaper4dTextureView textureView;

  @NonNull
  public final ImageView coverImage;

  public ItemWallpaper4dDetailPageVBinding(@NonNull ConstraintLayout rootView,
      @NonNull WallPaper4dTextureView textureView, @NonNull ImageView coverImage) {
    this.rootView = rootView;
    this.textureView = textureView;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaper4dDetailPageVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaper4dDetailPageVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wallpaper4d_detail_page_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaper4dDetailPageVBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.page_texture;
      WallPaper4dTextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      return new ItemWallpaper4dDetailPageVBinding((ConstraintLayout) rootView, textureView,
          coverImage);
    }
    // Only a break reaches here, so id is the failed lookup, for example R.id.cover_image when the
    // texture view exists but the image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

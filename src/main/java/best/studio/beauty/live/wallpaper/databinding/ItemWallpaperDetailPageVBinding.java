/*
 * Gives typed access to the item_wallpaper_detail_page_v layout: its ConstraintLayout root, a
 * WallPaperTextureView and an ImageView. Either inflate overload builds the tree and passes its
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
import best.studio.beauty.live.wallpaper.wallpaper_live.WallPaperTextureView;

public final class ItemWallpaperDetailPageVBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.page_texture. The view there must be a WallPaperTextureView, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final WallPaperTextureView wallPaper;

  @NonNull
  public final ImageView coverImage;

  public ItemWallpaperDetailPageVBinding(@NonNull ConstraintLayout rootView,
      @NonNull WallPaperTextureView wallPaper, @NonNull ImageView coverImage) {
    this.rootView = rootView;
    this.wallPaper = wallPaper;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperDetailPageVBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout_ attributes yield no LayoutParams until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperDetailPageVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallpaper_detail_page_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperDetailPageVBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.page_texture;
      WallPaperTextureView wallPaper = rootView.findViewById(id);
      if (wallPaper == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      return new ItemWallpaperDetailPageVBinding((ConstraintLayout) rootView, wallPaper,
          coverImage);
    }
    // Only a break reaches here, so id is the failed lookup. For example, it is R.id.page_texture
    // when the texture view is absent, and in that case cover_image is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

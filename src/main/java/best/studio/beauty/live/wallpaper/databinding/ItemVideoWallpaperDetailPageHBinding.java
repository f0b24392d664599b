/*
 * Gives typed access to the views of the item_video_wallpaper_detail_page_h layout. The inflate
 * overloads build the tree and hand its root to bind. bind finds a CardView, two TextViews, a
 * VideoWallPaperTextureView and an ImageView by ID, casts the root to ConstraintLayout and
 * constructs the binding. A missing ID or a root of another type makes bind throw, so bind never
 * returns a binding with a null field.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.wallpaper_video.VideoWallPaperTextureView;

public final class ItemVideoWallpaperDetailPageHBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * Filled from R.id.page_caption, while titleText comes from R.id.page_title.
   */
  @NonNull
  public final TextView captionText;

  /**
   * Looked up under R.id.page_texture, an ID the other detail-page layouts also use. Here the view
   * found must be a VideoWallPaperTextureView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final VideoWallPaperTextureView videoTextureView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  public ItemVideoWallpaperDetailPageHBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull TextView captionText,
      @NonNull VideoWallPaperTextureView videoTextureView, @NonNull ImageView coverImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.card = card;
    this.captionText = captionText;
    this.videoTextureView = videoTextureView;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoWallpaperDetailPageHBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout_ attributes produce no LayoutParams until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoWallpaperDetailPageHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_wallpaper_detail_page_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoWallpaperDetailPageHBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order fixes which ID is reported: if R.id.cardView and R.id.page_title are both
      // missing, the message names cardView.
      id = R.id.cardView;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.page_caption;
      TextView captionText = rootView.findViewById(id);
      if (captionText == null) {
        break missingId;
      }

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

      id = R.id.page_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemVideoWallpaperDetailPageHBinding((ConstraintLayout) rootView, card,
          captionText, videoTextureView, coverImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_call_flash_detail_page_h layout, whose children are a CardView, a
 * VideoWallPaperTextureView, four images and two text views. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the eight children in a fixed order and returns
 * a binding only when all of them were found. Otherwise it throws NullPointerException naming the
 * first missing id.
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

/**
 * Image and text fields are named by position, not by id: thumbnailImage is caller_avatar,
 * firstImage muteIcon, secondImage speakerIcon, thirdImage cover_image, primaryText nameText and
 * secondaryText caller_number_text.
 */
public final class ItemCallFlashDetailPageHBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final VideoWallPaperTextureView videoTexture;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Assigns the views without checking them; the non-null guarantee comes only from bind, so
   * direct callers must supply real views.
   */
  public ItemCallFlashDetailPageHBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView thumbnailImage,
      @NonNull VideoWallPaperTextureView videoTexture, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.thumbnailImage = thumbnailImage;
    this.videoTexture = videoTexture;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * Returns the ConstraintLayout root, which is the same object as the rootView field.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallFlashDetailPageHBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallFlashDetailPageHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root, not the parent, comes back; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_call_flash_detail_page_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallFlashDetailPageHBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the exception.
    int id;
    // cardView is checked first, so a layout missing several of these views reports cardView's id
    // before any other.
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.caller_avatar;
      ImageView thumbnailImage = (ImageView) rootView.findViewById(id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // The cast succeeds only when the view with this id is a VideoWallPaperTextureView or a
      // subclass; any other view type throws ClassCastException instead of the missing-view error.
      id = R.id.page_texture;
      VideoWallPaperTextureView videoTexture = (VideoWallPaperTextureView) rootView.findViewById(id);
      if (videoTexture == null) {
        break missingId;
      }

      id = R.id.muteIcon;
      ImageView firstImage = (ImageView) rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.speakerIcon;
      ImageView secondImage = (ImageView) rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView thirdImage = (ImageView) rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView primaryText = (TextView) rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.caller_number_text;
      TextView secondaryText = (TextView) rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemCallFlashDetailPageHBinding((ConstraintLayout) rootView, cardView,
          thumbnailImage, videoTexture, firstImage, secondImage, thirdImage, primaryText,
          secondaryText);
    }
    // Converts the int id into its full resource name for the message, so a missing caller_avatar
    // shows as id/caller_avatar rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

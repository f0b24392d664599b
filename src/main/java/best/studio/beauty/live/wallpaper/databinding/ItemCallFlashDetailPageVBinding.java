/*
 * Binds the item_call_flash_detail_page_v layout: a ConstraintLayout root holding a
 * VideoWallPaperTextureView, four image views and two text views, looked up under the same ids as
 * the horizontal page binding but with no CardView. The inflate overloads inflate the layout and
 * give the root to bind. bind returns a binding only if all seven children are present, and
 * otherwise throws NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.wallpaper_video.VideoWallPaperTextureView;

/**
 * coverImage is filled from caller_avatar and thirdImage from cover_image, so the field called
 * coverImage is not the view with the cover_image id.
 */
public final class ItemCallFlashDetailPageVBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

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
   * Stores the given views without checks; only bind proves each was found.
   */
  public ItemCallFlashDetailPageVBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull VideoWallPaperTextureView videoTexture,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.videoTexture = videoTexture;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallFlashDetailPageVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallFlashDetailPageVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the parent only supplies layout
    // params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_call_flash_detail_page_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallFlashDetailPageVBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the exception.
    int id;
    // caller_avatar is checked first here, since this layout has no CardView; the first absent id
    // ends the search and is the one named in the exception.
    missingId: {
      id = R.id.caller_avatar;
      ImageView coverImage = (ImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.page_texture;
      // Throws ClassCastException if the view under page_texture is not a
      // VideoWallPaperTextureView.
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

      // Fails with ClassCastException when the layout root is not a ConstraintLayout.
      return new ItemCallFlashDetailPageVBinding((ConstraintLayout) rootView, coverImage,
          videoTexture, firstImage, secondImage, thirdImage, primaryText, secondaryText);
    }
    // getResourceName gives the full name, so a missing nameText yields a message ending in
    // id/nameText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_incall_screen layout and exposes an image, a VideoWallPaperTextureView, three
 * more images and two texts. inflate creates the layout and gives its root to bind. bind looks up
 * the seven ids in order and builds the object around the root ConstraintLayout; there is no
 * nested binding. The first id it cannot find ends binding with a NullPointerException that names
 * it.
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

public final class ActivityIncallScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id caller_avatar.
   */
  @NonNull
  public final ImageView avatarImage;

  /**
   * Filled from the view with id page_texture.
   */
  @NonNull
  public final VideoWallPaperTextureView videoTexture;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final ImageView speakerIcon;

  /**
   * Filled from the ImageView found under id cover_image.
   */
  @NonNull
  public final ImageView endCallIcon;

  @NonNull
  public final TextView nameText;

  /**
   * Filled from the view with id caller_number_text.
   */
  @NonNull
  public final TextView statusText;

  public ActivityIncallScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull VideoWallPaperTextureView videoTexture,
      @NonNull ImageView muteIcon, @NonNull ImageView speakerIcon, @NonNull ImageView endCallIcon,
      @NonNull TextView nameText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.videoTexture = videoTexture;
    this.muteIcon = muteIcon;
    this.speakerIcon = speakerIcon;
    this.endCallIcon = endCallIcon;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncallScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncallScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated layout as the return value for bind, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_incall_screen, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncallScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.caller_avatar;
      ImageView avatarImage = (ImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.page_texture;
      // A view of another class under page_texture fails this cast with ClassCastException before
      // the null check runs.
      VideoWallPaperTextureView videoTexture = (VideoWallPaperTextureView) rootView.findViewById(id);
      if (videoTexture == null) {
        break missingId;
      }

      id = R.id.muteIcon;
      ImageView muteIcon = (ImageView) rootView.findViewById(id);
      if (muteIcon == null) {
        break missingId;
      }

      id = R.id.speakerIcon;
      ImageView speakerIcon = (ImageView) rootView.findViewById(id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView endCallIcon = (ImageView) rootView.findViewById(id);
      if (endCallIcon == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.caller_number_text;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityIncallScreenBinding((ConstraintLayout) rootView, avatarImage, videoTexture,
          muteIcon, speakerIcon, endCallIcon, nameText, statusText);
    }
    // For example, if nameText is absent, the first five lookups succeed, id stays R.id.nameText,
    // and that resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

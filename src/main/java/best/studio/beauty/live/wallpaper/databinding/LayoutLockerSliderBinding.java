/*
 * Exposes five child views of a lock-screen slider layout, one of them an untyped View, through
 * final fields. inflate builds the tree and bind looks up the children in order. bind throws
 * NullPointerException with the resource name of the first ID not found. The root must be a
 * ConstraintLayout.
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
import best.studio.beauty.live.wallpaper.R;
import androidx.viewbinding.ViewBinding;

public final class LayoutLockerSliderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView unlock;

  /**
   * Kept as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view4;

  /**
   * Filled from androidx.media.R.id.time rather than an ID in the app's own R class.
   */
  @NonNull
  public final TextView textClock;

  @NonNull
  public final ImageView lockImage;

  public LayoutLockerSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView unlock, @NonNull View view4,
      @NonNull TextView textClock, @NonNull ImageView lockImage) {
    this.rootView = rootView;
    this.content = content;
    this.unlock = unlock;
    this.view4 = view4;
    this.textClock = textClock;
    this.lockImage = lockImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockerSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root whose XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockerSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only, and the addView below performs any attach.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_locker_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockerSliderBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, a failure at any step reports that step's ID. For
    // example, a layout lacking lockImage passes four checks and the message names lockImage.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.unlock;
      TextView unlock = (TextView) rootView.findViewById(id);
      if (unlock == null) {
        break missingId;
      }

      id = R.id.view4;
      // No cast is applied, so any view type under R.id.view4 is accepted.
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = androidx.media.R.id.time;
      TextView textClock = (TextView) rootView.findViewById(id);
      if (textClock == null) {
        break missingId;
      }

      id = R.id.lockImage;
      ImageView lockImage = (ImageView) rootView.findViewById(id);
      if (lockImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new LayoutLockerSliderBinding((ConstraintLayout) rootView, content, unlock,
          view4, textClock, lockImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

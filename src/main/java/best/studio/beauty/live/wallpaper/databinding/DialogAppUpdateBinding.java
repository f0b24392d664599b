/*
 * Exposes the views of R.layout.dialog_app_update as final typed fields. Either inflate overload
 * produces a root, attached to a parent or left detached, and hands it to bind. bind resolves five
 * ids in order and stops at the first missing one, reporting it by resource name. Otherwise it
 * builds the instance with every field non-null.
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

/**
 * Uses several of the same ids as DialogAppRecommendBinding, for example R.id.version_text and
 * R.id.close_icon. Each binding must only be given a root of its own layout.
 */
public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Read from R.id.version_text.
   */
  @NonNull
  public final TextView bubbleClockTime;

  /**
   * Read from R.id.close_icon.
   */
  @NonNull
  public final ImageView callFlashIcon;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView description;

  /**
   * Read from R.id.dialog_title.
   */
  @NonNull
  public final TextView title;

  public DialogAppUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bubbleClockTime, @NonNull ImageView callFlashIcon,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bubbleClockTime = bubbleClockTime;
    this.callFlashIcon = callFlashIcon;
    this.contentContainer = contentContainer;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.version_text;
      TextView bubbleClockTime = (TextView) rootView.findViewById(id);
      if (bubbleClockTime == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView callFlashIcon = (ImageView) rootView.findViewById(id);
      if (callFlashIcon == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentContainer = (ConstraintLayout) rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogAppUpdateBinding((ConstraintLayout) rootView, bubbleClockTime, callFlashIcon,
          contentContainer, description, title);
    }
    // Only the first missing id in lookup order is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

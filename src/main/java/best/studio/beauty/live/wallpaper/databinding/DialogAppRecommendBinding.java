/*
 * Gives typed access to the views of R.layout.dialog_app_recommend, built either by inflating that
 * layout or by binding an existing root. Inflation always goes through bind. bind checks six ids
 * in a fixed order and throws on the first one absent, so a returned instance never holds a null
 * field.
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

public final class DialogAppRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id R.id.version_text.
   */
  @NonNull
  public final TextView bubbleClockTime;

  /**
   * Filled from R.id.close_icon.
   */
  @NonNull
  public final ImageView callFlashIcon;

  /**
   * Filled from R.id.contentLayout and cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView downloadIcon;

  /**
   * Filled from R.id.dialog_title.
   */
  @NonNull
  public final TextView downloadText;

  public DialogAppRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bubbleClockTime, @NonNull ImageView callFlashIcon,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView description,
      @NonNull ImageView downloadIcon, @NonNull TextView downloadText) {
    this.rootView = rootView;
    this.bubbleClockTime = bubbleClockTime;
    this.callFlashIcon = callFlashIcon;
    this.contentContainer = contentContainer;
    this.description = description;
    this.downloadIcon = downloadIcon;
    this.downloadText = downloadText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root has no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so a parent only supplies layout params; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.dialog_app_recommend, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppRecommendBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break from this block leaves it set to the missing
    // view's id for the error message.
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

      id = R.id.downloadIcon;
      ImageView downloadIcon = (ImageView) rootView.findViewById(id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView downloadText = (TextView) rootView.findViewById(id);
      if (downloadText == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the bound root is not a
      // ConstraintLayout.
      return new DialogAppRecommendBinding((ConstraintLayout) rootView, bubbleClockTime,
          callFlashIcon, contentContainer, description, downloadIcon, downloadText);
    }
    // The failure is reported as a NullPointerException carrying the resource name of the first
    // missing id, not of every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_call_result layout and exposes sixteen child views: three texts, an image
 * under close_icon, a content layout, five action icons, three button layouts and three labels.
 * inflate creates the layout and passes the root to bind. bind looks up each id in field order and
 * returns a binding only when every one is present. All fields are direct views; there is no
 * nested binding. A missing id stops the chain and is reported by resource name in a
 * NullPointerException.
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

public final class ActivityCallResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id call_number_text.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView messageText;

  /**
   * Filled from the view with id close_icon.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView actionIconOne;

  @NonNull
  public final ImageView actionIconTwo;

  @NonNull
  public final ImageView actionIconThree;

  @NonNull
  public final ImageView actionIconFour;

  @NonNull
  public final ImageView actionIconFive;

  @NonNull
  public final ConstraintLayout buttonLayoutOne;

  @NonNull
  public final ConstraintLayout buttonLayoutTwo;

  @NonNull
  public final ConstraintLayout buttonLayoutThree;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  /**
   * Stores the sixteen resolved views as given. bind calls it only after every lookup has returned
   * non-null.
   */
  public ActivityCallResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView messageText,
      @NonNull ImageView avatarImage, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView actionIconOne, @NonNull ImageView actionIconTwo,
      @NonNull ImageView actionIconThree, @NonNull ImageView actionIconFour,
      @NonNull ImageView actionIconFive, @NonNull ConstraintLayout buttonLayoutOne,
      @NonNull ConstraintLayout buttonLayoutTwo, @NonNull ConstraintLayout buttonLayoutThree,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.actionIconOne = actionIconOne;
    this.actionIconTwo = actionIconTwo;
    this.actionIconThree = actionIconThree;
    this.actionIconFour = actionIconFour;
    this.actionIconFive = actionIconFive;
    this.buttonLayoutOne = buttonLayoutOne;
    this.buttonLayoutTwo = buttonLayoutTwo;
    this.buttonLayoutThree = buttonLayoutThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated layout itself rather than parent, which bind needs as its
    // search root.
    View root = inflater.inflate(R.layout.activity_call_result, parent, false);
    // A true flag with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, so when several ids are absent the message names the earliest.
      // For example, call_number_text is reported before labelThree.
      id = R.id.call_number_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = (TextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.close_icon;
      // The view under close_icon must be an ImageView. A view of another class throws
      // ClassCastException here, not the NullPointerException below.
      ImageView avatarImage = (ImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.actionIconOne;
      ImageView actionIconOne = (ImageView) rootView.findViewById(id);
      if (actionIconOne == null) {
        break missingId;
      }

      id = R.id.actionIconTwo;
      ImageView actionIconTwo = (ImageView) rootView.findViewById(id);
      if (actionIconTwo == null) {
        break missingId;
      }

      id = R.id.actionIconThree;
      ImageView actionIconThree = (ImageView) rootView.findViewById(id);
      if (actionIconThree == null) {
        break missingId;
      }

      id = R.id.actionIconFour;
      ImageView actionIconFour = (ImageView) rootView.findViewById(id);
      if (actionIconFour == null) {
        break missingId;
      }

      id = R.id.actionIconFive;
      ImageView actionIconFive = (ImageView) rootView.findViewById(id);
      if (actionIconFive == null) {
        break missingId;
      }

      id = R.id.buttonLayoutOne;
      ConstraintLayout buttonLayoutOne = (ConstraintLayout) rootView.findViewById(id);
      if (buttonLayoutOne == null) {
        break missingId;
      }

      id = R.id.buttonLayoutTwo;
      ConstraintLayout buttonLayoutTwo = (ConstraintLayout) rootView.findViewById(id);
      if (buttonLayoutTwo == null) {
        break missingId;
      }

      id = R.id.buttonLayoutThree;
      ConstraintLayout buttonLayoutThree = (ConstraintLayout) rootView.findViewById(id);
      if (buttonLayoutThree == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = (TextView) rootView.findViewById(id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = (TextView) rootView.findViewById(id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = (TextView) rootView.findViewById(id);
      if (labelThree == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityCallResultBinding((ConstraintLayout) rootView, titleText, subtitleText,
          messageText, avatarImage, contentLayout, actionIconOne, actionIconTwo, actionIconThree,
          actionIconFour, actionIconFive, buttonLayoutOne, buttonLayoutTwo, buttonLayoutThree,
          labelOne, labelTwo, labelThree);
    }
    // For example, if only labelThree is missing, all fifteen earlier lookups succeed, id equals
    // R.id.labelThree, and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_call_flash_list layout, a row of three images and two text views under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds the five children in order and builds the binding, or throws NullPointerException naming
 * the first id it could not find.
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
 * Fields are named by position rather than by id: titleText is like_count_text, subtitleText is
 * nameText, trailingImage is new_badge and actionImage is type_icon.
 */
public final class ItemCallFlashListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView leadingImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView trailingImage;

  @NonNull
  public final ImageView actionImage;

  /**
   * Assigns the views without checking them; direct callers must ensure each is non-null, as bind
   * does.
   */
  public ItemCallFlashListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leadingImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageView trailingImage, @NonNull ImageView actionImage) {
    this.rootView = rootView;
    this.leadingImage = leadingImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.trailingImage = trailingImage;
    this.actionImage = actionImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallFlashListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallFlashListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so root is the row itself; when attachToParent is true
    // the parent must not be null.
    View root = inflater.inflate(R.layout.item_call_flash_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallFlashListBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run cover_image, like_count_text, nameText, new_badge, type_icon; with several views
    // absent, the earliest in this order is reported.
    missingId: {
      id = R.id.cover_image;
      ImageView leadingImage = (ImageView) rootView.findViewById(id);
      if (leadingImage == null) {
        break missingId;
      }

      id = R.id.like_count_text;
      // A view found under like_count_text that is not a TextView throws ClassCastException here
      // rather than the missing-view error.
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.new_badge;
      ImageView trailingImage = (ImageView) rootView.findViewById(id);
      if (trailingImage == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView actionImage = (ImageView) rootView.findViewById(id);
      if (actionImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCallFlashListBinding((ConstraintLayout) rootView, leadingImage, titleText,
          subtitleText, trailingImage, actionImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_select_panel_list layout: two image views with a Space between them, under a
 * ConstraintLayout root. The inflate overloads inflate the layout and hand its root to bind. bind
 * finds btn_delete, spacer and cover_image in that order and builds the binding only when all
 * three exist, otherwise throwing NullPointerException that names the first missing id.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import best.studio.beauty.live.wallpaper.R;

/**
 * leadingImage is the view with id btn_delete and trailingImage the one with id cover_image;
 * spacer keeps the same name as its id.
 */
public final class ItemSelectPanelListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView leadingImage;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView trailingImage;

  /**
   * Stores the three views as given; only bind checks that they exist.
   */
  public ItemSelectPanelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leadingImage, @NonNull Space spacer, @NonNull ImageView trailingImage) {
    this.rootView = rootView;
    this.leadingImage = leadingImage;
    this.spacer = spacer;
    this.trailingImage = trailingImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPanelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPanelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root; the parent supplies layout params only and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_panel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPanelListBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the exception.
    int id;
    // btn_delete is looked up first, so it is the id reported when every child is missing.
    missingId: {
      id = R.id.btn_delete;
      ImageView leadingImage = (ImageView) rootView.findViewById(id);
      if (leadingImage == null) {
        break missingId;
      }

      id = R.id.spacer;
      // The spacer id must be on an android.widget.Space, or this cast throws ClassCastException.
      Space spacer = (Space) rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView trailingImage = (ImageView) rootView.findViewById(id);
      if (trailingImage == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout.
      return new ItemSelectPanelListBinding((ConstraintLayout) rootView, leadingImage, spacer,
          trailingImage);
    }
    // Builds the message from the id left by the failed lookup, so a missing spacer gives a
    // message ending in id/spacer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

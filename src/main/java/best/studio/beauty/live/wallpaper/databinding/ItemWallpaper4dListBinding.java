/*
 * Gives typed access to the views of the item_wallpaper4d_list layout. Both inflate overloads
 * build the tree and pass its root to bind. bind finds three ImageViews and a TextView by ID,
 * casts the root to ConstraintLayout and constructs the binding, or throws naming the first absent
 * ID.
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

public final class ItemWallpaper4dListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.cover_image, while thumbImage2 comes from R.id.new_badge.
   */
  @NonNull
  public final ImageView thumbImage1;

  @NonNull
  public final ImageView thumbImage2;

  /**
   * Filled from R.id.item_subtitle, and wallImage below comes from R.id.type_icon.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView wallImage;

  public ItemWallpaper4dListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView thumbImage1, @NonNull ImageView thumbImage2, @NonNull TextView titleText,
      @NonNull ImageView wallImage) {
    // Stores the arguments without checks, so the @NonNull promises hold only for instances made
    // by bind.
    this.rootView = rootView;
    this.thumbImage1 = thumbImage1;
    this.thumbImage2 = thumbImage2;
    this.titleText = titleText;
    this.wallImage = wallImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaper4dListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaper4dListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wallpaper4d_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaper4dListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order matters for the report: with R.id.new_badge and R.id.item_subtitle both missing, the
      // break happens at new_badge and item_subtitle is never checked.
      id = R.id.cover_image;
      ImageView thumbImage1 = rootView.findViewById(id);
      if (thumbImage1 == null) {
        break missingId;
      }

      id = R.id.new_badge;
      ImageView thumbImage2 = rootView.findViewById(id);
      if (thumbImage2 == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView wallImage = rootView.findViewById(id);
      if (wallImage == null) {
        break missingId;
      }

      return new ItemWallpaper4dListBinding((ConstraintLayout) rootView, thumbImage1, thumbImage2,
          titleText, wallImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

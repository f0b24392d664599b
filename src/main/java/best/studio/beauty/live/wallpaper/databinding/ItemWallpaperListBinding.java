/*
 * Wraps one inflated list-item layout so callers reach its seven child views through final fields
 * instead of repeated lookups. Both inflate overloads funnel into bind. bind finds each child by
 * resource ID in a fixed order and builds the object only when all are present. Otherwise it
 * throws NullPointerException naming the first absent ID.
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

public final class ItemWallpaperListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.btn_delete rather than an ID called image1, and the other fields likewise
   * come from IDs unlike their names, so read bind before re-pointing a field.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView itemHeaderTitle;

  @NonNull
  public final ImageView itemImage3;

  @NonNull
  public final ImageView itemImage4;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final ImageView itemVideo5;

  public ItemWallpaperListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull TextView itemHeaderTitle, @NonNull ImageView itemImage3,
      @NonNull ImageView itemImage4, @NonNull TextView itemSubtitle,
      @NonNull ImageView itemVideo5) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.itemHeaderTitle = itemHeaderTitle;
    this.itemImage3 = itemImage3;
    this.itemImage4 = itemImage4;
    this.itemSubtitle = itemSubtitle;
    this.itemVideo5 = itemVideo5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root keeps no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params. Attaching happens
    // through the addView below, so bind always receives the layout's own root. With
    // attachToParent true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before calling findViewById, so a break leaves id holding the
    // ID that failed. For example, if add_icon is absent, btn_delete has already passed and the
    // message names add_icon.
    missingId: {
      id = R.id.btn_delete;
      ImageView image1 = (ImageView) rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.add_icon;
      ImageView image2 = (ImageView) rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.add_text;
      TextView itemHeaderTitle = (TextView) rootView.findViewById(id);
      if (itemHeaderTitle == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView itemImage3 = (ImageView) rootView.findViewById(id);
      if (itemImage3 == null) {
        break missingId;
      }

      id = R.id.new_badge;
      ImageView itemImage4 = (ImageView) rootView.findViewById(id);
      if (itemImage4 == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView itemSubtitle = (TextView) rootView.findViewById(id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView itemVideo5 = (ImageView) rootView.findViewById(id);
      if (itemVideo5 == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null. The cast throws ClassCastException
      // if the given root is not a ConstraintLayout.
      return new ItemWallpaperListBinding((ConstraintLayout) rootView, image1, image2,
          itemHeaderTitle, itemImage3, itemImage4, itemSubtitle, itemVideo5);
    }
    // getResourceName turns the integer ID into its package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

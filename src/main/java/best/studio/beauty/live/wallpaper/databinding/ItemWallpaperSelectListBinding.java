/*
 * Gives typed access to the six child views of a selectable list item after inflation. The inflate
 * overloads create the view tree and hand its root to bind. bind looks the children up in a fixed
 * order and stops at the first missing one, throwing NullPointerException with that ID's resource
 * name. The root is cast to ConstraintLayout, so the layout's top view must be one.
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

public final class ItemWallpaperSelectListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under R.id.add_icon, and the two fields after it use add_text and cover_image, so
   * these field names do not give the IDs.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final TextView itemHeaderTitle;

  @NonNull
  public final ImageView itemImage2;

  @NonNull
  public final ImageView itemImage3;

  @NonNull
  public final ImageView itemImage4;

  @NonNull
  public final ImageView itemVideo5;

  public ItemWallpaperSelectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image1, @NonNull TextView itemHeaderTitle,
      @NonNull ImageView itemImage2, @NonNull ImageView itemImage3,
      @NonNull ImageView itemImage4, @NonNull ImageView itemVideo5) {
    this.rootView = rootView;
    this.image1 = image1;
    this.itemHeaderTitle = itemHeaderTitle;
    this.itemImage2 = itemImage2;
    this.itemImage3 = itemImage3;
    this.itemImage4 = itemImage4;
    this.itemVideo5 = itemVideo5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root so bind can search it. The
    // requested attach is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wallpaper_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperSelectListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every findViewById, so when a lookup returns null the break carries the
    // failing ID out of the block. If only type_icon is missing, the five earlier checks pass and
    // the message names type_icon.
    missingId: {
      id = R.id.add_icon;
      ImageView image1 = (ImageView) rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.add_text;
      TextView itemHeaderTitle = (TextView) rootView.findViewById(id);
      if (itemHeaderTitle == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView itemImage2 = (ImageView) rootView.findViewById(id);
      if (itemImage2 == null) {
        break missingId;
      }

      // This is the only lookup here whose ID shares its field's name.
      id = R.id.itemImage3;
      ImageView itemImage3 = (ImageView) rootView.findViewById(id);
      if (itemImage3 == null) {
        break missingId;
      }

      id = R.id.new_badge;
      ImageView itemImage4 = (ImageView) rootView.findViewById(id);
      if (itemImage4 == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView itemVideo5 = (ImageView) rootView.findViewById(id);
      if (itemVideo5 == null) {
        break missingId;
      }

      // All six children exist at this point. A root of any type other than ConstraintLayout fails
      // the cast with ClassCastException.
      return new ItemWallpaperSelectListBinding((ConstraintLayout) rootView, image1,
          itemHeaderTitle, itemImage2, itemImage3, itemImage4, itemVideo5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the item_video_wallpaper_list layout. Both inflate overloads
 * build the tree and pass its root to bind. bind finds three ImageViews and two TextViews by ID,
 * casts the root to ConstraintLayout and constructs the binding, or throws if an ID is missing.
 * Several fields have names unlike their IDs, so bind is the place to see which view each one
 * holds.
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

public final class ItemVideoWallpaperListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.cover_image.
   */
  @NonNull
  public final ImageView thumbImage1;

  /**
   * titleText is the view under R.id.like_count_text, and typeText is the one under R.id.nameText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  /**
   * Filled from R.id.new_badge, while wallImage below comes from R.id.type_icon.
   */
  @NonNull
  public final ImageView thumbImage2;

  @NonNull
  public final ImageView wallImage;

  public ItemVideoWallpaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView thumbImage1, @NonNull TextView titleText, @NonNull TextView typeText,
      @NonNull ImageView thumbImage2, @NonNull ImageView wallImage) {
    this.rootView = rootView;
    this.thumbImage1 = thumbImage1;
    this.titleText = titleText;
    this.typeText = typeText;
    this.thumbImage2 = thumbImage2;
    this.wallImage = wallImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. addView attaches the view afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoWallpaperListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in this order, so if R.id.cover_image and R.id.type_icon are both missing, the
      // exception names cover_image.
      id = R.id.cover_image;
      ImageView thumbImage1 = rootView.findViewById(id);
      if (thumbImage1 == null) {
        break missingId;
      }

      id = R.id.like_count_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.new_badge;
      ImageView thumbImage2 = rootView.findViewById(id);
      if (thumbImage2 == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView wallImage = rootView.findViewById(id);
      if (wallImage == null) {
        break missingId;
      }

      return new ItemVideoWallpaperListBinding((ConstraintLayout) rootView, thumbImage1, titleText,
          typeText, thumbImage2, wallImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

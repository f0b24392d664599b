/*
 * Gives typed access to the views of the item_slideshow_list layout through final fields. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds one Barrier, two
 * TextViews and seven ImageViews by ID before it constructs the instance, and it can also wrap a
 * tree inflated elsewhere. The root must be a MaterialCardView and every listed ID must be
 * present, or bind throws and no binding is made.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import best.studio.beauty.live.wallpaper.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemSlideshowListBinding implements ViewBinding {
  /**
   * The same object bind received, cast to MaterialCardView, and the view getRoot returns.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Filled from R.id.setting; several fields here use IDs unlike their names, so trace each ID
   * through bind before renaming either one.
   */
  @NonNull
  public final TextView captionText;

  /**
   * thumbImage1 and thumbImage2 come from R.id.btn_delete and R.id.edit, and thumbImage7 comes
   * from R.id.share.
   */
  @NonNull
  public final ImageView thumbImage1;

  @NonNull
  public final ImageView thumbImage2;

  @NonNull
  public final ImageView thumbImage3;

  @NonNull
  public final ImageView thumbImage4;

  @NonNull
  public final ImageView thumbImage5;

  @NonNull
  public final ImageView thumbImage6;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbImage7;

  public ItemSlideshowListBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
      @NonNull TextView captionText, @NonNull ImageView thumbImage1,
      @NonNull ImageView thumbImage2, @NonNull ImageView thumbImage3,
      @NonNull ImageView thumbImage4, @NonNull ImageView thumbImage5, @NonNull ImageView thumbImage6,
      @NonNull TextView titleText, @NonNull ImageView thumbImage7) {
    // Stores the arguments without checks, so the @NonNull promises hold only for instances built
    // by bind.
    this.rootView = rootView;
    this.barrier = barrier;
    this.captionText = captionText;
    this.thumbImage1 = thumbImage1;
    this.thumbImage2 = thumbImage2;
    this.thumbImage3 = thumbImage3;
    this.thumbImage4 = thumbImage4;
    this.thumbImage5 = thumbImage5;
    this.thumbImage6 = thumbImage6;
    this.titleText = titleText;
    this.thumbImage7 = thumbImage7;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideshowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideshowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching LayoutParams. Attaching is
    // left to addView below, which throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_slideshow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideshowListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that failed. With
      // R.id.setting and R.id.share both absent, the break fires at R.id.setting and share is
      // never searched.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView captionText = rootView.findViewById(id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView thumbImage1 = rootView.findViewById(id);
      if (thumbImage1 == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView thumbImage2 = rootView.findViewById(id);
      if (thumbImage2 == null) {
        break missingId;
      }

      id = R.id.thumbImage3;
      ImageView thumbImage3 = rootView.findViewById(id);
      if (thumbImage3 == null) {
        break missingId;
      }

      id = R.id.thumbImage4;
      ImageView thumbImage4 = rootView.findViewById(id);
      if (thumbImage4 == null) {
        break missingId;
      }

      id = R.id.thumbImage5;
      ImageView thumbImage5 = rootView.findViewById(id);
      if (thumbImage5 == null) {
        break missingId;
      }

      id = R.id.thumbImage6;
      ImageView thumbImage6 = rootView.findViewById(id);
      if (thumbImage6 == null) {
        break missingId;
      }

      id = R.id.image_count_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView thumbImage7 = rootView.findViewById(id);
      if (thumbImage7 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView, even after all
      // ten lookups succeed.
      return new ItemSlideshowListBinding((MaterialCardView) rootView, barrier, captionText,
          thumbImage1, thumbImage2, thumbImage3, thumbImage4, thumbImage5, thumbImage6,
          titleText, thumbImage7);
    }
    // Only a break reaches here, so id is the failing ID, which appears in the message as its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

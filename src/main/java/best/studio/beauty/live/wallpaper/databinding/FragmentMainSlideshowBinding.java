/*
 * Binds the fragment_main_slideshow layout's ConstraintLayout root and eight children, a
 * RecyclerView among them, to typed final fields. inflate creates the tree from that layout and
 * passes the root to bind. bind fetches each child by id in order and returns a filled binding
 * only when all are present. Otherwise it throws with the resource name of the first missing id,
 * so a binding never holds a null view.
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
import androidx.constraintlayout.widget.Group;
import best.studio.beauty.live.wallpaper.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentMainSlideshowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  /**
   * Several parameters share a type (two ImageViews, two TextViews), so arguments passed in the
   * wrong order compile but bind views to the wrong fields.
   */
  public FragmentMainSlideshowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull Group contentGroup, @NonNull TextView textView,
      @NonNull View divider, @NonNull ImageView rightIcon, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView, @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.contentGroup = contentGroup;
    this.textView = textView;
    this.divider = divider;
    this.rightIcon = rightIcon;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; the root is added to it solely by the check
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSlideshowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // Checks run in this order, so the exception always names the earliest missing id, even if
    // later ones are absent too.
    missingId: {
      // The iconView field is filled from the iconImage id.
      id = R.id.iconImage;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = rootView.findViewById(id);
      if (contentGroup == null) {
        break missingId;
      }

      // textView comes from the empty_text id.
      id = R.id.empty_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // titleView is looked up under the id title.
      id = R.id.title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // top_bar is bound here directly as a ConstraintLayout, whereas the setting binding wraps
      // the same id in LayoutTopBarBinding. A view of another type at this id throws
      // ClassCastException on assignment.
      id = R.id.top_bar;
      ConstraintLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Casting the root is deferred until every child is found. A root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new FragmentMainSlideshowBinding((ConstraintLayout) rootView, iconView, contentGroup,
          textView, divider, rightIcon, recyclerView, titleView, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

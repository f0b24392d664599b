/*
 * Binds the views of the activity_apply_result layout into final fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind finds seven views by id, wraps the top_bar view in a LayoutTopBarBinding and builds the
 * object around the root ConstraintLayout. If any id is missing, binding stops with a
 * NullPointerException that names that resource, so a partly filled binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import best.studio.beauty.live.wallpaper.R;

public final class ActivityApplyResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView statusText;

  /**
   * Filled from the view with id result_content.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from the view with id line_divider and kept as a plain View, so any view class there is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final ImageView resultImage;

  /**
   * Filled from the TextView found under id set_now_button.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * Nested binding made from the included top_bar view; that layout's children are reached through
   * it.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  public ActivityApplyResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView statusText, @NonNull ConstraintLayout contentLayout,
      @NonNull View divider, @NonNull RecyclerView resultList, @NonNull ImageView resultImage,
      @NonNull TextView subtitleText, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.resultList = resultList;
    this.resultImage = resultImage;
    this.subtitleText = subtitleText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. Passing false keeps the
    // returned view as the inflated root: with true the inflater would return parent, and bind
    // would search from the wrong view.
    View root = inflater.inflate(R.layout.activity_apply_result, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.statusText;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.result_content;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView resultList = (RecyclerView) rootView.findViewById(id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.resultImage;
      ImageView resultImage = (ImageView) rootView.findViewById(id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.set_now_button;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // Reached only after top_bar was found, so the nested bind always gets a non-null view.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // The layout's top element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ActivityApplyResultBinding((ConstraintLayout) rootView, statusText, contentLayout,
          divider, resultList, resultImage, subtitleText, binding_topBar);
    }
    // id still holds the lookup that failed. For example, if resultList is absent, id is
    // R.id.resultList and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

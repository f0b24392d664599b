/*
 * Binds the activity_call_permission_guide layout, which exposes no child views: the binding holds
 * only the root ConstraintLayout. inflate creates the layout and passes its root to bind, which
 * checks for null and casts.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import best.studio.beauty.live.wallpaper.R;

public final class ActivityCallPermissionGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityCallPermissionGuideBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value for bind.
    View root = inflater.inflate(R.layout.activity_call_permission_guide, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallPermissionGuideBinding bind(@NonNull View rootView) {
    // With no ids to look up, this is the only check: a null root gives a NullPointerException
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ActivityCallPermissionGuideBinding((ConstraintLayout) rootView);
  }
}

/*
 * Wraps a tab layout so its icon and text are reachable as final fields. inflate creates the tree
 * and passes the root to bind, which requires both children. If one is missing, bind throws
 * NullPointerException with that ID's resource name.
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

public final class TabHomegroupLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabText;

  public TabHomegroupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tabIcon, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHomegroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the tab view is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHomegroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value for bind. The optional attach
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_homegroup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHomegroupLayoutBinding bind(@NonNull View rootView) {
    int id;
    // tabIcon is checked first, so a layout missing both children reports R.id.tabIcon.
    missingId: {
      id = R.id.tabIcon;
      ImageView tabIcon = (ImageView) rootView.findViewById(id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tabText;
      TextView tabText = (TextView) rootView.findViewById(id);
      if (tabText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new TabHomegroupLayoutBinding((ConstraintLayout) rootView, tabIcon, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

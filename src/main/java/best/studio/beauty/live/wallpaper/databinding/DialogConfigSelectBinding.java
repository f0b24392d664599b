/*
 * Binds the close icon, list and title of R.layout.dialog_config_select to final fields. Either
 * inflate overload inflates the layout and passes the root to bind. bind finds all three ids in
 * order or throws, naming the first one missing.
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

public final class DialogConfigSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Only found and stored here; no adapter or layout manager is set by this class, so the caller
   * must set them before any item shows.
   */
  @NonNull
  public final RecyclerView rvInfo;

  /**
   * Filled from R.id.dialog_title.
   */
  @NonNull
  public final TextView title;

  public DialogConfigSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RecyclerView rvInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.rvInfo = rvInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfigSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfigSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; a non-null parent only gives the root its layout params.
    View root = inflater.inflate(R.layout.dialog_config_select, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfigSelectBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the lookup that failed, which the exception below reports by name.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rvInfo;
      RecyclerView rvInfo = (RecyclerView) rootView.findViewById(id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogConfigSelectBinding((ConstraintLayout) rootView, closeIcon, rvInfo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

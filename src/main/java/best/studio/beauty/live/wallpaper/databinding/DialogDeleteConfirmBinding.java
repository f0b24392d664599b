/*
 * Binds the views of R.layout.dialog_delete_confirm to final typed fields. inflate produces a
 * root, attached to a parent or left detached, and bind then resolves six ids in order. The first
 * missing id stops bind with an exception naming it; otherwise every field is filled.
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

public final class DialogDeleteConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.close_icon.
   */
  @NonNull
  public final ImageView callFlashIcon;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * Filled from R.id.description.
   */
  @NonNull
  public final TextView downloadText;

  /**
   * Filled from R.id.confirm_text.
   */
  @NonNull
  public final TextView ok;

  /**
   * Filled from R.id.line_divider and kept as a plain View, so any view type is accepted there.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView y;

  public DialogDeleteConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView callFlashIcon, @NonNull ConstraintLayout contentContainer,
      @NonNull TextView downloadText, @NonNull TextView ok, @NonNull TextView y, @NonNull View view) {
    this.rootView = rootView;
    this.callFlashIcon = callFlashIcon;
    this.contentContainer = contentContainer;
    this.downloadText = downloadText;
    this.ok = ok;
    this.view = view;
    this.y = y;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a parent, when given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_delete_confirm, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id of the view that was missing.
    missingId: {
      id = R.id.close_icon;
      ImageView callFlashIcon = (ImageView) rootView.findViewById(id);
      if (callFlashIcon == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentContainer = (ConstraintLayout) rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView downloadText = (TextView) rootView.findViewById(id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView ok = (TextView) rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.y;
      TextView y = (TextView) rootView.findViewById(id);
      if (y == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The arguments pass y ahead of view to match the constructor's parameter order.
      return new DialogDeleteConfirmBinding((ConstraintLayout) rootView, callFlashIcon,
          contentContainer, downloadText, ok, y, view);
    }
    // Only the first missing id in lookup order reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

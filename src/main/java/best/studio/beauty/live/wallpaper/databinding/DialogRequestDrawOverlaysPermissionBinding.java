/*
 * Binds the dialog_request_draw_overlays_permission layout. inflate builds its view tree, and bind
 * locates four required children by id beneath a ConstraintLayout root. The constructor stores
 * them as final fields for callers to read. A missing child stops binding with a
 * NullPointerException naming its id, and the root must be a ConstraintLayout for the final cast.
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

public final class DialogRequestDrawOverlaysPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from version_text, and dialogLiveSetRequestPermissionBackIv from close_icon; neither
   * field name matches its id.
   */
  @NonNull
  public final TextView dialogLiveSetRequestPermission;

  @NonNull
  public final ImageView dialogLiveSetRequestPermissionBackIv;

  /**
   * Found by the contentLayout id. findViewById also checks the view it is called on, so this
   * equals rootView only if the root itself carries that id.
   */
  @NonNull
  public final ConstraintLayout dialogLiveSetRequestPermissionBackLayout;

  /**
   * Filled from the description id.
   */
  @NonNull
  public final TextView dialogRequestDrawOverlaysPermission;

  /**
   * Performs no null checks; bind supplies all four children only after each was found.
   */
  public DialogRequestDrawOverlaysPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogLiveSetRequestPermission,
      @NonNull ImageView dialogLiveSetRequestPermissionBackIv,
      @NonNull ConstraintLayout dialogLiveSetRequestPermissionBackLayout,
      @NonNull TextView dialogRequestDrawOverlaysPermission) {
    this.rootView = rootView;
    this.dialogLiveSetRequestPermission = dialogLiveSetRequestPermission;
    this.dialogLiveSetRequestPermissionBackIv = dialogLiveSetRequestPermissionBackIv;
    this.dialogLiveSetRequestPermissionBackLayout = dialogLiveSetRequestPermissionBackLayout;
    this.dialogRequestDrawOverlaysPermission = dialogRequestDrawOverlaysPermission;
  }

  /**
   * Returns the stored root that bind cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestDrawOverlaysPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestDrawOverlaysPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so the inflater returns the layout root. The parent, when given,
    // only shapes the layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_request_draw_overlays_permission, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestDrawOverlaysPermissionBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.version_text;
      TextView dialogLiveSetRequestPermission = rootView.findViewById(id);
      if (dialogLiveSetRequestPermission == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView dialogLiveSetRequestPermissionBackIv = rootView.findViewById(id);
      if (dialogLiveSetRequestPermissionBackIv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout dialogLiveSetRequestPermissionBackLayout = rootView.findViewById(id);
      if (dialogLiveSetRequestPermissionBackLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView dialogRequestDrawOverlaysPermission = rootView.findViewById(id);
      if (dialogRequestDrawOverlaysPermission == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is any other type.
      return new DialogRequestDrawOverlaysPermissionBinding((ConstraintLayout) rootView,
          dialogLiveSetRequestPermission, dialogLiveSetRequestPermissionBackIv,
          dialogLiveSetRequestPermissionBackLayout, dialogRequestDrawOverlaysPermission);
    }
    // Resolves the id of the first failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

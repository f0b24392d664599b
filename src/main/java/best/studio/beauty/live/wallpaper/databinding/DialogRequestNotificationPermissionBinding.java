/*
 * Binds the dialog_request_notification_permission layout. inflate builds the tree, and bind finds
 * four required children by id under a ConstraintLayout root. The constructor keeps them as final
 * fields. The four ids are the same as in the draw-overlays binding above, so these layouts must
 * keep those ids aligned for both classes to bind. A missing child ends bind with a
 * NullPointerException naming the id.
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

public final class DialogRequestNotificationPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from version_text, and dialogLiveSetRequestPermissionBackIv from close_icon; the field
   * names don't mirror the ids.
   */
  @NonNull
  public final TextView dialogLiveSetRequestPermission;

  @NonNull
  public final ImageView dialogLiveSetRequestPermissionBackIv;

  /**
   * Looked up by contentLayout, separately from the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout dialogLiveSetRequestPermissionBackLayout;

  /**
   * Filled from the description id.
   */
  @NonNull
  public final TextView dialogRequestNotificationPermission;

  /**
   * Stores references without checks; only bind guarantees that all four are non-null.
   */
  public DialogRequestNotificationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogLiveSetRequestPermission,
      @NonNull ImageView dialogLiveSetRequestPermissionBackIv,
      @NonNull ConstraintLayout dialogLiveSetRequestPermissionBackLayout,
      @NonNull TextView dialogRequestNotificationPermission) {
    this.rootView = rootView;
    this.dialogLiveSetRequestPermission = dialogLiveSetRequestPermission;
    this.dialogLiveSetRequestPermissionBackIv = dialogLiveSetRequestPermissionBackIv;
    this.dialogLiveSetRequestPermissionBackLayout = dialogLiveSetRequestPermissionBackLayout;
    this.dialogRequestNotificationPermission = dialogRequestNotificationPermission;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout reference bind cast and stored.
    return rootView;
  }

  @NonNull
  public static DialogRequestNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates parentless, so the root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps the returned view the layout root;
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.dialog_request_notification_permission, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows any attach, so a failure here leaves the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static DialogRequestNotificationPermissionBinding bind(@NonNull View rootView) {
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
      TextView dialogRequestNotificationPermission = rootView.findViewById(id);
      if (dialogRequestNotificationPermission == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root of another type throws ClassCastException
      // at this cast.
      return new DialogRequestNotificationPermissionBinding((ConstraintLayout) rootView,
          dialogLiveSetRequestPermission, dialogLiveSetRequestPermissionBackIv,
          dialogLiveSetRequestPermissionBackLayout, dialogRequestNotificationPermission);
    }
    // Names the first id whose lookup failed, in package:type/entry form, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

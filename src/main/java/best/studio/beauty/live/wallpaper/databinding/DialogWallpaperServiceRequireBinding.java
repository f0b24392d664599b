/*
 * Binds the dialog_wallpaper_service_require layout. inflate builds the tree, and bind fetches
 * four required children under a ConstraintLayout root. The constructor stores them as final
 * fields. Its ids match those of the two permission bindings above, and a missing one ends bind
 * with a NullPointerException naming that id.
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

public final class DialogWallpaperServiceRequireBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Read from version_text, with dialogLiveSetRequestPermissionBackIv from close_icon; names and
   * ids differ.
   */
  @NonNull
  public final TextView dialogLiveSetRequestPermission;

  @NonNull
  public final ImageView dialogLiveSetRequestPermissionBackIv;

  /**
   * Found through contentLayout, not taken from the root itself.
   */
  @NonNull
  public final ConstraintLayout dialogLiveSetRequestPermissionBackLayout;

  /**
   * Comes from the description id.
   */
  @NonNull
  public final TextView dialogWallpaperService;

  /**
   * Assigns without checks; bind is what ensures every argument is non-null.
   */
  public DialogWallpaperServiceRequireBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogLiveSetRequestPermission,
      @NonNull ImageView dialogLiveSetRequestPermissionBackIv,
      @NonNull ConstraintLayout dialogLiveSetRequestPermissionBackLayout,
      @NonNull TextView dialogWallpaperService) {
    this.rootView = rootView;
    this.dialogLiveSetRequestPermission = dialogLiveSetRequestPermission;
    this.dialogLiveSetRequestPermissionBackIv = dialogLiveSetRequestPermissionBackIv;
    this.dialogLiveSetRequestPermissionBackLayout = dialogLiveSetRequestPermissionBackLayout;
    this.dialogWallpaperService = dialogWallpaperService;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root reference bind stored after its cast.
    return rootView;
  }

  @NonNull
  public static DialogWallpaperServiceRequireBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWallpaperServiceRequireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root; addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.dialog_wallpaper_service_require, parent, false);
    // A null parent with this flag set throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWallpaperServiceRequireBinding bind(@NonNull View rootView) {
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
      TextView dialogWallpaperService = rootView.findViewById(id);
      if (dialogWallpaperService == null) {
        break missingId;
      }

      // Only reached with all four children present; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogWallpaperServiceRequireBinding((ConstraintLayout) rootView,
          dialogLiveSetRequestPermission, dialogLiveSetRequestPermissionBackIv,
          dialogLiveSetRequestPermissionBackLayout, dialogWallpaperService);
    }
    // Gives the first missing id as a package:type/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

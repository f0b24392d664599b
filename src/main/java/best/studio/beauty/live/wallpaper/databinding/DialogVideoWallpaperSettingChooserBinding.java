/*
 * Binds the dialog_video_wallpaper_setting_chooser layout. bind looks up twelve required children
 * under a ConstraintLayout root in a fixed order, stopping at the first absent one, and hands them
 * to the constructor, which only stores them. inflate builds the tree from the layout resource
 * first and optionally attaches it. getRoot returns the stored root. Three children must be
 * ShaderTextView instances, or bind fails with ClassCastException.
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
import best.studio.beauty.live.wallpaper.R;
import androidx.viewbinding.ViewBinding;

import best.studio.beauty.live.wallpaper.views.ShaderTextView;

public final class DialogVideoWallpaperSettingChooserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * imageView comes from close_icon and position from contentLayout; the field names give no hint
   * of the ids behind them.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout position;

  /**
   * rtvCopyLink, rtvReport and rtvSearch are read from constraintLayout2, constraintLayout3 and
   * constraintLayout4 respectively, so renaming those layout ids breaks this mapping.
   */
  @NonNull
  public final ConstraintLayout rtvCopyLink;

  @NonNull
  public final ConstraintLayout rtvReport;

  /**
   * The rtvReportIv fields match their ids exactly, unlike the container fields above.
   */
  @NonNull
  public final ImageView rtvReportIv;

  @NonNull
  public final ImageView rtvReportIv2;

  @NonNull
  public final ImageView rtvReportIv3;

  @NonNull
  public final ConstraintLayout rtvSearch;

  @NonNull
  public final TextView title;

  /**
   * Typed as ShaderTextView. The assignment in bind fails if the view under tvCopyLink, tvReport
   * or tvSearch is only a plain TextView.
   */
  @NonNull
  public final ShaderTextView tvCopyLink;

  @NonNull
  public final ShaderTextView tvReport;

  @NonNull
  public final ShaderTextView tvSearch;

  /**
   * Keeps the thirteen references as given, with no checks of its own; bind is the path that
   * guarantees none is null.
   */
  public DialogVideoWallpaperSettingChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout position,
      @NonNull ConstraintLayout rtvCopyLink, @NonNull ConstraintLayout rtvReport,
      @NonNull ImageView rtvReportIv, @NonNull ImageView rtvReportIv2,
      @NonNull ImageView rtvReportIv3, @NonNull ConstraintLayout rtvSearch, @NonNull TextView title,
      @NonNull ShaderTextView tvCopyLink, @NonNull ShaderTextView tvReport,
      @NonNull ShaderTextView tvSearch) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.position = position;
    this.rtvCopyLink = rtvCopyLink;
    this.rtvReport = rtvReport;
    this.rtvReportIv = rtvReportIv;
    this.rtvReportIv2 = rtvReportIv2;
    this.rtvReportIv3 = rtvReportIv3;
    this.rtvSearch = rtvSearch;
    this.title = title;
    this.tvCopyLink = tvCopyLink;
    this.tvReport = tvReport;
    this.tvSearch = tvSearch;
  }

  /**
   * Returns the ConstraintLayout root that bind cast and stored.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoWallpaperSettingChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoWallpaperSettingChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. Inflating unattached returns the layout root itself, which
    // bind needs as its root.
    View root = inflater.inflate(R.layout.dialog_video_wallpaper_setting_chooser, parent, false);
    // A null parent with this flag set throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws with the root already in the parent.
    return bind(root);
  }

  @NonNull
  public static DialogVideoWallpaperSettingChooserBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the message names close_icon
      // before any later one.
      id = R.id.close_icon;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout rtvCopyLink = rootView.findViewById(id);
      if (rtvCopyLink == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout rtvReport = rootView.findViewById(id);
      if (rtvReport == null) {
        break missingId;
      }

      id = R.id.rtvReportIv;
      ImageView rtvReportIv = rootView.findViewById(id);
      if (rtvReportIv == null) {
        break missingId;
      }

      id = R.id.rtvReportIv2;
      ImageView rtvReportIv2 = rootView.findViewById(id);
      if (rtvReportIv2 == null) {
        break missingId;
      }

      id = R.id.rtvReportIv3;
      ImageView rtvReportIv3 = rootView.findViewById(id);
      if (rtvReportIv3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout rtvSearch = rootView.findViewById(id);
      if (rtvSearch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCopyLink;
      ShaderTextView tvCopyLink = rootView.findViewById(id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tvReport;
      ShaderTextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      ShaderTextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all twelve children were found; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogVideoWallpaperSettingChooserBinding((ConstraintLayout) rootView, imageView,
          position, rtvCopyLink, rtvReport, rtvReportIv, rtvReportIv2, rtvReportIv3, rtvSearch,
          title, tvCopyLink, tvReport, tvSearch);
    }
    // Converts the last recorded id, the first one not found, into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

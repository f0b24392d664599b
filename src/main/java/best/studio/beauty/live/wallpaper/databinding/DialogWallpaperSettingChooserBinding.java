/*
 * Binds the dialog_wallpaper_setting_chooser layout. inflate builds it, bind finds six required
 * children under a ConstraintLayout root, and the constructor stores them as final fields. Three
 * children are ShaderTextView instances and one is a ToggleButton. The views under those ids must
 * be of these classes, or the assignments in bind throw ClassCastException.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import best.studio.beauty.live.wallpaper.R;
import androidx.viewbinding.ViewBinding;

import best.studio.beauty.live.wallpaper.views.ShaderTextView;

public final class DialogWallpaperSettingChooserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * rtvApplyToAll, rtvApplyToHs and rtvApplyToLs come from shader_text_1, shader_text_2 and
   * shader_text_3 respectively; the numbered ids carry no other link to the field names.
   */
  @NonNull
  public final ShaderTextView rtvApplyToAll;

  @NonNull
  public final ShaderTextView rtvApplyToHs;

  @NonNull
  public final ShaderTextView rtvApplyToLs;

  /**
   * The looked-up view must be a ToggleButton or a subclass of it.
   */
  @NonNull
  public final ToggleButton tbScale;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView title;

  /**
   * Stores references unchecked; bind calls this only after all six lookups return views.
   */
  public DialogWallpaperSettingChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShaderTextView rtvApplyToAll, @NonNull ShaderTextView rtvApplyToHs,
      @NonNull ShaderTextView rtvApplyToLs, @NonNull ToggleButton tbScale, @NonNull TextView tv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.rtvApplyToAll = rtvApplyToAll;
    this.rtvApplyToHs = rtvApplyToHs;
    this.rtvApplyToLs = rtvApplyToLs;
    this.tbScale = tbScale;
    this.tv = tv;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWallpaperSettingChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWallpaperSettingChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root; attaching happens
    // through addView.
    View root = inflater.inflate(R.layout.dialog_wallpaper_setting_chooser, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWallpaperSettingChooserBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the first missing view.
    int id;
    missingId: {
      // Lookups run in order, so if several ids are absent the error names shader_text_1 first.
      id = R.id.shader_text_1;
      ShaderTextView rtvApplyToAll = rootView.findViewById(id);
      if (rtvApplyToAll == null) {
        break missingId;
      }

      id = R.id.shader_text_2;
      ShaderTextView rtvApplyToHs = rootView.findViewById(id);
      if (rtvApplyToHs == null) {
        break missingId;
      }

      id = R.id.shader_text_3;
      ShaderTextView rtvApplyToLs = rootView.findViewById(id);
      if (rtvApplyToLs == null) {
        break missingId;
      }

      id = R.id.tbScale;
      ToggleButton tbScale = rootView.findViewById(id);
      if (tbScale == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast only happens after every child is found; a root of another type throws
      // ClassCastException.
      return new DialogWallpaperSettingChooserBinding((ConstraintLayout) rootView, rtvApplyToAll,
          rtvApplyToHs, rtvApplyToLs, tbScale, tv, title);
    }
    // Turns the first failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of R.layout.dialog_callflash_setting_chooser, including two ShaderTextView
 * instances, to final typed fields. inflate creates the root, optionally adds it to a parent by
 * hand, and then calls bind. bind walks nine ids in a fixed order, casting each one to the type
 * its field declares. Any missing id ends the walk with an exception that carries that id's
 * resource name. Several field names differ from the ids they are filled from, so check the
 * lookups in bind before changing the layout.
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

public final class DialogCallflashSettingChooserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.panelLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayoutbg;

  /**
   * Filled from R.id.close_icon.
   */
  @NonNull
  public final ImageView inAppCallFlashing1;

  /**
   * Filled from R.id.contentLayout.
   */
  @NonNull
  public final ConstraintLayout lineLayout;

  @NonNull
  public final ImageView pressBtn1;

  @NonNull
  public final ImageView presseds;

  /**
   * Filled from R.id.footerLayout.
   */
  @NonNull
  public final ConstraintLayout ySetDefaultScreenLay;

  /**
   * Filled from R.id.title.
   */
  @NonNull
  public final TextView yTopTitle;

  /**
   * Typed as the app's ShaderTextView, so the layout must declare that class at R.id.yTv1 for the
   * cast in bind to succeed.
   */
  @NonNull
  public final ShaderTextView yTv1;

  @NonNull
  public final ShaderTextView yTv2;

  public DialogCallflashSettingChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayoutbg, @NonNull ImageView inAppCallFlashing1,
      @NonNull ConstraintLayout lineLayout, @NonNull ImageView pressBtn1,
      @NonNull ImageView presseds, @NonNull ConstraintLayout ySetDefaultScreenLay,
      @NonNull TextView yTopTitle, @NonNull ShaderTextView yTv1, @NonNull ShaderTextView yTv2) {
    this.rootView = rootView;
    this.contentLayoutbg = contentLayoutbg;
    this.inAppCallFlashing1 = inAppCallFlashing1;
    this.lineLayout = lineLayout;
    this.pressBtn1 = pressBtn1;
    this.presseds = presseds;
    this.ySetDefaultScreenLay = ySetDefaultScreenLay;
    this.yTopTitle = yTopTitle;
    this.yTv1 = yTv1;
    this.yTv2 = yTv2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallflashSettingChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallflashSettingChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; a non-null parent only supplies layout params, and attaching
    // is done below.
    View root = inflater.inflate(R.layout.dialog_callflash_setting_chooser, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallflashSettingChooserBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break from this block leaves it naming the missing view
    // for the exception below.
    missingId: {
      id = R.id.panelLayout;
      ConstraintLayout contentLayoutbg = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayoutbg == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView inAppCallFlashing1 = (ImageView) rootView.findViewById(id);
      if (inAppCallFlashing1 == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout lineLayout = (ConstraintLayout) rootView.findViewById(id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.pressBtn1;
      ImageView pressBtn1 = (ImageView) rootView.findViewById(id);
      if (pressBtn1 == null) {
        break missingId;
      }

      id = R.id.presseds;
      ImageView presseds = (ImageView) rootView.findViewById(id);
      if (presseds == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout ySetDefaultScreenLay = (ConstraintLayout) rootView.findViewById(id);
      if (ySetDefaultScreenLay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView yTopTitle = (TextView) rootView.findViewById(id);
      if (yTopTitle == null) {
        break missingId;
      }

      id = R.id.yTv1;
      // A plain TextView at this id would pass the null check but throw ClassCastException here.
      ShaderTextView yTv1 = (ShaderTextView) rootView.findViewById(id);
      if (yTv1 == null) {
        break missingId;
      }

      id = R.id.yTv2;
      ShaderTextView yTv2 = (ShaderTextView) rootView.findViewById(id);
      if (yTv2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field declaration
      // order.
      return new DialogCallflashSettingChooserBinding((ConstraintLayout) rootView, contentLayoutbg,
          inAppCallFlashing1, lineLayout, pressBtn1, presseds, ySetDefaultScreenLay, yTopTitle, yTv1,
          yTv2);
    }
    // The message carries the package:type/entry name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

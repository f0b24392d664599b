/*
 * Wraps the activity_wallpaper4d_setting layout, exposing its scroll area, three setting rows, two
 * toggle buttons, a WallPaper4dTextureView and the nested top bar as typed fields. The inflate
 * overloads create the view tree and delegate to bind. bind performs eighteen lookups in a fixed
 * order and only then calls the constructor. A missing view ends binding with a
 * NullPointerException that names the first absent ID, so callers can rely on every field being
 * non-null.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import best.studio.beauty.live.wallpaper.R;
import androidx.viewbinding.ViewBinding;

import best.studio.beauty.live.wallpaper.wallpaper_live.wall4d.WallPaper4dTextureView;

public final class ActivityWallpaper4dSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIconSettings1;

  /**
   * Holds the ImageView found under R.id.lock_row_icon.
   */
  @NonNull
  public final ImageView imgIconSettings2;

  /**
   * Holds the row found under R.id.firstOptionLayout; layoutSettings3 holds R.id.thirdLayout.
   */
  @NonNull
  public final ConstraintLayout layoutSettings1;

  @NonNull
  public final ConstraintLayout layoutSettings2;

  @NonNull
  public final ConstraintLayout layoutSettings3;

  /**
   * Holds the plain View found under R.id.divider.
   */
  @NonNull
  public final View separator;

  /**
   * Holds the ScrollView found under R.id.scrollView.
   */
  @NonNull
  public final ScrollView settingsScrollView;

  /**
   * Holds the binding built from the top_bar view, not the view itself.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Holds the TextView found under R.id.settings_action_text.
   */
  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  /**
   * Holds the TextView found under R.id.lock_row_title; txt4 holds R.id.thirdOptionText.
   */
  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txtDrag1;

  /**
   * Holds the TextView found under R.id.valueText.
   */
  @NonNull
  public final TextView txtDrag2;

  /**
   * Holds the TextView found under R.id.footerText.
   */
  @NonNull
  public final TextView txtTitle;

  /**
   * Holds the custom texture view found under R.id.texture_view.
   */
  @NonNull
  public final WallPaper4dTextureView xWallpaper4dTextureView;

  @NonNull
  public final ToggleButton xwitch1;

  /**
   * Holds the ToggleButton found under R.id.secondToggle, while xwitch1 is found under
   * R.id.xwitch1.
   */
  @NonNull
  public final ToggleButton xwitch2;

  /**
   * Parameters follow bind's lookup order, not field order, and are matched by position; many
   * share the TextView, ImageView or ConstraintLayout type, so a misordered call compiles but
   * assigns the wrong view.
   */
  public ActivityWallpaper4dSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txt1, @NonNull View separator,
      @NonNull WallPaper4dTextureView xWallpaper4dTextureView,
      @NonNull ConstraintLayout layoutSettings1, @NonNull ConstraintLayout layoutSettings2,
      @NonNull ConstraintLayout layoutSettings3, @NonNull ScrollView settingsScrollView,
      @NonNull ImageView imgIconSettings1, @NonNull TextView txt2, @NonNull TextView txtDrag1,
      @NonNull ToggleButton xwitch1, @NonNull ImageView imgIconSettings2,
      @NonNull TextView txt3, @NonNull TextView txtDrag2, @NonNull ToggleButton xwitch2,
      @NonNull TextView txt4, @NonNull TextView txtTitle, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.txt1 = txt1;
    this.separator = separator;
    this.xWallpaper4dTextureView = xWallpaper4dTextureView;
    this.layoutSettings1 = layoutSettings1;
    this.layoutSettings2 = layoutSettings2;
    this.layoutSettings3 = layoutSettings3;
    this.settingsScrollView = settingsScrollView;
    this.imgIconSettings1 = imgIconSettings1;
    this.txt2 = txt2;
    this.txtDrag1 = txtDrag1;
    this.xwitch1 = xwitch1;
    this.imgIconSettings2 = imgIconSettings2;
    this.txt3 = txt3;
    this.txtDrag2 = txtDrag2;
    this.xwitch2 = xwitch2;
    this.txt4 = txt4;
    this.txtTitle = txtTitle;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaper4dSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaper4dSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is added below, so a null parent
    // works only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_wallpaper4d_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaper4dSettingBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after any break, it still holds the ID that was not
    // found; for example, if divider is missing, the lookups after it never run and the message
    // names divider.
    int id;
    missingId: {
      id = R.id.settings_action_text;
      TextView txt1 = (TextView) rootView.findViewById(id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.divider;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.texture_view;
      // The result is cast to WallPaper4dTextureView, so a view of another class under
      // texture_view throws ClassCastException rather than reporting a missing ID.
      WallPaper4dTextureView xWallpaper4dTextureView =
          (WallPaper4dTextureView) rootView.findViewById(id);
      if (xWallpaper4dTextureView == null) {
        break missingId;
      }

      id = R.id.firstOptionLayout;
      ConstraintLayout layoutSettings1 = (ConstraintLayout) rootView.findViewById(id);
      if (layoutSettings1 == null) {
        break missingId;
      }

      id = R.id.layoutSettings2;
      ConstraintLayout layoutSettings2 = (ConstraintLayout) rootView.findViewById(id);
      if (layoutSettings2 == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      ConstraintLayout layoutSettings3 = (ConstraintLayout) rootView.findViewById(id);
      if (layoutSettings3 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView settingsScrollView = (ScrollView) rootView.findViewById(id);
      if (settingsScrollView == null) {
        break missingId;
      }

      id = R.id.imgIconSettings1;
      ImageView imgIconSettings1 = (ImageView) rootView.findViewById(id);
      if (imgIconSettings1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = (TextView) rootView.findViewById(id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txtDrag1;
      TextView txtDrag1 = (TextView) rootView.findViewById(id);
      if (txtDrag1 == null) {
        break missingId;
      }

      id = R.id.xwitch1;
      ToggleButton xwitch1 = (ToggleButton) rootView.findViewById(id);
      if (xwitch1 == null) {
        break missingId;
      }

      id = R.id.lock_row_icon;
      ImageView imgIconSettings2 = (ImageView) rootView.findViewById(id);
      if (imgIconSettings2 == null) {
        break missingId;
      }

      id = R.id.lock_row_title;
      TextView txt3 = (TextView) rootView.findViewById(id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView txtDrag2 = (TextView) rootView.findViewById(id);
      if (txtDrag2 == null) {
        break missingId;
      }

      id = R.id.secondToggle;
      ToggleButton xwitch2 = (ToggleButton) rootView.findViewById(id);
      if (xwitch2 == null) {
        break missingId;
      }

      id = R.id.thirdOptionText;
      TextView txt4 = (TextView) rootView.findViewById(id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // Only the binding returned by LayoutTopBarBinding.bind is stored.
      LayoutTopBarBinding topBarBinding = LayoutTopBarBinding.bind(topBar);

      // Reached only after all eighteen lookups succeed; the root itself is cast to
      // ConstraintLayout, which throws for any other root type.
      return new ActivityWallpaper4dSettingBinding((ConstraintLayout) rootView, txt1, separator,
          xWallpaper4dTextureView, layoutSettings1, layoutSettings2, layoutSettings3,
          settingsScrollView, imgIconSettings1, txt2, txtDrag1, xwitch1, imgIconSettings2, txt3,
          txtDrag2, xwitch2, txt4, txtTitle, topBarBinding);
    }
    // Runs only after a break and resolves the numeric ID to its package:type/name form, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

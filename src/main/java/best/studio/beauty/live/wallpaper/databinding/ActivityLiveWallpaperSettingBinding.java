/*
 * Binds the activity_live_wallpaper_setting layout to typed fields: inflate builds the view tree,
 * and bind walks a fixed list of ids, casting each found view to its widget type and stopping at
 * the first one absent. The views cover an overlay, a WallPaperTextureView, six ConstraintLayout
 * sections, a settings TableLayout, a ScrollView, two SeekBars, a Cube, six setting rows of icon,
 * title, subtitle and toggle (the sixth adds a detail text) and an included top bar. Only a
 * complete set yields a binding, and every field is final and set once by the constructor.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.wallpaper_live.Cube;
import best.studio.beauty.live.wallpaper.wallpaper_live.WallPaperTextureView;

public final class ActivityLiveWallpaperSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View because bind does not cast it, so a view of any class with the overlay_view
   * id is accepted.
   */
  @NonNull
  public final View overlayView;

  /**
   * bind casts the view with id texture_view to this class, so another view class at that id
   * throws ClassCastException.
   */
  @NonNull
  public final WallPaperTextureView textureView;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final ConstraintLayout layoutThree;

  @NonNull
  public final TableLayout settingsTable;

  @NonNull
  public final ConstraintLayout layoutFour;

  @NonNull
  public final ConstraintLayout layoutFive;

  @NonNull
  public final ConstraintLayout layoutSix;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar firstSeekBar;

  @NonNull
  public final SeekBar secondSeekBar;

  @NonNull
  public final Cube cube;

  @NonNull
  public final ImageView row1Icon;

  @NonNull
  public final TextView row1Title;

  @NonNull
  public final TextView row1Subtitle;

  @NonNull
  public final ToggleButton row1Toggle;

  @NonNull
  public final ImageView row2Icon;

  @NonNull
  public final TextView row2Title;

  @NonNull
  public final TextView row2Subtitle;

  @NonNull
  public final ToggleButton row2Toggle;

  @NonNull
  public final ImageView row3Icon;

  @NonNull
  public final TextView row3Title;

  @NonNull
  public final TextView row3Subtitle;

  @NonNull
  public final ToggleButton row3Toggle;

  @NonNull
  public final ImageView row4Icon;

  @NonNull
  public final TextView row4Title;

  @NonNull
  public final TextView row4Subtitle;

  @NonNull
  public final ToggleButton row4Toggle;

  @NonNull
  public final ImageView row5Icon;

  @NonNull
  public final TextView row5Title;

  @NonNull
  public final TextView row5Subtitle;

  @NonNull
  public final ToggleButton row5Toggle;

  /**
   * Declared title before icon, unlike rows one to five; the constructor parameters and the bind
   * lookups follow the same order.
   */
  @NonNull
  public final TextView row6Title;

  @NonNull
  public final ImageView row6Icon;

  @NonNull
  public final TextView row6Subtitle;

  /**
   * Only the sixth row has this extra text view.
   */
  @NonNull
  public final TextView row6Detail;

  @NonNull
  public final ToggleButton row6Toggle;

  /**
   * A nested binding rather than a view: bind passes the view with id top_bar to
   * LayoutTopBarBinding.bind and stores the result here.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Takes all forty references positionally in field order; many share a type, so swapping two of
   * the same type still compiles, and the argument list in bind must match this order exactly.
   */
  public ActivityLiveWallpaperSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View overlayView, @NonNull WallPaperTextureView textureView,
      @NonNull ConstraintLayout layoutOne, @NonNull ConstraintLayout layoutTwo,
      @NonNull ConstraintLayout layoutThree, @NonNull TableLayout settingsTable,
      @NonNull ConstraintLayout layoutFour, @NonNull ConstraintLayout layoutFive,
      @NonNull ConstraintLayout layoutSix, @NonNull ScrollView scrollView,
      @NonNull SeekBar firstSeekBar, @NonNull SeekBar secondSeekBar, @NonNull Cube cube,
      @NonNull ImageView row1Icon, @NonNull TextView row1Title, @NonNull TextView row1Subtitle,
      @NonNull ToggleButton row1Toggle, @NonNull ImageView row2Icon, @NonNull TextView row2Title,
      @NonNull TextView row2Subtitle, @NonNull ToggleButton row2Toggle, @NonNull ImageView row3Icon,
      @NonNull TextView row3Title, @NonNull TextView row3Subtitle, @NonNull ToggleButton row3Toggle,
      @NonNull ImageView row4Icon, @NonNull TextView row4Title, @NonNull TextView row4Subtitle,
      @NonNull ToggleButton row4Toggle, @NonNull ImageView row5Icon, @NonNull TextView row5Title,
      @NonNull TextView row5Subtitle, @NonNull ToggleButton row5Toggle, @NonNull TextView row6Title,
      @NonNull ImageView row6Icon, @NonNull TextView row6Subtitle, @NonNull TextView row6Detail,
      @NonNull ToggleButton row6Toggle, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.textureView = textureView;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.settingsTable = settingsTable;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.scrollView = scrollView;
    this.firstSeekBar = firstSeekBar;
    this.secondSeekBar = secondSeekBar;
    this.cube = cube;
    this.row1Icon = row1Icon;
    this.row1Title = row1Title;
    this.row1Subtitle = row1Subtitle;
    this.row1Toggle = row1Toggle;
    this.row2Icon = row2Icon;
    this.row2Title = row2Title;
    this.row2Subtitle = row2Subtitle;
    this.row2Toggle = row2Toggle;
    this.row3Icon = row3Icon;
    this.row3Title = row3Title;
    this.row3Subtitle = row3Subtitle;
    this.row3Toggle = row3Toggle;
    this.row4Icon = row4Icon;
    this.row4Title = row4Title;
    this.row4Subtitle = row4Subtitle;
    this.row4Toggle = row4Toggle;
    this.row5Icon = row5Icon;
    this.row5Title = row5Title;
    this.row5Subtitle = row5Subtitle;
    this.row5Toggle = row5Toggle;
    this.row6Title = row6Title;
    this.row6Icon = row6Icon;
    this.row6Subtitle = row6Subtitle;
    this.row6Detail = row6Detail;
    this.row6Toggle = row6Toggle;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveWallpaperSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveWallpaperSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; the attach step below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_wallpaper_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The full lookup runs on freshly inflated views too, so a layout that lacks any required id
    // fails here at inflate time.
    return bind(root);
  }

  @NonNull
  public static ActivityLiveWallpaperSettingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each search so that a break leaves it naming the first
    // absent view; the normal path returns from inside the block and skips the throw below.
    missingId: {
      id = R.id.overlay_view;
      // findViewById searches rootView and its descendants and returns null when nothing matches;
      // that null is the only way to reach a break.
      View overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.texture_view;
      WallPaperTextureView textureView = (WallPaperTextureView) rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.layout_one;
      ConstraintLayout layoutOne = (ConstraintLayout) rootView.findViewById(id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_two;
      ConstraintLayout layoutTwo = (ConstraintLayout) rootView.findViewById(id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.layout_three;
      ConstraintLayout layoutThree = (ConstraintLayout) rootView.findViewById(id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.settings_table;
      TableLayout settingsTable = (TableLayout) rootView.findViewById(id);
      if (settingsTable == null) {
        break missingId;
      }

      id = R.id.layout_four;
      ConstraintLayout layoutFour = (ConstraintLayout) rootView.findViewById(id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.layout_five;
      ConstraintLayout layoutFive = (ConstraintLayout) rootView.findViewById(id);
      if (layoutFive == null) {
        break missingId;
      }

      id = R.id.layout_six;
      ConstraintLayout layoutSix = (ConstraintLayout) rootView.findViewById(id);
      if (layoutSix == null) {
        break missingId;
      }

      // Unlike every other lookup here, this id is referenced through the androidx.preference
      // library's R class rather than the app's R.
      id = androidx.preference.R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.first_seek_bar;
      SeekBar firstSeekBar = (SeekBar) rootView.findViewById(id);
      if (firstSeekBar == null) {
        break missingId;
      }

      id = R.id.second_seek_bar;
      SeekBar secondSeekBar = (SeekBar) rootView.findViewById(id);
      if (secondSeekBar == null) {
        break missingId;
      }

      id = R.id.cube;
      Cube cube = (Cube) rootView.findViewById(id);
      if (cube == null) {
        break missingId;
      }

      // Rows one to five are searched in the order icon, title, subtitle, toggle; if row1_title
      // and row1_toggle are both absent, the message names row1_title, because the search stops at
      // the first miss.
      id = R.id.row1_icon;
      ImageView row1Icon = (ImageView) rootView.findViewById(id);
      if (row1Icon == null) {
        break missingId;
      }

      id = R.id.row1_title;
      TextView row1Title = (TextView) rootView.findViewById(id);
      if (row1Title == null) {
        break missingId;
      }

      id = R.id.row1_subtitle;
      TextView row1Subtitle = (TextView) rootView.findViewById(id);
      if (row1Subtitle == null) {
        break missingId;
      }

      id = R.id.row1_toggle;
      ToggleButton row1Toggle = (ToggleButton) rootView.findViewById(id);
      if (row1Toggle == null) {
        break missingId;
      }

      id = R.id.row2_icon;
      ImageView row2Icon = (ImageView) rootView.findViewById(id);
      if (row2Icon == null) {
        break missingId;
      }

      id = R.id.row2_title;
      TextView row2Title = (TextView) rootView.findViewById(id);
      if (row2Title == null) {
        break missingId;
      }

      id = R.id.row2_subtitle;
      TextView row2Subtitle = (TextView) rootView.findViewById(id);
      if (row2Subtitle == null) {
        break missingId;
      }

      id = R.id.row2_toggle;
      ToggleButton row2Toggle = (ToggleButton) rootView.findViewById(id);
      if (row2Toggle == null) {
        break missingId;
      }

      id = R.id.row3_icon;
      ImageView row3Icon = (ImageView) rootView.findViewById(id);
      if (row3Icon == null) {
        break missingId;
      }

      id = R.id.row3_title;
      TextView row3Title = (TextView) rootView.findViewById(id);
      if (row3Title == null) {
        break missingId;
      }

      id = R.id.row3_subtitle;
      TextView row3Subtitle = (TextView) rootView.findViewById(id);
      if (row3Subtitle == null) {
        break missingId;
      }

      id = R.id.row3_toggle;
      ToggleButton row3Toggle = (ToggleButton) rootView.findViewById(id);
      if (row3Toggle == null) {
        break missingId;
      }

      id = R.id.row4_icon;
      ImageView row4Icon = (ImageView) rootView.findViewById(id);
      if (row4Icon == null) {
        break missingId;
      }

      id = R.id.row4_title;
      TextView row4Title = (TextView) rootView.findViewById(id);
      if (row4Title == null) {
        break missingId;
      }

      id = R.id.row4_subtitle;
      TextView row4Subtitle = (TextView) rootView.findViewById(id);
      if (row4Subtitle == null) {
        break missingId;
      }

      id = R.id.row4_toggle;
      ToggleButton row4Toggle = (ToggleButton) rootView.findViewById(id);
      if (row4Toggle == null) {
        break missingId;
      }

      id = R.id.row5_icon;
      ImageView row5Icon = (ImageView) rootView.findViewById(id);
      if (row5Icon == null) {
        break missingId;
      }

      id = R.id.row5_title;
      TextView row5Title = (TextView) rootView.findViewById(id);
      if (row5Title == null) {
        break missingId;
      }

      id = R.id.row5_subtitle;
      TextView row5Subtitle = (TextView) rootView.findViewById(id);
      if (row5Subtitle == null) {
        break missingId;
      }

      id = R.id.row5_toggle;
      ToggleButton row5Toggle = (ToggleButton) rootView.findViewById(id);
      if (row5Toggle == null) {
        break missingId;
      }

      // Row six is searched title first, then icon, subtitle, the extra detail text and the
      // toggle, matching the field order.
      id = R.id.row6_title;
      TextView row6Title = (TextView) rootView.findViewById(id);
      if (row6Title == null) {
        break missingId;
      }

      id = R.id.row6_icon;
      ImageView row6Icon = (ImageView) rootView.findViewById(id);
      if (row6Icon == null) {
        break missingId;
      }

      id = R.id.row6_subtitle;
      TextView row6Subtitle = (TextView) rootView.findViewById(id);
      if (row6Subtitle == null) {
        break missingId;
      }

      id = R.id.row6_detail;
      TextView row6Detail = (TextView) rootView.findViewById(id);
      if (row6Detail == null) {
        break missingId;
      }

      id = R.id.row6_toggle;
      ToggleButton row6Toggle = (ToggleButton) rootView.findViewById(id);
      if (row6Toggle == null) {
        break missingId;
      }

      // The top bar is checked last, so its nested bind runs only after every other view has been
      // found; any exception from that call is not caught and leaves this method as is.
      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // ConstraintLayout passes every check and then throws ClassCastException.
      return new ActivityLiveWallpaperSettingBinding((ConstraintLayout) rootView, overlayView,
          textureView, layoutOne, layoutTwo, layoutThree, settingsTable, layoutFour, layoutFive,
          layoutSix, scrollView, firstSeekBar, secondSeekBar, cube, row1Icon, row1Title,
          row1Subtitle, row1Toggle, row2Icon, row2Title, row2Subtitle, row2Toggle, row3Icon,
          row3Title, row3Subtitle, row3Toggle, row4Icon, row4Title, row4Subtitle, row4Toggle,
          row5Icon, row5Title, row5Subtitle, row5Toggle, row6Title, row6Icon, row6Subtitle,
          row6Detail, row6Toggle, binding_topBar);
    }
    // Reached only through a break; if first_seek_bar is found but second_seek_bar is not, the
    // message ends in id/second_seek_bar and nothing after it is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

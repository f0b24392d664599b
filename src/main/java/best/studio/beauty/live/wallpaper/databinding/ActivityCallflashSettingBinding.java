/*
 * Binds the activity_callflash_setting layout: a title, a divider, two option layouts, a
 * ScrollView, a back icon, three option texts, a ToggleButton, a footer text and an included top
 * bar. inflate creates the layout and gives its root to bind. bind resolves the twelve ids in
 * field order, wraps top_bar in a LayoutTopBarBinding, and builds the object around the root
 * ConstraintLayout. The first id it cannot find ends binding with a NullPointerException that
 * names it.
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

public final class ActivityCallflashSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id settings_action_text.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Kept as a plain View, so any view class under id divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout firstOptionLayout;

  @NonNull
  public final ConstraintLayout secondOptionLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView firstOptionText;

  @NonNull
  public final TextView secondOptionText;

  /**
   * Filled from id led_toggle. The view there must be a ToggleButton, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final TextView thirdOptionText;

  @NonNull
  public final TextView footerText;

  /**
   * Nested binding made from the included top_bar view, so that layout's children are reached
   * through it.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Stores the thirteen references as given. bind calls it only after every lookup succeeded.
   */
  public ActivityCallflashSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull View divider,
      @NonNull ConstraintLayout firstOptionLayout, @NonNull ConstraintLayout secondOptionLayout,
      @NonNull ScrollView scrollView, @NonNull ImageView backIcon,
      @NonNull TextView firstOptionText, @NonNull TextView secondOptionText,
      @NonNull ToggleButton toggleButton, @NonNull TextView thirdOptionText,
      @NonNull TextView footerText, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider = divider;
    this.firstOptionLayout = firstOptionLayout;
    this.secondOptionLayout = secondOptionLayout;
    this.scrollView = scrollView;
    this.backIcon = backIcon;
    this.firstOptionText = firstOptionText;
    this.secondOptionText = secondOptionText;
    this.toggleButton = toggleButton;
    this.thirdOptionText = thirdOptionText;
    this.footerText = footerText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallflashSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallflashSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated layout, not parent, so bind searches the right
    // root. parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_callflash_setting, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallflashSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported when several are absent. For
      // example, settings_action_text is reported before footerText.
      id = R.id.settings_action_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.firstOptionLayout;
      ConstraintLayout firstOptionLayout = (ConstraintLayout) rootView.findViewById(id);
      if (firstOptionLayout == null) {
        break missingId;
      }

      id = R.id.secondOptionLayout;
      ConstraintLayout secondOptionLayout = (ConstraintLayout) rootView.findViewById(id);
      if (secondOptionLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = (ImageView) rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.firstOptionText;
      TextView firstOptionText = (TextView) rootView.findViewById(id);
      if (firstOptionText == null) {
        break missingId;
      }

      id = R.id.secondOptionText;
      TextView secondOptionText = (TextView) rootView.findViewById(id);
      if (secondOptionText == null) {
        break missingId;
      }

      id = R.id.led_toggle;
      ToggleButton toggleButton = (ToggleButton) rootView.findViewById(id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.thirdOptionText;
      TextView thirdOptionText = (TextView) rootView.findViewById(id);
      if (thirdOptionText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = (TextView) rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // top_bar is looked up last, so this nested binding is made only after all eleven direct
      // views were found.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityCallflashSettingBinding((ConstraintLayout) rootView, titleText, divider,
          firstOptionLayout, secondOptionLayout, scrollView, backIcon, firstOptionText,
          secondOptionText, toggleButton, thirdOptionText, footerText, binding_topBar);
    }
    // For example, a layout lacking led_toggle arrives here with id equal to R.id.led_toggle, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

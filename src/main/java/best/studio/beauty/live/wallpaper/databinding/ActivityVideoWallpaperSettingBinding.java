/*
 * Binds the activity_video_wallpaper_setting layout, a settings screen holding a video texture
 * view, a scroll view, a seek bar, two toggle buttons, three option containers, several text views
 * and the included top bar. inflate builds the tree and passes it to bind, which resolves
 * seventeen child ids in a fixed order and then the top bar include, wrapping that include in its
 * own binding. Any absent id stops the lookups and is reported by resource name in a
 * NullPointerException. As a result, every field of a built instance refers to a view that was
 * found.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import best.studio.beauty.live.wallpaper.R;
import androidx.viewbinding.ViewBinding;

import best.studio.beauty.live.wallpaper.wallpaper_video.VideoWallPaperTextureView;

public final class ActivityVideoWallpaperSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from R.id.sound_icon; secondIcon and captionText come from R.id.lock_row_icon and
   * R.id.lock_row_title.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView secondIcon;

  /**
   * Resolved from R.id.firstOptionLayout; secondLayout and thirdLayout use ids of the same name as
   * the field.
   */
  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ToggleButton secondToggle;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final ConstraintLayout thirdLayout;

  /**
   * Bound to R.id.settings_action_text, and descriptionText is bound to R.id.thirdOptionText, so
   * these field names do not match their ids.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Typed as plain View because bind does not cast the view found for R.id.divider, so any view
   * class is accepted there.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final VideoWallPaperTextureView textureView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView descriptionText;

  /**
   * Parameters follow the lookup order in bind, not the field order. Several parameters share the
   * TextView, ImageView or ToggleButton type, so swapping two of the same type still compiles but
   * puts views in the wrong fields.
   */
  public ActivityVideoWallpaperSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView, @NonNull View separatorView,
      @NonNull VideoWallPaperTextureView textureView, @NonNull ConstraintLayout firstLayout,
      @NonNull ConstraintLayout secondLayout, @NonNull ConstraintLayout thirdLayout,
      @NonNull ScrollView scrollView, @NonNull SeekBar seekBar, @NonNull ImageView iconImage,
      @NonNull TextView labelView, @NonNull ToggleButton toggleButton,
      @NonNull ImageView secondIcon, @NonNull TextView captionText, @NonNull TextView valueText,
      @NonNull ToggleButton secondToggle, @NonNull TextView descriptionText,
      @NonNull TextView footerText, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.secondIcon = secondIcon;
    this.firstLayout = firstLayout;
    this.secondToggle = secondToggle;
    this.secondLayout = secondLayout;
    this.toggleButton = toggleButton;
    this.thirdLayout = thirdLayout;
    this.titleView = titleView;
    this.separatorView = separatorView;
    this.topBar = topBar;
    this.textureView = textureView;
    this.footerText = footerText;
    this.captionText = captionText;
    this.seekBar = seekBar;
    this.labelView = labelView;
    this.valueText = valueText;
    this.scrollView = scrollView;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout that bind received and cast, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivityVideoWallpaperSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWallpaperSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params. If attachToParent is true and
    // parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.activity_video_wallpaper_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWallpaperSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.settings_action_text;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.divider;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.texture_view;
      // The cast assumes the id belongs to a VideoWallPaperTextureView. The casts below make the
      // same assumption for their own classes and throw ClassCastException on a mismatch.
      VideoWallPaperTextureView textureView = (VideoWallPaperTextureView) rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.firstOptionLayout;
      ConstraintLayout firstLayout = (ConstraintLayout) rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      ConstraintLayout secondLayout = (ConstraintLayout) rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      ConstraintLayout thirdLayout = (ConstraintLayout) rootView.findViewById(id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sound_icon;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = (TextView) rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      ToggleButton toggleButton = (ToggleButton) rootView.findViewById(id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.lock_row_icon;
      ImageView secondIcon = (ImageView) rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.lock_row_title;
      TextView captionText = (TextView) rootView.findViewById(id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = (TextView) rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.secondToggle;
      ToggleButton secondToggle = (ToggleButton) rootView.findViewById(id);
      if (secondToggle == null) {
        break missingId;
      }

      id = R.id.thirdOptionText;
      TextView descriptionText = (TextView) rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = (TextView) rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // Searched last, so a missing top bar is reported only when every earlier id was found.
      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // The include is wrapped in its own binding, whose fields give access to the top bar's
      // children.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // rootView is cast to ConstraintLayout, which assumes the layout's top element is one.
      return new ActivityVideoWallpaperSettingBinding((ConstraintLayout) rootView, titleView,
          separatorView, textureView, firstLayout, secondLayout, thirdLayout, scrollView, seekBar,
          iconImage, labelView, toggleButton, secondIcon, captionText, valueText, secondToggle,
          descriptionText, footerText, binding_topBar);
    }
    // id still holds the value set just before the failed lookup. For example, it is R.id.seekBar
    // if the scroll view exists but the seek bar does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_live_lock layout: inflate builds the view tree, and bind looks up a
 * LockerSliderView and a FrameLayout by id and returns them with the ConstraintLayout root. If
 * either view is absent, bind throws instead of returning a partial binding, and because the
 * lookups run in a fixed order the first missing id is the one reported.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.views.LockerSliderView;

public final class ActivityLiveLockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LockerSliderView lockerSlider;

  @NonNull
  public final FrameLayout contentFrame;

  public ActivityLiveLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull LockerSliderView lockerSlider, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.lockerSlider = lockerSlider;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveLockBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out of this labeled block leaves id
    // naming the first view not found; the success path returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.locker_slider;
      LockerSliderView lockerSlider = (LockerSliderView) rootView.findViewById(id);
      if (lockerSlider == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      return new ActivityLiveLockBinding((ConstraintLayout) rootView, lockerSlider, contentFrame);
    }
    // getResourceName gives a package:type/name string, so the message ends in id/content_frame
    // when only the frame is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

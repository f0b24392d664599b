/*
 * Binds the activity_slideshow layout to its ConstraintLayout root and a single FrameLayout found
 * by the id slideshow_frame; inflate builds the tree, and bind does the lookup and throws when the
 * frame is absent.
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

public final class ActivitySlideshowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Named contentFrame here, although its layout id is slideshow_frame.
   */
  @NonNull
  public final FrameLayout contentFrame;

  public ActivitySlideshowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlideshowBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break means slideshow_frame was not found, so the error message
    // can name only that id.
    missingId: {
      id = R.id.slideshow_frame;
      FrameLayout contentFrame = (FrameLayout) rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root cast comes after the frame check, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than with the missing-view message.
      return new ActivitySlideshowBinding((ConstraintLayout) rootView, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

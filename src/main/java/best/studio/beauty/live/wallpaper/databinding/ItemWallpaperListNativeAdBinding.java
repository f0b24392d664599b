/*
 * Binds a container layout holding a single FrameLayout found under R.id.adsFrame. Both inflate
 * overloads end in bind, which either returns the pair of root and frame or throws
 * NullPointerException naming the absent ID. The root must be a ConstraintLayout.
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

public final class ItemWallpaperListNativeAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsFrame;

  public ItemWallpaperListNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsFrame) {
    this.rootView = rootView;
    this.adsFrame = adsFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperListNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperListNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and attaching is left to addView. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_wallpaper_list_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperListNativeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child, id can only hold R.id.adsFrame when the block is left early.
      id = R.id.adsFrame;
      FrameLayout adsFrame = (FrameLayout) rootView.findViewById(id);
      if (adsFrame == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new ItemWallpaperListNativeAdBinding((ConstraintLayout) rootView, adsFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

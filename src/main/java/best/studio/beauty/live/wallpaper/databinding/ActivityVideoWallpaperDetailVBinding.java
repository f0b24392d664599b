/*
 * Binds the activity_video_wallpaper_detail_v layout, which needs only a download button include,
 * a top bar include and a ViewPager2. inflate creates the tree, and bind looks up the three ids in
 * order. It wraps the two includes in their own bindings and throws with the resource name of the
 * first one absent.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import best.studio.beauty.live.wallpaper.R;

public final class ActivityVideoWallpaperDetailVBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the binding of the included download button layout, not the raw view.
   */
  @NonNull
  public final LayoutBtnDownloadBinding downloadButton;

  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityVideoWallpaperDetailVBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBtnDownloadBinding downloadButton, @NonNull LayoutTopBarBinding topBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoWallpaperDetailVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWallpaperDetailVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only contributes layout params. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_wallpaper_detail_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWallpaperDetailVBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order sets which id is reported. If both the download button and the pager are
      // missing, only R.id.downloadButton is named.
      id = R.id.downloadButton;
      View downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }
      LayoutBtnDownloadBinding binding_downloadButton = LayoutBtnDownloadBinding.bind(downloadButton);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.pager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting rootView assumes a ConstraintLayout at the top of the layout; otherwise this
      // throws ClassCastException.
      return new ActivityVideoWallpaperDetailVBinding((ConstraintLayout) rootView,
          binding_downloadButton, binding_topBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

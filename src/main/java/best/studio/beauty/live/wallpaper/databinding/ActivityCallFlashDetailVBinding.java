/*
 * Binds the activity_call_flash_detail_v layout, which exposes only an included download bar, an
 * included top bar and a ViewPager2. inflate produces the layout and delegates to bind. bind finds
 * the three views by id in order, turns both included views into their own bindings, and builds
 * the object around the root ConstraintLayout. It throws a NullPointerException naming the first
 * id it cannot find.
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

public final class ActivityCallFlashDetailVBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view with id downloadButton, not the raw view.
   */
  @NonNull
  public final LayoutBtnDownloadBinding downloadButtonBar;

  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final ViewPager2 pager;

  public ActivityCallFlashDetailVBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBtnDownloadBinding downloadButtonBar, @NonNull LayoutTopBarBinding topBar,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.downloadButtonBar = downloadButtonBar;
    this.topBar = topBar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallFlashDetailVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallFlashDetailVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result for bind, while parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_call_flash_detail_v, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallFlashDetailVBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.downloadButton;
      View downloadButtonBar = rootView.findViewById(id);
      if (downloadButtonBar == null) {
        break missingId;
      }
      // Bound before top_bar is checked, so a missing top_bar still throws even though this nested
      // binding was made.
      LayoutBtnDownloadBinding binding_downloadButtonBar = LayoutBtnDownloadBinding.bind(downloadButtonBar);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      return new ActivityCallFlashDetailVBinding((ConstraintLayout) rootView,
          binding_downloadButtonBar, binding_topBar, pager);
    }
    // id holds whichever of downloadButton, top_bar or pager failed, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

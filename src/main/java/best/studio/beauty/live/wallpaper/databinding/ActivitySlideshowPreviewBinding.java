/*
 * Binds the activity_slideshow_preview layout: bind finds a WallPaperTextureView, a TextView label
 * and two included layouts, wrapping the download button view with LayoutBtnDownloadBinding.bind
 * and the top bar view with LayoutTopBarBinding.bind. It checks the texture view, download button,
 * label and top bar in that order and throws for the first id not found. Both inflate overloads
 * only build the tree and call bind.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.wallpaper_live.WallPaperTextureView;

public final class ActivitySlideshowPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WallPaperTextureView textureView;

  /**
   * A nested binding built from the view with id downloadButton, stored instead of that view
   * itself.
   */
  @NonNull
  public final LayoutBtnDownloadBinding downloadButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final LayoutTopBarBinding topBar;

  public ActivitySlideshowPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WallPaperTextureView textureView, @NonNull LayoutBtnDownloadBinding downloadButton,
      @NonNull TextView label, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.textureView = textureView;
    this.downloadButton = downloadButton;
    this.label = label;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlideshowPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlideshowPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_slideshow_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlideshowPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the first absent view;
      // success returns from inside the labeled block.
      id = R.id.texture_view;
      WallPaperTextureView textureView = (WallPaperTextureView) rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      View downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before label and top_bar are checked,
      // so an exception from it surfaces even if later views are also missing.
      LayoutBtnDownloadBinding binding_downloadButton = LayoutBtnDownloadBinding.bind(downloadButton);

      id = R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // The root is cast only after all lookups, so a wrong root type throws ClassCastException
      // instead of the missing-view message.
      return new ActivitySlideshowPreviewBinding((ConstraintLayout) rootView, textureView,
          binding_downloadButton, label, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_video_wallpaper_detail_h layout, exposing three image views, a video texture
 * view, a pager and two included layouts as typed fields. inflate produces the tree, and bind
 * resolves the children in a fixed order, wrapping the download button and top bar in their own
 * bindings. The first missing id ends the search and becomes a NullPointerException naming that
 * resource. Field names differ from the layout ids, so the ids in bind are the link to the XML.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.wallpaper_video.VideoWallPaperTextureView;

public final class ActivityVideoWallpaperDetailHBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from R.id.previewImage; secondImage and thirdImage come from R.id.playImage and
   * R.id.closeImage.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final VideoWallPaperTextureView textureView;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  /**
   * Nested bindings for the included download button and top bar layouts; their views are reached
   * through these objects.
   */
  @NonNull
  public final LayoutBtnDownloadBinding downloadButton;

  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityVideoWallpaperDetailHBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull VideoWallPaperTextureView textureView,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull LayoutBtnDownloadBinding downloadButton, @NonNull LayoutTopBarBinding topBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.textureView = textureView;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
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
  public static ActivityVideoWallpaperDetailHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWallpaperDetailHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done by hand below, so a null
    // parent is accepted when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_video_wallpaper_detail_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWallpaperDetailHBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.previewImage;
      // Each cast assumes the id sits on a view of that class. A different class there throws
      // ClassCastException instead of the missing-view exception.
      ImageView firstImage = (ImageView) rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.texture_view;
      VideoWallPaperTextureView textureView = (VideoWallPaperTextureView) rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView secondImage = (ImageView) rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView thirdImage = (ImageView) rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      View downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }
      // Built as soon as the included view is found, before the later lookups. If one of those
      // fails, the exception propagates and this binding is dropped.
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

      return new ActivityVideoWallpaperDetailHBinding((ConstraintLayout) rootView, firstImage,
          textureView, secondImage, thirdImage, binding_downloadButton, binding_topBar, viewPager);
    }
    // getResourceName yields the full package:type/entry form. For example, a missing pager
    // reports the name of R.id.pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_wallpaper_detail_single layout to typed fields: a WallPaperTextureView, a
 * Group, five ImageViews, an overlay view, a guide text and nested download button and top bar
 * bindings. Both inflate overloads build the tree and pass its root to bind. bind resolves eleven
 * children by ID in a set order and constructs the holder only when all are found. The first child
 * that is missing aborts binding with a NullPointerException carrying that ID's resource name.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import best.studio.beauty.live.wallpaper.R;
import androidx.viewbinding.ViewBinding;

import best.studio.beauty.live.wallpaper.wallpaper_live.WallPaperTextureView;

public final class ActivityWallpaperDetailSingleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the binding made from the downloadButton view rather than the view.
   */
  @NonNull
  public final LayoutBtnDownloadBinding downloadButton;

  @NonNull
  public final Group group;

  /**
   * Holds the ImageView found under R.id.image, distinct from the four numbered images.
   */
  @NonNull
  public final ImageView image;

  /**
   * Holds R.id.firstImage; imageLeft, imageRight and imageTop hold secondImage, thirdImage and
   * fourthImage respectively.
   */
  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imageTop;

  /**
   * Holds the plain View found under R.id.overlay.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Holds the TextView found under R.id.guide_text.
   */
  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final WallPaperTextureView xWallPaperTextureView;

  /**
   * Matched by position in bind's lookup order, not field order; five ImageView parameters are
   * interchangeable to the compiler, so their order must be kept by hand.
   */
  public ActivityWallpaperDetailSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull WallPaperTextureView xWallPaperTextureView, @NonNull Group group,
      @NonNull ImageView imageBottom, @NonNull ImageView imageLeft, @NonNull View separator,
      @NonNull ImageView imageRight, @NonNull ImageView imageTop, @NonNull TextView txtTitle,
      @NonNull ImageView image, @NonNull LayoutBtnDownloadBinding downloadButton,
      @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.xWallPaperTextureView = xWallPaperTextureView;
    this.group = group;
    this.imageBottom = imageBottom;
    this.imageLeft = imageLeft;
    this.separator = separator;
    this.imageRight = imageRight;
    this.imageTop = imageTop;
    this.txtTitle = txtTitle;
    this.image = image;
    this.downloadButton = downloadButton;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperDetailSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperDetailSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done below, so passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_wallpaper_detail_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDetailSingleBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the ID that was not found; if
    // firstImage is missing, the seven lookups after it never run and the message names
    // firstImage.
    int id;
    missingId: {
      id = R.id.texture_view;
      WallPaperTextureView xWallPaperTextureView =
          (WallPaperTextureView) rootView.findViewById(id);
      if (xWallPaperTextureView == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView imageBottom = (ImageView) rootView.findViewById(id);
      if (imageBottom == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView imageLeft = (ImageView) rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.overlay;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView imageRight = (ImageView) rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.fourthImage;
      ImageView imageTop = (ImageView) rootView.findViewById(id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.guide_text;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      View downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }
      // Only the nested binding from LayoutBtnDownloadBinding.bind is stored in the downloadButton
      // field.
      LayoutBtnDownloadBinding downloadButtonBinding = LayoutBtnDownloadBinding.bind(downloadButton);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding topBarBinding = LayoutTopBarBinding.bind(topBar);

      // Reached only after every lookup succeeds; casting the root to ConstraintLayout throws if
      // the root has another type.
      return new ActivityWallpaperDetailSingleBinding((ConstraintLayout) rootView,
          xWallPaperTextureView, group, imageBottom, imageLeft, separator, imageRight, imageTop,
          txtTitle, image, downloadButtonBinding, topBarBinding);
    }
    // Executed only after a break; converts the numeric ID to its package:type/name form so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

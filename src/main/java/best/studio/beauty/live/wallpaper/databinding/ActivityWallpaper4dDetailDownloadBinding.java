/*
 * Binds the activity_wallpaper4d_detail_download layout: a 4D wallpaper texture view, a
 * ConstraintLayout Group, five image views, an overlay view, a text view, and the download button
 * and top bar includes. inflate builds the tree, and bind resolves each id in order, wrapping the
 * two includes in their own bindings. The first missing id stops the lookups and becomes a
 * NullPointerException carrying its resource name.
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

import best.studio.beauty.live.wallpaper.wallpaper_live.wall4d.WallPaper4dTextureView;

public final class ActivityWallpaper4dDetailDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so those views can
   * be shown or hidden together through this one field.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  /**
   * Resolved from R.id.image, while titleText comes from R.id.guide_text.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LayoutBtnDownloadBinding downloadButton;

  @NonNull
  public final WallPaper4dTextureView wallPaperTextureView;

  @NonNull
  public final TextView titleText;

  /**
   * Kept as plain View because bind does not cast what it finds under R.id.overlay.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Parameters follow the lookup order in bind. Four ImageView parameters sit among them, so a
   * swapped pair still compiles yet binds the wrong views.
   */
  public ActivityWallpaper4dDetailDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull WallPaper4dTextureView wallPaperTextureView, @NonNull Group group,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull View overlay,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage, @NonNull TextView titleText,
      @NonNull ImageView imageView, @NonNull LayoutBtnDownloadBinding downloadButton,
      @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.group = group;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.imageView = imageView;
    this.downloadButton = downloadButton;
    this.wallPaperTextureView = wallPaperTextureView;
    this.titleText = titleText;
    this.overlay = overlay;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout root that was handed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityWallpaper4dDetailDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is built with no container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaper4dDetailDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and attachment happens below by hand, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallpaper4d_detail_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaper4dDetailDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.texture_view;
      // The cast assumes the id belongs to a WallPaper4dTextureView. Another view class gives
      // ClassCastException instead of the missing-view exception.
      WallPaper4dTextureView wallPaperTextureView = (WallPaper4dTextureView) rootView.findViewById(id);
      if (wallPaperTextureView == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = (ImageView) rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = (ImageView) rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = (ImageView) rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourthImage;
      ImageView fourthImage = (ImageView) rootView.findViewById(id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.guide_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      View downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }
      // Built as soon as the include is found. If the top bar lookup then fails, the exception
      // propagates and this binding is dropped.
      LayoutBtnDownloadBinding binding_downloadButton = LayoutBtnDownloadBinding.bind(downloadButton);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      return new ActivityWallpaper4dDetailDownloadBinding((ConstraintLayout) rootView,
          wallPaperTextureView, group, firstImage, secondImage, overlay, thirdImage, fourthImage,
          titleText, imageView, binding_downloadButton, binding_topBar);
    }
    // For example, a layout lacking only R.id.fourthImage reports that id's full resource name,
    // because every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

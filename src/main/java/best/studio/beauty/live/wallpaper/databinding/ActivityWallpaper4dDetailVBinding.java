/*
 * Wraps the activity_wallpaper4d_detail_v layout so callers reach its views through typed final
 * fields instead of repeated lookups. The inflate overloads build the view tree and pass its root
 * to bind. bind looks up each required child by resource ID, wraps the download button and top bar
 * views in their own binding types, and calls the constructor only once every lookup has
 * succeeded. The first child that cannot be found stops binding with a NullPointerException naming
 * its ID, so a constructed instance never has an unset field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import best.studio.beauty.live.wallpaper.R;

public final class ActivityWallpaper4dDetailVBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view with ID downloadButton, not the raw view.
   */
  @NonNull
  public final LayoutBtnDownloadBinding downloadButton;

  @NonNull
  public final Group group;

  /**
   * Holds the view found under R.id.firstImage; imageLeft, imageRight and imageTop likewise hold
   * secondImage, thirdImage and fourthImage.
   */
  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final ViewPager2 pager;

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

  /**
   * Arguments are matched by position, and bind passes them in this order rather than field order;
   * several ImageView parameters sit side by side, so swapping two still compiles but wires the
   * wrong view.
   */
  public ActivityWallpaper4dDetailVBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group group, @NonNull ImageView imageBottom, @NonNull ImageView imageLeft,
      @NonNull View separator, @NonNull ImageView imageRight, @NonNull ImageView imageTop,
      @NonNull TextView txtTitle, @NonNull LayoutBtnDownloadBinding downloadButton,
      @NonNull LayoutTopBarBinding topBar, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.group = group;
    this.imageBottom = imageBottom;
    this.imageLeft = imageLeft;
    this.separator = separator;
    this.imageRight = imageRight;
    this.imageTop = imageTop;
    this.txtTitle = txtTitle;
    this.downloadButton = downloadButton;
    this.topBar = topBar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaper4dDetailVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaper4dDetailVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Adding is done just below, so a null parent is fine when
    // attachToParent is false but fails at addView when it is true.
    View root = inflater.inflate(R.layout.activity_wallpaper4d_detail_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaper4dDetailVBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the missing
    // child; for example, if group is found but firstImage is not, the message names firstImage.
    int id;
    missingId: {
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

      id = R.id.downloadButton;
      View downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }
      // Only the binding returned by LayoutBtnDownloadBinding.bind is kept; the raw view is not
      // stored.
      LayoutBtnDownloadBinding downloadButtonBinding = LayoutBtnDownloadBinding.bind(downloadButton);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding topBarBinding = LayoutTopBarBinding.bind(topBar);

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException even when every child is present.
      return new ActivityWallpaper4dDetailVBinding((ConstraintLayout) rootView, group,
          imageBottom, imageLeft, separator, imageRight, imageTop, txtTitle,
          downloadButtonBinding, topBarBinding, pager);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds final references to the seventeen child views of the dialog_rate_feedback layout and its
 * RelativeLayout root. Control runs from inflate to bind to the constructor. inflate builds the
 * view tree from the layout resource. bind finds each required child by id, in a fixed order, and
 * stops at the first one that is absent. The constructor only stores what bind found, and getRoot
 * hands the root back to the caller.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import best.studio.beauty.live.wallpaper.R;

/**
 * The fields point into one inflated tree and are final, so they are never refreshed; a
 * re-inflated layout needs a new binding from bind or inflate.
 */
public final class DialogRateFeedbackBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed view to that type; getRoot returns this
   * same reference.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Field names don't follow the layout ids: checkBox1, checkBox2 and checkBox3 come from
   * cb_noteasy, cb_manyads and cb_havebugs respectively, as bind shows.
   */
  @NonNull
  public final AppCompatCheckBox checkBox1;

  @NonNull
  public final AppCompatCheckBox checkBox2;

  @NonNull
  public final AppCompatCheckBox checkBox3;

  @NonNull
  public final RelativeLayout dialogRateFeedbackBgLayout;

  /**
   * Read from et_feedback, not from an id matching this field name.
   */
  @NonNull
  public final EditText dialogRateFeedbackEt;

  @NonNull
  public final RelativeLayout dialogRateFeedbackLayout;

  @NonNull
  public final ImageView iv0;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final View lineV;

  @NonNull
  public final View lineV2;

  /**
   * llMotionLayout is filled from ly_feedback and rtvFeedbackSubmit from txt_rate, so searching
   * the layout for these field names finds nothing.
   */
  @NonNull
  public final LinearLayout llMotionLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView rtvFeedbackSubmit;

  public DialogRateFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkBox1, @NonNull AppCompatCheckBox checkBox2,
      @NonNull AppCompatCheckBox checkBox3, @NonNull RelativeLayout dialogRateFeedbackBgLayout,
      @NonNull EditText dialogRateFeedbackEt, @NonNull RelativeLayout dialogRateFeedbackLayout,
      @NonNull ImageView iv0, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull LinearLayout linearLayout,
      @NonNull View lineV, @NonNull View lineV2, @NonNull LinearLayout llMotionLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView rtvFeedbackSubmit) {
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.dialogRateFeedbackBgLayout = dialogRateFeedbackBgLayout;
    this.dialogRateFeedbackEt = dialogRateFeedbackEt;
    this.dialogRateFeedbackLayout = dialogRateFeedbackLayout;
    this.iv0 = iv0;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.linearLayout = linearLayout;
    this.lineV = lineV;
    this.lineV2 = lineV2;
    this.llMotionLayout = llMotionLayout;
    this.relativeLayout = relativeLayout;
    this.rtvFeedbackSubmit = rtvFeedbackSubmit;
  }

  /**
   * Returns the stored root reference itself, so whoever adds it to a window or parent shares the
   * very views the fields point to.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The layout root's layout_ attributes then have nothing to resolve
   * against, and whoever adds the root later must supply layout params.
   */
  @NonNull
  public static DialogRateFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because parent.addView is called on
   * it directly. When parent is given and attachToParent is false, the parent only supplies layout
   * params.
   */
  @NonNull
  public static DialogRateFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches through addView below. This keeps the
    // returned view the layout root, which bind needs, rather than the parent the inflater would
    // return.
    View root = inflater.inflate(R.layout.dialog_rate_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout. Lookups search the root and its descendants.
   * A view with the right id but the wrong class fails with ClassCastException at its assignment,
   * not with the missing-view error.
   */
  @NonNull
  public static DialogRateFeedbackBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.cb_noteasy;
      AppCompatCheckBox checkBox1 = rootView.findViewById(id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.cb_manyads;
      AppCompatCheckBox checkBox2 = rootView.findViewById(id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.cb_havebugs;
      AppCompatCheckBox checkBox3 = rootView.findViewById(id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.dialogRateFeedbackBgLayout;
      RelativeLayout dialogRateFeedbackBgLayout = rootView.findViewById(id);
      if (dialogRateFeedbackBgLayout == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText dialogRateFeedbackEt = rootView.findViewById(id);
      if (dialogRateFeedbackEt == null) {
        break missingId;
      }

      id = R.id.dialogRateFeedbackLayout;
      RelativeLayout dialogRateFeedbackLayout = rootView.findViewById(id);
      if (dialogRateFeedbackLayout == null) {
        break missingId;
      }

      // The star ids are numbered from 1 while the fields start at 0, so iv_star_1 goes to iv0 and
      // iv_star_5 to iv4.
      id = R.id.iv_star_1;
      ImageView iv0 = rootView.findViewById(id);
      if (iv0 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_star_4;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_star_5;
      ImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lineV;
      View lineV = rootView.findViewById(id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.lineV2;
      View lineV2 = rootView.findViewById(id);
      if (lineV2 == null) {
        break missingId;
      }

      id = R.id.ly_feedback;
      LinearLayout llMotionLayout = rootView.findViewById(id);
      if (llMotionLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.txt_rate;
      TextView rtvFeedbackSubmit = rootView.findViewById(id);
      if (rtvFeedbackSubmit == null) {
        break missingId;
      }

      // The cast runs only after all seventeen lookups succeed, so a root that isn't a
      // RelativeLayout fails here with ClassCastException even when every child is present.
      return new DialogRateFeedbackBinding((RelativeLayout) rootView, checkBox1, checkBox2,
          checkBox3, dialogRateFeedbackBgLayout, dialogRateFeedbackEt, dialogRateFeedbackLayout,
          iv0, iv1, iv2, iv3, iv4, linearLayout, lineV, lineV2, llMotionLayout, relativeLayout,
          rtvFeedbackSubmit);
    }
    // getResourceName turns the id of the first failed lookup into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Layout mismatches surface as NullPointerException, not as a resource error, so code that
    // wants to catch them must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

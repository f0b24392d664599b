/*
 * Binds the fragment_main_setting layout to typed final fields: eight numbered rows, eight icon
 * and label pairs, a divider, and a nested binding for the top bar. inflate builds the tree from
 * that layout and calls bind. bind checks twenty-six ids in a fixed order and throws, naming the
 * first one not found. Only after every id resolves does it cast the root and create the binding,
 * so each field is set from the same inflated tree.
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
import androidx.viewbinding.ViewBinding;
import best.studio.beauty.live.wallpaper.R;

public final class FragmentMainSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final ConstraintLayout firstRow;

  @NonNull
  public final ConstraintLayout secondRow;

  @NonNull
  public final ConstraintLayout thirdRow;

  @NonNull
  public final ConstraintLayout fourthRow;

  @NonNull
  public final ConstraintLayout fifthRow;

  @NonNull
  public final ConstraintLayout sixthRow;

  @NonNull
  public final ConstraintLayout seventhRow;

  @NonNull
  public final ConstraintLayout eighthRow;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final ImageView sixthIcon;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final ImageView seventhIcon;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final ImageView eighthIcon;

  @NonNull
  public final TextView eighthLabel;

  /**
   * Unlike every other field, this holds a child binding object rather than a view. The top bar's
   * own views are reached through it.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Parameter order follows the lookup order in bind, not the numbering: the eight rows sit
   * between fourthLabel and fifthIcon. With twenty-six arguments of mostly repeated types, a
   * shifted argument still compiles and silently binds views to the wrong fields. Keep this
   * signature, the assignments and the call in bind in step.
   */
  public FragmentMainSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstIcon,
      @NonNull TextView firstLabel, @NonNull ImageView secondIcon, @NonNull TextView secondLabel,
      @NonNull View divider, @NonNull ImageView thirdIcon, @NonNull TextView thirdLabel,
      @NonNull ImageView fourthIcon, @NonNull TextView fourthLabel,
      @NonNull ConstraintLayout firstRow, @NonNull ConstraintLayout secondRow,
      @NonNull ConstraintLayout thirdRow, @NonNull ConstraintLayout fourthRow,
      @NonNull ConstraintLayout fifthRow, @NonNull ConstraintLayout sixthRow,
      @NonNull ConstraintLayout seventhRow, @NonNull ConstraintLayout eighthRow,
      @NonNull ImageView fifthIcon, @NonNull TextView fifthLabel, @NonNull ImageView sixthIcon,
      @NonNull TextView sixthLabel, @NonNull ImageView seventhIcon, @NonNull TextView seventhLabel,
      @NonNull ImageView eighthIcon, @NonNull TextView eighthLabel,
      @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.firstLabel = firstLabel;
    this.secondIcon = secondIcon;
    this.secondLabel = secondLabel;
    this.divider = divider;
    this.thirdIcon = thirdIcon;
    this.thirdLabel = thirdLabel;
    this.fourthIcon = fourthIcon;
    this.fourthLabel = fourthLabel;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
    this.eighthRow = eighthRow;
    this.fifthIcon = fifthIcon;
    this.fifthLabel = fifthLabel;
    this.sixthIcon = sixthIcon;
    this.sixthLabel = sixthLabel;
    this.seventhIcon = seventhIcon;
    this.seventhLabel = seventhLabel;
    this.eighthIcon = eighthIcon;
    this.eighthLabel = eighthLabel;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens only through the explicit
    // addView below. Passing true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_main_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // Order matters for error reporting. If, for example, both secondLabel and eighthRow are
    // absent, the exception names secondLabel because its check comes first.
    missingId: {
      id = R.id.firstIcon;
      ImageView firstIcon = rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      // The divider is typed as plain View, so any view class at this id is accepted.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = rootView.findViewById(id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      TextView thirdLabel = rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourthIcon;
      ImageView fourthIcon = rootView.findViewById(id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.fourthLabel;
      TextView fourthLabel = rootView.findViewById(id);
      if (fourthLabel == null) {
        break missingId;
      }

      // The row containers are looked up after the first four icon and label pairs, and before the
      // remaining four pairs.
      id = R.id.firstRow;
      ConstraintLayout firstRow = rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.secondRow;
      ConstraintLayout secondRow = rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.thirdRow;
      ConstraintLayout thirdRow = rootView.findViewById(id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.fourthRow;
      ConstraintLayout fourthRow = rootView.findViewById(id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.fifthRow;
      ConstraintLayout fifthRow = rootView.findViewById(id);
      if (fifthRow == null) {
        break missingId;
      }

      id = R.id.sixthRow;
      ConstraintLayout sixthRow = rootView.findViewById(id);
      if (sixthRow == null) {
        break missingId;
      }

      id = R.id.seventhRow;
      ConstraintLayout seventhRow = rootView.findViewById(id);
      if (seventhRow == null) {
        break missingId;
      }

      id = R.id.eighthRow;
      ConstraintLayout eighthRow = rootView.findViewById(id);
      if (eighthRow == null) {
        break missingId;
      }

      id = R.id.fifthIcon;
      ImageView fifthIcon = rootView.findViewById(id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = R.id.fifthLabel;
      TextView fifthLabel = rootView.findViewById(id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.sixthIcon;
      ImageView sixthIcon = rootView.findViewById(id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = R.id.sixthLabel;
      TextView sixthLabel = rootView.findViewById(id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = R.id.seventhIcon;
      ImageView seventhIcon = rootView.findViewById(id);
      if (seventhIcon == null) {
        break missingId;
      }

      id = R.id.seventhLabel;
      TextView seventhLabel = rootView.findViewById(id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = R.id.eighthIcon;
      ImageView eighthIcon = rootView.findViewById(id);
      if (eighthIcon == null) {
        break missingId;
      }

      id = R.id.eighthLabel;
      TextView eighthLabel = rootView.findViewById(id);
      if (eighthLabel == null) {
        break missingId;
      }

      // The top bar is first fetched as a plain View, so the missing-view error still covers it
      // when the id is absent.
      id = R.id.top_bar;
      View topBarLayout = rootView.findViewById(id);
      if (topBarLayout == null) {
        break missingId;
      }
      // Any exception thrown inside LayoutTopBarBinding.bind propagates unchanged; it does not go
      // through the missing-id message below.
      LayoutTopBarBinding topBar = LayoutTopBarBinding.bind(topBarLayout);

      // The root cast comes only here. A non-ConstraintLayout root throws ClassCastException after
      // every lookup has succeeded.
      return new FragmentMainSettingBinding((ConstraintLayout) rootView, firstIcon, firstLabel,
          secondIcon, secondLabel, divider, thirdIcon, thirdLabel, fourthIcon, fourthLabel,
          firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow, eighthRow,
          fifthIcon, fifthLabel, sixthIcon, sixthLabel, seventhIcon, seventhLabel, eighthIcon,
          eighthLabel, topBar);
    }
    // getResourceName turns the id into its package:type/entry form, so the message names the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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

/**
 * Typed handles to the eight setting rows, their icons and labels, a divider and the included top
 * bar. Every field is set once in the constructor, and none is null after a successful bind.
 */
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

  @NonNull
  public final LayoutTopBarBinding topBar;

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
    // Inflates without a container, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the layout's own root rather than the parent;
    // attaching happens separately below. parent may be null only when attachToParent is false,
    // otherwise addView throws a NullPointerException.
    View root = inflater.inflate(2131492958, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131296354;
      ImageView firstIcon = rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131296355;
      TextView firstLabel = rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131296380;
      ImageView secondIcon = rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131296381;
      TextView secondLabel = rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      // Typed as a plain View, so any view type carrying this id is accepted.
      id = 2131296482;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296522;
      ImageView thirdIcon = rootView.findViewById(id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131296523;
      TextView thirdLabel = rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131296601;
      ImageView fourthIcon = rootView.findViewById(id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = 2131296602;
      TextView fourthLabel = rootView.findViewById(id);
      if (fourthLabel == null) {
        break missingId;
      }

      // Each row must be a ConstraintLayout. A view of another type with the same id makes the
      // generic findViewById assignment throw ClassCastException, not the missing-view exception.
      id = 2131296611;
      ConstraintLayout firstRow = rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131296612;
      ConstraintLayout secondRow = rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131296614;
      ConstraintLayout thirdRow = rootView.findViewById(id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131296616;
      ConstraintLayout fourthRow = rootView.findViewById(id);
      if (fourthRow == null) {
        break missingId;
      }

      id = 2131296618;
      ConstraintLayout fifthRow = rootView.findViewById(id);
      if (fifthRow == null) {
        break missingId;
      }

      id = 2131296620;
      ConstraintLayout sixthRow = rootView.findViewById(id);
      if (sixthRow == null) {
        break missingId;
      }

      id = 2131296621;
      ConstraintLayout seventhRow = rootView.findViewById(id);
      if (seventhRow == null) {
        break missingId;
      }

      id = 2131296624;
      ConstraintLayout eighthRow = rootView.findViewById(id);
      if (eighthRow == null) {
        break missingId;
      }

      id = 2131296761;
      ImageView fifthIcon = rootView.findViewById(id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = 2131296762;
      TextView fifthLabel = rootView.findViewById(id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = 2131296774;
      ImageView sixthIcon = rootView.findViewById(id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = 2131296775;
      TextView sixthLabel = rootView.findViewById(id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = 2131296776;
      ImageView seventhIcon = rootView.findViewById(id);
      if (seventhIcon == null) {
        break missingId;
      }

      id = 2131296777;
      TextView seventhLabel = rootView.findViewById(id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = 2131296782;
      ImageView eighthIcon = rootView.findViewById(id);
      if (eighthIcon == null) {
        break missingId;
      }

      id = 2131296783;
      TextView eighthLabel = rootView.findViewById(id);
      if (eighthLabel == null) {
        break missingId;
      }

      // Only the root of the included layout is checked here. Its inner views are looked up by
      // LayoutTopBarBinding.bind, which runs only after this check passes.
      id = 2131296885;
      View topBarLayout = rootView.findViewById(id);
      if (topBarLayout == null) {
        break missingId;
      }
      LayoutTopBarBinding topBar = LayoutTopBarBinding.bind(topBarLayout);

      // Reached only when every lookup above found its view and the nested binding returned.
      return new FragmentMainSettingBinding((ConstraintLayout) rootView, firstIcon, firstLabel,
          secondIcon, secondLabel, divider, thirdIcon, thirdLabel, fourthIcon, fourthLabel,
          firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow, eighthRow,
          fifthIcon, fifthLabel, sixthIcon, sixthLabel, seventhIcon, seventhLabel, eighthIcon,
          eighthLabel, topBar);
    }
    // The id still holds the last value assigned before the break, so the message names the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

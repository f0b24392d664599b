/*
 * Provides typed fields for a selection panel's header barrier, two text views and a RecyclerView.
 * Both inflate overloads end in bind, which checks each child in order. bind returns the binding
 * only if all four are found, else it throws NullPointerException with the missing ID's name. The
 * root is cast to ConstraintLayout.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import best.studio.beauty.live.wallpaper.R;

public final class LayoutSelectPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper rather than a visible widget.
   */
  @NonNull
  public final Barrier headerBarrier;

  /**
   * Filled from R.id.selected_count_text, not an ID named subtitleText.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final RecyclerView selectList;

  public LayoutSelectPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier headerBarrier, @NonNull TextView subtitleText,
      @NonNull TextView textView7, @NonNull RecyclerView selectList) {
    this.rootView = rootView;
    this.headerBarrier = headerBarrier;
    this.subtitleText = subtitleText;
    this.textView7 = textView7;
    this.selectList = selectList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is the layout root that bind searches.
    // A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_select_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectPanelBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup ends the block with id still set to that ID. For example, if
    // selectList is missing, the earlier three pass and the message names selectList.
    missingId: {
      id = R.id.headerBarrier;
      Barrier headerBarrier = (Barrier) rootView.findViewById(id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.selected_count_text;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.selectList;
      RecyclerView selectList = (RecyclerView) rootView.findViewById(id);
      if (selectList == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout this cast throws ClassCastException.
      return new LayoutSelectPanelBinding((ConstraintLayout) rootView, headerBarrier,
          subtitleText, textView7, selectList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

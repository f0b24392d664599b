/*
 * Binds the fragment_call_flash_list layout, whose ConstraintLayout root holds two required
 * children. inflate builds the tree, bind finds both children by id, and the constructor stores
 * them. bind stops with a NullPointerException naming the first missing id, and getRoot returns
 * the root.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import best.studio.beauty.live.wallpaper.R;

public final class FragmentCallFlashListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * callFlashListN is read from the divider id and typed as plain View, so any view class under
   * that id is accepted.
   */
  @NonNull
  public final View callFlashListN;

  /**
   * Read from list_recycler; it must be a RecyclerView or subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RecyclerView callFlashListRv;

  /**
   * Stores both references unchecked; bind calls this only once both lookups succeeded.
   */
  public FragmentCallFlashListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View callFlashListN, @NonNull RecyclerView callFlashListRv) {
    this.rootView = rootView;
    this.callFlashListN = callFlashListN;
    this.callFlashListRv = callFlashListRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallFlashListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallFlashListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not the parent, is returned; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_call_flash_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallFlashListBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View callFlashListN = rootView.findViewById(id);
      if (callFlashListN == null) {
        break missingId;
      }

      id = R.id.list_recycler;
      RecyclerView callFlashListRv = rootView.findViewById(id);
      if (callFlashListRv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // pass.
      return new FragmentCallFlashListBinding((ConstraintLayout) rootView, callFlashListN,
          callFlashListRv);
    }
    // Names the missing id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

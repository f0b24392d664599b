/*
 * Binds the item_config_select layout, whose only looked-up child is the ShaderTextView with id
 * labelText. inflate builds the view tree and calls bind, which returns the binding or throws
 * NullPointerException naming labelText when it is absent.
 */
package best.studio.beauty.live.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.views.ShaderTextView;

public final class ItemConfigSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShaderTextView labelText;

  public ItemConfigSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShaderTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching happens below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_config_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigSelectBinding bind(@NonNull View rootView) {
    // With a single child to find, one if replaces the labeled block used by the larger bindings.
    int id = R.id.labelText;
    // A labelText view that is not a ShaderTextView throws ClassCastException at this cast.
    ShaderTextView labelText = (ShaderTextView) rootView.findViewById(id);
    if (labelText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ItemConfigSelectBinding((ConstraintLayout) rootView, labelText);
  }
}

/*
 * Binds a main tab layout that carries two icon views and a label. Both inflate overloads reach
 * bind. bind locates the three children in order and throws NullPointerException naming the first
 * ID whose lookup returns null. The root must be a ConstraintLayout for the final cast.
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

public final class TabMainLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView tabIconArtstation;

  @NonNull
  public final ImageView tabIconWallhaven;

  /**
   * Filled from R.id.main_tab_text, not an ID named tabText.
   */
  @NonNull
  public final TextView tabText;

  public TabMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tabIconArtstation, @NonNull ImageView tabIconWallhaven,
      @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabIconArtstation = tabIconArtstation;
    this.tabIconWallhaven = tabIconWallhaven;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, and its XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes layout params, and attaching is left to addView below.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.tab_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Because id changes before each lookup, a missing tabIconWallhaven, for example, is reported
    // even though tabIconArtstation was found.
    missingId: {
      id = R.id.tabIconArtstation;
      ImageView tabIconArtstation = (ImageView) rootView.findViewById(id);
      if (tabIconArtstation == null) {
        break missingId;
      }

      id = R.id.tabIconWallhaven;
      ImageView tabIconWallhaven = (ImageView) rootView.findViewById(id);
      if (tabIconWallhaven == null) {
        break missingId;
      }

      id = R.id.main_tab_text;
      TextView tabText = (TextView) rootView.findViewById(id);
      if (tabText == null) {
        break missingId;
      }

      // All three children are present here. The cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new TabMainLayoutBinding((ConstraintLayout) rootView, tabIconArtstation,
          tabIconWallhaven, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

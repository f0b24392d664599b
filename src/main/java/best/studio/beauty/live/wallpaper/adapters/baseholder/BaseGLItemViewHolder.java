/*
 * Abstract RecyclerView holder for Material items: it wraps a view binding's root and exposes
 * public item, selected and expanded fields that adapters set and read.
 */
package best.studio.beauty.live.wallpaper.adapters.baseholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.wallpaper.model.Material;

public abstract class BaseGLItemViewHolder<T extends Material> extends RecyclerView.ViewHolder {
    public T item;
    public boolean selected;
    public boolean expanded;

    public BaseGLItemViewHolder(@NonNull ViewBinding itemView) {
        super(itemView.getRoot());
    }
}

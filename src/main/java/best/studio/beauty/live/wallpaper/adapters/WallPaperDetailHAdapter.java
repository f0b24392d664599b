/*
 * Inflates detail page items whose card forwards taps, with the tapped position and material, to
 * an item listener, and keeps the RecyclerView it is attached to. Each holder clears its caption
 * and title text when it is created.
 */
package best.studio.beauty.live.wallpaper.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.model.Material;
import app.listener.IntItemListener;

import best.studio.beauty.live.wallpaper.adapters.baseholder.BaseGLItemViewHolder;
import best.studio.beauty.live.wallpaper.databinding.ItemWallpaperDetailPageHBinding;

public class WallPaperDetailHAdapter extends RecyclerView.Adapter {

    public RecyclerView recyclerView;

    @NonNull
    public WallpaperDetailViewHolder createHolder(@NonNull ViewGroup parent) {
        WallpaperDetailViewHolder viewHolder = new WallpaperDetailViewHolder(ItemWallpaperDetailPageHBinding.inflate(LayoutInflater.from(null), parent, false));
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallpaperDetailViewHolder viewHolder = (WallpaperDetailViewHolder) holder;
        throw null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    public class WallpaperDetailViewHolder extends BaseGLItemViewHolder<Material> {

        public final ItemWallpaperDetailPageHBinding binding;

        public WallpaperDetailViewHolder(@NonNull ItemWallpaperDetailPageHBinding binding) {
            super(binding);
            this.binding = binding;

            // Taps are forwarded only when a listener is set and getAdapterPosition lies inside
            // the list, so the -1 reported during removal is dropped.
            binding.card.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    int position = getAdapterPosition();
                    int size = getItemCount();
                    if (position >= 0 && position < size)
                        onItemClickListener.onItemClick(position, differ.getCurrentList().get(position));
                }
            });

            // Caption and title are cleared once, when the holder is created, not on each bind.
            this.binding.captionText.setText(null);
            this.binding.titleText.setText(null);
        }
    }

    public AsyncListDiffer<Material> differ;
    public IntItemListener<Material> onItemClickListener;

    public void setOnItemClickListener(IntItemListener<Material> listener) {
        // Replaces any earlier listener; passing null stops taps from being forwarded.
        this.onItemClickListener = listener;
    }
}

/*
 * Adapter for video wallpaper detail items. It inflates one card layout per item and reports taps
 * on the card through an IntItemListener with the position and the entry at that position in the
 * differ's current list. Item count and click lookups both read the differ field, so it must be
 * assigned before the RecyclerView asks for the item count or any card is tapped. Each holder
 * hides its cover image when its video texture view fires its listener.
 */
package best.studio.beauty.live.wallpaper.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.IntItemListener;

import best.studio.beauty.live.wallpaper.adapters.baseholder.BaseGLItemViewHolder;
import best.studio.beauty.live.wallpaper.databinding.ItemVideoWallpaperDetailPageHBinding;
import best.studio.beauty.live.wallpaper.remote.video.RemoteVideoWallPaperMaterial;

public class VideoWallPaperDetailHAdapter extends RecyclerView.Adapter<VideoWallPaperDetailHAdapter.VideoViewHolder> {

    // Not initialized by this adapter.
    public AsyncListDiffer<RemoteVideoWallPaperMaterial> differ;
    /**
     * Captured in onAttachedToRecyclerView.
     */
    public RecyclerView recyclerView;
    public IntItemListener<RemoteVideoWallPaperMaterial> itemClickListener;

    public VideoWallPaperDetailHAdapter() {
    }

    @NonNull
    public VideoViewHolder createViewHolder(@NonNull ViewGroup container) {
        ItemVideoWallpaperDetailPageHBinding binding =
                ItemVideoWallpaperDetailPageHBinding.inflate(
                        LayoutInflater.from(container.getContext()), container, false);
        return new VideoViewHolder(binding);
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

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        differ.getCurrentList().get(position);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public void setOnItemClickListener(IntItemListener<RemoteVideoWallPaperMaterial> listener) {
        this.itemClickListener = listener;
    }

    // == ViewHolder
    public class VideoViewHolder extends BaseGLItemViewHolder<RemoteVideoWallPaperMaterial> {

        public final ItemVideoWallpaperDetailPageHBinding binding;

        public VideoViewHolder(@NonNull ItemVideoWallpaperDetailPageHBinding binding) {
            super(binding);
            this.binding = binding;
            this.binding.card.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    // getAdapterPosition returns -1 while a holder is being removed, and the list
                    // may have shrunk since layout. Taps outside 0 to itemCount-1 are therefore
                    // dropped rather than indexing the list.
                    int position = this.getAdapterPosition();
                    int itemCount = VideoWallPaperDetailHAdapter.this.getItemCount();
                    if (position < 0 || position >= itemCount) {
                        return;
                    }
                    itemClickListener.onItemClick(position, differ.getCurrentList().get(position));
                }
            });
            // Caption and title start empty for every new holder.
            this.binding.captionText.setText(null);
            this.binding.titleText.setText(null);
            // When the texture view fires its listener, hideProgress sets the cover image to GONE.
            this.binding.videoTextureView.setListener(this::hideProgress);
        }

        public void hideProgress() {
            binding.coverImage.setVisibility(View.GONE);
        }

    }
}

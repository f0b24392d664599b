/*
 * Adapter for full-page video wallpaper previews that plays video only on the selected page. Items
 * arrive through an AsyncListDiffer keyed by uniqid. Each holder shows a cover image and, when the
 * material's local file exists, points its texture view at that file and marks itself expanded.
 * setSelectedPosition and onBindViewHolder pick a single activeHolder to resume and give sound to.
 * stopActive pauses that holder and restores its cover; callers run it before choosing a new page,
 * because setSelectedPosition replaces the active holder without pausing it.
 */
package best.studio.beauty.live.wallpaper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.IntItemListener;
import app.wallpaper.download.MaterialDownloadHelper;
import app.wallpaper.model.Material;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.adapters.baseholder.BaseGLItemViewHolder;
import best.studio.beauty.live.wallpaper.databinding.ItemVideoWallpaperDetailPageVBinding;
import best.studio.beauty.live.wallpaper.remote.video.RemoteVideoWallPaperMaterial;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VideoWallPaperDetailVAdapter extends RecyclerView.Adapter<VideoWallPaperDetailVAdapter.VideoViewHolder> {

    public final Context context;
    public RecyclerView recyclerView;
    /**
     * The holder treated as playing, or null when none is. onBindViewHolder only claims a holder
     * while this is null.
     */
    public VideoWallPaperDetailVAdapter.VideoViewHolder activeHolder;
    /**
     * Every holder created is appended here; this class never removes one.
     */
    public ArrayList<VideoViewHolder> holders;

    public VideoWallPaperDetailVAdapter(Context context) {
        this.context = context;
        this.holders = new ArrayList<>();
    }

    public final DiffUtil.ItemCallback<RemoteVideoWallPaperMaterial> diffCallback = new DiffUtil.ItemCallback<RemoteVideoWallPaperMaterial>() {
        @Override
        public boolean areItemsTheSame(@NonNull RemoteVideoWallPaperMaterial oldItem, @NonNull RemoteVideoWallPaperMaterial newItem) {
            // Items are matched by uniqid, so a material whose other fields change is rebound in
            // place rather than removed and reinserted. Its contents are then compared with
            // equals.
            return Objects.equals(oldItem.getUniqid(), newItem.getUniqid());
        }

        @Override
        public boolean areContentsTheSame(@NonNull RemoteVideoWallPaperMaterial oldItem, @NonNull RemoteVideoWallPaperMaterial newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };

    /**
     * Submitting a list here computes the diff off the main thread and dispatches the resulting
     * inserts, moves and changes to this adapter.
     */
    public final AsyncListDiffer<RemoteVideoWallPaperMaterial> differ = new AsyncListDiffer<>(this, diffCallback);

    public IntItemListener<Material> itemClickListener;
    /**
     * Defaults to 0, so the page at position 0 starts playing when bound unless another position
     * is set first.
     */
    public int selectedPosition;
    public boolean autoPlay = true;
    public float volume = 1f;

    public void setOnItemClickListener(IntItemListener<Material> listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        if (this.recyclerView != null) {
            // findViewHolderForAdapterPosition returns null when that page is not laid out yet.
            // activeHolder then stays null, and onBindViewHolder starts playback once that
            // position is bound.
            this.activeHolder = (VideoViewHolder) this.recyclerView.findViewHolderForAdapterPosition(selectedPosition);
            if (this.activeHolder != null) {
                this.activeHolder.resumePlayback();
                this.activeHolder.applyAudio(this.autoPlay, this.volume);
            }
        }
    }

    public RemoteVideoWallPaperMaterial getItem(int position) {
        List<RemoteVideoWallPaperMaterial> list = differ.getCurrentList();
        // Out-of-range positions, including -1, return null instead of throwing.
        return (position < 0 || position >= list.size()) ? null : list.get(position);
    }

    public void stopActive() {
        if (this.activeHolder != null) {
            this.activeHolder.selected = false;
            // Only an expanded holder has a video file loaded, so only then is the texture view
            // paused and the cover shown again over it.
            if (this.activeHolder.expanded) {
                this.activeHolder.binding.videoTextureView.onPause();
                this.activeHolder.binding.coverImage.setVisibility(View.VISIBLE);
            }
            this.activeHolder = null;
        }
    }

    @NonNull
    public VideoViewHolder createViewHolder(@NonNull ViewGroup parent) {
        ItemVideoWallpaperDetailPageVBinding binding = ItemVideoWallpaperDetailPageVBinding.inflate(LayoutInflater.from(this.context), parent, false);
        VideoViewHolder holder = new VideoViewHolder(binding);
        this.holders.add(holder);
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared so that setSelectedPosition skips the holder lookup while detached.
        this.recyclerView = null;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        holder.bindMaterial(this.differ.getCurrentList().get(position));
        // Example: with selectedPosition 2 and no active holder, binding position 2 makes that
        // holder active, resumes it and applies autoPlay and volume. Binds of other positions
        // leave playback untouched.
        if (position == selectedPosition && activeHolder == null) {
            activeHolder = holder;
            holder.resumePlayback();
            holder.applyAudio(autoPlay, volume);
        }
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    // --- ViewHolder
    public class VideoViewHolder extends BaseGLItemViewHolder<RemoteVideoWallPaperMaterial> {

        public final ItemVideoWallpaperDetailPageVBinding binding;

        public VideoViewHolder(@NonNull ItemVideoWallpaperDetailPageVBinding binding) {
            super(binding);
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(view -> {
                if (itemClickListener != null) {
                    int position = this.getAdapterPosition();
                    int itemCount = VideoWallPaperDetailVAdapter.this.getItemCount();
                    if (position < 0 || position >= itemCount) {
                        return;
                    }
                    itemClickListener.onItemClick(position, differ.getCurrentList().get(position));
                }
            });
            this.binding.videoTextureView.setListener(this::hideCover);
        }

        public void resumePlayback() {
            // selected is set first so that the bindMaterial call below resumes the video as soon
            // as it finds the file.
            this.selected = true;
            if (this.expanded) {
                this.binding.videoTextureView.onResume();
            } else {
                // A page whose file was missing at bind time is rebound once the download helper
                // reports it cached. The rebind can make it expanded and, since it is now
                // selected, start playback.
                if (MaterialDownloadHelper.isCached(this.item)) {
                    this.bindMaterial(this.item);
                }
            }
        }

        public void hideCover() {
            this.binding.coverImage.setVisibility(View.GONE);
        }

        public void bindMaterial(RemoteVideoWallPaperMaterial material) {
            this.item = material;
            // Glide.with(view) ties the request to the view's lifecycle. The placeholder shows
            // until the big image loads.
            Glide.with(this.binding.coverImage)
                    .load(material.getBig_image_url())
                    .placeholder(R.drawable.place_holder_shape)
                    .into(this.binding.coverImage);

            String mMaterialKey = MaterialDownloadHelper.getMaterialKey(material);
            // The material key is used as a file path. A null key or a missing file leaves the
            // page cover-only, with the texture view INVISIBLE so it keeps its layout space.
            if (mMaterialKey != null && new File(mMaterialKey).exists()) {
                this.expanded = true;
                this.binding.videoTextureView.setVisibility(View.VISIBLE);
                this.binding.videoTextureView.setLocalWallpaperPath(mMaterialKey);
                // Every expanded holder gets the path, but only the selected one resumes; the rest
                // stay paused behind their covers.
                if (this.selected) {
                    this.binding.videoTextureView.onResume();
                }
            } else {
                this.expanded = false;
                this.binding.videoTextureView.setVisibility(View.INVISIBLE);
            }
        }

        public void applyAudio(boolean autoPlay, float volume) {
            // autoPlay and volume are passed straight to the texture view's setSound.
            this.binding.videoTextureView.setSound(autoPlay, volume);
        }
    }
}

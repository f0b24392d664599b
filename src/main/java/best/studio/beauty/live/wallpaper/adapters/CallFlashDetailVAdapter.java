/*
 * Shows call flash materials as vertical pages, each holder with a cover image over a video
 * texture, and the list lives in an AsyncListDiffer. selectPosition and onBindViewHolder both lead
 * to resumePlayback on the holder at selectedPosition, and pauseActive undoes it. currentHolder is
 * the one shared pointer, and selectPosition replaces it without pausing the old holder, so
 * callers run pauseActive before selecting another page. Each holder keeps two flags: selected
 * (its page is current) and expanded (its file was found on disk and the texture is visible).
 * Clicks go to itemClickListener with the position and the material.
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
import best.studio.beauty.live.wallpaper.databinding.ItemCallFlashDetailPageVBinding;
import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashMaterial;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Vertical detail pager of call flash materials, as VideoWallPaperDetailVAdapter is for videos.
 * At most one holder is current: it is marked selected and plays if its video file is on disk.
 */
public class CallFlashDetailVAdapter extends RecyclerView.Adapter<CallFlashDetailVAdapter.CallFlashViewHolder> {

    public final Context context;
    /**
     * Set only while the adapter is attached; when it is null, selectPosition skips the holder
     * lookup and leaves starting playback to onBindViewHolder.
     */
    public RecyclerView recyclerView;
    public CallFlashViewHolder currentHolder;
    /**
     * Every created holder is added here; the activity releases and clears them in onDestroy.
     */
    public final ArrayList<CallFlashViewHolder> holders = new ArrayList<>();

    public CallFlashDetailVAdapter(Context context) {
        this.context = context;
    }

    /**
     * Two items are the same entry when their uniqid matches, and equal contents are decided by
     * the material's equals, so an entry whose fields changed is rebound in place rather than
     * removed and inserted.
     */
    public final DiffUtil.ItemCallback<RemoteCallFlashMaterial> diffCallback = new DiffUtil.ItemCallback<RemoteCallFlashMaterial>() {
        @Override
        public boolean areItemsTheSame(@NonNull RemoteCallFlashMaterial oldItem, @NonNull RemoteCallFlashMaterial newItem) {
            return Objects.equals(oldItem.getUniqid(), newItem.getUniqid());
        }

        @Override
        public boolean areContentsTheSame(@NonNull RemoteCallFlashMaterial oldItem, @NonNull RemoteCallFlashMaterial newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };

    /**
     * Diffs new lists off the main thread and posts the changes to this adapter; its current list
     * is what getItemCount, binding and clicks read.
     */
    public final AsyncListDiffer<RemoteCallFlashMaterial> differ = new AsyncListDiffer<>(this, diffCallback);

    public IntItemListener<Material> itemClickListener;
    /**
     * Starts at 0, so before any selectPosition call the first page plays as soon as it is bound.
     */
    public int selectedPosition;
    /**
     * Applied to each holder as it becomes current.
     */
    public boolean soundOn = true;
    public float volume = 1f;

    public void setOnItemClickListener(IntItemListener<Material> listener) {
        this.itemClickListener = listener;
    }

    public void selectPosition(int position) {
        this.selectedPosition = position;
        if (this.recyclerView != null) {
            // Null when that position has no laid-out holder yet; onBindViewHolder then starts it.
            this.currentHolder = (CallFlashViewHolder) this.recyclerView.findViewHolderForAdapterPosition(position);
            if (this.currentHolder != null) {
                this.currentHolder.resumePlayback();
                this.currentHolder.binding.videoTexture.setSound(this.soundOn, this.volume);
            }
        }
    }

    /**
     * Out-of-range positions, including -1, give null instead of throwing.
     */
    public RemoteCallFlashMaterial getItem(int position) {
        List<RemoteCallFlashMaterial> list = differ.getCurrentList();
        // For a list of 3, positions 0 to 2 return items, while 3 or -1 return null.
        return (position < 0 || position >= list.size()) ? null : list.get(position);
    }

    public void pauseActive() {
        if (this.currentHolder != null) {
            this.currentHolder.selected = false;
            // Only an expanded holder has a texture with a file; an unexpanded one already shows
            // its cover, so it only loses its selection.
            if (this.currentHolder.expanded) {
                this.currentHolder.binding.videoTexture.onPause();
                this.currentHolder.binding.coverImage.setVisibility(View.VISIBLE);
            }
            this.currentHolder = null;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @NonNull
    @Override
    public CallFlashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCallFlashDetailPageVBinding binding = ItemCallFlashDetailPageVBinding.inflate(LayoutInflater.from(this.context), parent, false);
        CallFlashViewHolder holder = new CallFlashViewHolder(binding);
        // Grows once per created holder, not per bind, because recycled holders are bound again
        // without coming back here.
        this.holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CallFlashViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, so this get stays in range of the
        // current list.
        holder.bindMaterial(this.differ.getCurrentList().get(position));
        // Covers selectPosition running before this position had a holder.
        if (position == selectedPosition && currentHolder == null) {
            currentHolder = holder;
            holder.resumePlayback();
            holder.binding.videoTexture.setSound(soundOn, volume);
        }
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    /**
     * item, selected and expanded come from BaseGLItemViewHolder; this class sets them as it binds
     * and plays.
     */
    public class CallFlashViewHolder extends BaseGLItemViewHolder<RemoteCallFlashMaterial> {

        public final ItemCallFlashDetailPageVBinding binding;

        public CallFlashViewHolder(@NonNull ItemCallFlashDetailPageVBinding binding) {
            super(binding);
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(view -> {
                if (itemClickListener != null) {
                    // getAdapterPosition gives -1 while a list update is pending, and the range
                    // check drops such a click instead of reading the list.
                    int position = this.getAdapterPosition();
                    if (position < 0 || position >= getItemCount()) {
                        return;
                    }
                    itemClickListener.onItemClick(position, differ.getCurrentList().get(position));
                }
            });
            // The cover stays until the texture reports its first frame.
            this.binding.videoTexture.setListener(this::hideCover);
        }

        public void resumePlayback() {
            this.selected = true;
            // An expanded holder already has its path set, so resuming is enough; otherwise a file
            // that appeared after the last bind is picked up by binding again.
            if (this.expanded) {
                this.binding.videoTexture.onResume();
            } else if (MaterialDownloadHelper.isCached(this.item)) {
                // Downloaded since the last bind: rebinding picks up the file and starts it.
                this.bindMaterial(this.item);
            }
        }

        public void hideCover() {
            this.binding.coverImage.setVisibility(View.GONE);
        }

        /**
         * The cover is loaded on every bind and hidden only by the texture's first-frame callback,
         * so a page never shows an empty texture.
         */
        public void bindMaterial(RemoteCallFlashMaterial material) {
            this.item = material;
            Glide.with(this.binding.coverImage)
                    .load(material.getBig_image_url())
                    .placeholder(R.drawable.place_holder_shape)
                    .into(this.binding.coverImage);

            String materialKey = MaterialDownloadHelper.getMaterialKey(material);
            // The material key is used as a file path; with no key or no file the page stays on
            // its cover.
            if (materialKey != null && new File(materialKey).exists()) {
                this.expanded = true;
                this.binding.videoTexture.setVisibility(View.VISIBLE);
                this.binding.videoTexture.setLocalWallpaperPath(materialKey);
                // Every holder with a file gets its path, but only the selected one starts
                // playing.
                if (this.selected) {
                    this.binding.videoTexture.onResume();
                }
            } else {
                this.expanded = false;
                // INVISIBLE, unlike GONE, keeps the texture's place in the layout.
                this.binding.videoTexture.setVisibility(View.INVISIBLE);
            }
        }
    }
}

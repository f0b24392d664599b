/*
 * Shows material pages in a RecyclerView whose list is diffed off the main thread by
 * AsyncListDiffer, and keeps at most one page playing. Each holder draws the big cover image with
 * Glide. When the material's local file exists, it also shows a texture view loaded from that
 * file. The adapter tracks one selected position and holder: onBindViewHolder claims the holder
 * bound at selectedPosition when none is held, selectPosition claims one already laid out, and
 * pauseSelected releases it. Call pauseSelected before selectPosition, since selectPosition
 * replaces the held holder without pausing it.
 */
package best.studio.beauty.live.wallpaper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.download.MaterialDownloadHelper;
import app.wallpaper.model.Material;
import app.listener.IntItemListener;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.adapters.baseholder.BaseGLItemViewHolder;
import best.studio.beauty.live.wallpaper.databinding.ItemWallpaper4dDetailPageVBinding;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WallPaper4dDetailVAdapter extends RecyclerView.Adapter {

    /**
     * Set only while attached; when it is null, selectPosition records the position and leaves the
     * claim to the next bind.
     */
    public RecyclerView recyclerView;

    /**
     * Items match by uniqid so a changed material keeps its row, and equals on the contents
     * decides whether that row is rebound.
     */
    public final DiffUtil.ItemCallback<Material> diffCallback = new DiffUtil.ItemCallback<Material>() {
        @Override
        public boolean areItemsTheSame(@NonNull Material oldItem, @NonNull Material newItem) {
            return Objects.equals(oldItem.getUniqid(), newItem.getUniqid());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Material oldItem, @NonNull Material newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };

    public final Context context;
    // 用于存储所有创建的 ViewHolder
    public ArrayList<Wallpaper4dDetailViewHolder> holders;
    // 记录当前选中的 ViewHolder
    public Wallpaper4dDetailViewHolder selectedHolder;
    /**
     * Starts at 0, so the first page is claimed on its first bind unless selectPosition set
     * another position earlier.
     */
    public int selectedPosition;
    public IntItemListener<Material> onItemClickListener;
    /**
     * getItemCount, binding, getItem and the click handler all read getCurrentList, so each sees
     * the list from the last finished diff.
     */
    public final AsyncListDiffer<Material> differ = new AsyncListDiffer<>(this, diffCallback);

    public WallPaper4dDetailVAdapter(Context context) {
        this.context = context;
        this.holders = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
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

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Wallpaper4dDetailViewHolder viewHolder = (Wallpaper4dDetailViewHolder) holder;
        viewHolder.bindItem(differ.getCurrentList().get(position));

        // 如果是需要默认选中的位置，且当前没有选中的ViewHolder
        if (position == this.selectedPosition && this.selectedHolder == null) {
            this.selectedHolder = viewHolder;
            // A holder rebound while already selected keeps its selected flag, so bindItem resumes
            // it itself; this branch only makes the first claim.
            viewHolder.resumePlayback();
        }
    }

    public void pauseSelected() {
        if (this.selectedHolder != null) {
            this.selectedHolder.selected = false;
            // Only an expanded holder has a loaded texture view to pause; a cover-only page has
            // nothing playing.
            if (this.selectedHolder.expanded)
                this.selectedHolder.binding.textureView.onPause();
            // Clearing the holder lets the next bind at selectedPosition, or the next
            // selectPosition, claim a page.
            this.selectedHolder = null;
        }
    }

    public void selectPosition(int position) {
        this.selectedPosition = position;
        if (this.recyclerView != null) {
            // findViewHolderForAdapterPosition returns null for a page not laid out yet;
            // selectedHolder then stays null and onBindViewHolder claims that page once it is
            // bound.
            this.selectedHolder = (Wallpaper4dDetailViewHolder) this.recyclerView.findViewHolderForAdapterPosition(position);
            if (this.selectedHolder != null)
                this.selectedHolder.resumePlayback();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @NonNull
    public Wallpaper4dDetailViewHolder createHolder(@NonNull ViewGroup parent) {
        Wallpaper4dDetailViewHolder viewHolder = new Wallpaper4dDetailViewHolder(ItemWallpaper4dDetailPageVBinding.inflate(LayoutInflater.from(context), parent, false));
        this.holders.add(viewHolder);
        return viewHolder;
    }

    @Nullable
    public Material getItem(int position) {
        List<Material> items = differ.getCurrentList();
        // Out-of-range positions, including -1, give null instead of throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public class Wallpaper4dDetailViewHolder extends BaseGLItemViewHolder<Material> {

        public final ItemWallpaper4dDetailPageVBinding binding;

        public Wallpaper4dDetailViewHolder(@NonNull ItemWallpaper4dDetailPageVBinding binding) {
            super(binding);
            this.binding = binding;

            binding.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // getAdapterPosition returns -1 while a holder is being removed or layout is
                    // pending, so the range check drops such taps.
                    int position = getAdapterPosition();
                    int size = getItemCount();
                    if (position >= 0 && position < size)
                        onItemClickListener.onItemClick(position, differ.getCurrentList().get(position));
                }
            });
        }

        /**
         * Sets selected first, so that when the file was cached after the last bind, the rebind
         * loads it and, seeing selected, resumes the view.
         */
        public void resumePlayback() {
            this.selected = true;
            if (this.expanded) {
                binding.textureView.onResume();
            } else if (MaterialDownloadHelper.isCached(item)) {
                bindItem(item);
            }
        }

        public void bindItem(Material material) {
            // A null material leaves the holder's previous content as it was.
            if (material == null) return;
            this.item = material;

            Glide.with(binding.coverImage).load(material.getBig_image_url()).placeholder(R.drawable.ic_detail_placeholder).into(binding.coverImage);

            String localPath = MaterialDownloadHelper.getMaterialKey(this.item);
            // Example: while the file at the key path is not downloaded, the page shows only the
            // cover and expanded stays false until resumePlayback finds it cached.
            if (localPath != null && new File(localPath).exists()) {
                expanded = true;
                binding.textureView.setVisibility(View.VISIBLE);
                binding.textureView.setLocalWallpaperPath(localPath);
                binding.textureView.reloadWallpaper();

                // Unselected pages load the wallpaper but stay paused, so only the selected page
                // plays.
                if (selected) binding.textureView.onResume();
            } else {
                expanded = false;
                // INVISIBLE, unlike GONE, keeps the texture view's layout space while the cover
                // shows.
                binding.textureView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setOnItemClickListener(IntItemListener<Material> listener) {
        this.onItemClickListener = listener;
    }
}

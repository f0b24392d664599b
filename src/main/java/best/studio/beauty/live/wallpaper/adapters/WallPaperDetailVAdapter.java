/*
 * Shows material pages with a cover image and, when a matching local file exists, a wallpaper view
 * that also follows device tilt. One page at a time is selected: onBindViewHolder claims the
 * holder at selectedPosition if none is held, selectPosition claims one already laid out, and
 * pauseSelected releases it and pauses its wallpaper view. How the local path is found depends on
 * the material's class, so other Material types show only the cover. setSensorValue sends tilt
 * only to the held page.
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
import best.studio.beauty.live.wallpaper.database.models.LocalWallpaper;
import best.studio.beauty.live.wallpaper.databinding.ItemWallpaperDetailPageVBinding;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperMaterial;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WallPaperDetailVAdapter extends RecyclerView.Adapter {

    public RecyclerView recyclerView;

    /**
     * Matching by uniqid keeps a page in place when its fields change; equals decides whether that
     * page is rebound.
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
    /**
     * Each holder from createHolder is appended here; nothing in this adapter removes entries.
     */
    public ArrayList<WallpaperDetailViewHolder> holders;
    public WallpaperDetailViewHolder selectedHolder;
    /**
     * Starts at 0, so the first page is claimed on its first bind unless selectPosition set
     * another position.
     */
    public int selectedPosition;
    public IntItemListener<Material> onItemClickListener;
    public final AsyncListDiffer<Material> differ = new AsyncListDiffer<>(this, diffCallback);

    public WallPaperDetailVAdapter(Context context) {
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
        // While detached, selectPosition only records the position until the adapter is attached
        // again.
        this.recyclerView = null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallpaperDetailViewHolder viewHolder = (WallpaperDetailViewHolder) holder;
        viewHolder.bindItem(differ.getCurrentList().get(position));

        // 如果是需要默认选中的位置，且当前没有选中的ViewHolder
        if (position == this.selectedPosition && this.selectedHolder == null) {
            this.selectedHolder = viewHolder;
            // Resuming here completes a selectPosition call made before this page was laid out.
            viewHolder.resumePlayback();
        }
    }

    public void pauseSelected() {
        if (this.selectedHolder != null) {
            this.selectedHolder.selected = false;
            // Only an expanded page has a loaded wallpaper view to pause.
            if (this.selectedHolder.expanded)
                this.selectedHolder.binding.wallPaper.onPause();
            // Nulling this allows the next claim; call this method before selectPosition, which
            // overwrites selectedHolder without pausing the old holder.
            this.selectedHolder = null;
        }
    }

    public void selectPosition(int position) {
        this.selectedPosition = position;
        if (this.recyclerView != null) {
            // Returns null for a page not yet laid out; onBindViewHolder then claims it when it is
            // bound.
            this.selectedHolder = (WallpaperDetailViewHolder) this.recyclerView.findViewHolderForAdapterPosition(position);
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
    public WallpaperDetailViewHolder createHolder(@NonNull ViewGroup parent) {
        WallpaperDetailViewHolder viewHolder = new WallpaperDetailViewHolder(ItemWallpaperDetailPageVBinding.inflate(LayoutInflater.from(context), parent, false));
        this.holders.add(viewHolder);
        return viewHolder;
    }

    @Nullable
    public Material getItem(int position) {
        List<Material> items = differ.getCurrentList();
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public class WallpaperDetailViewHolder extends BaseGLItemViewHolder<Material> {
        public final ItemWallpaperDetailPageVBinding binding;

        public WallpaperDetailViewHolder(@NonNull ItemWallpaperDetailPageVBinding binding) {
            super(binding);
            this.binding = binding;
            binding.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    int position = getAdapterPosition();
                    int size = getItemCount();
                    // Taps while getAdapterPosition is -1, or past the end of the list, are
                    // ignored.
                    if (position >= 0 && position < size)
                        onItemClickListener.onItemClick(position, differ.getCurrentList().get(position));
                }
            });
        }

        /**
         * Sets selected first, so that the rebind taken when the file was cached after the last
         * bind resumes the view.
         */
        public void resumePlayback() {
            this.selected = true;
            if (this.expanded) {
                binding.wallPaper.onResume();
            } else if (MaterialDownloadHelper.isCached(item)) {
                bindItem(item);
            }
        }

        public void bindItem(Material material) {
            // A null material keeps the previous content.
            if (material == null) return;
            this.item = material;

            Glide.with(binding.coverImage)
                    .load(material.getBig_image_url())
                    .placeholder(R.drawable.ic_detail_placeholder)
                    .into(binding.coverImage);

            String localPath = null;
            // A LocalWallpaper uses its big image url as the file path and a
            // RemoteLiveWallPaperMaterial uses its material key; any other Material leaves
            // localPath null and shows only the cover.
            if (material instanceof LocalWallpaper) {
                localPath = ((LocalWallpaper) material).getBig_image_url();
            } else if (material instanceof RemoteLiveWallPaperMaterial) {
                localPath = MaterialDownloadHelper.getMaterialKey((RemoteLiveWallPaperMaterial) material);
            }
            // Example: for a remote material whose download is missing, exists() fails, so
            // expanded is false and the view goes INVISIBLE, keeping its space while the cover
            // shows.
            if (localPath != null && new File(localPath).exists()) {
                expanded = true;
                binding.wallPaper.setVisibility(View.VISIBLE);
                binding.wallPaper.setLocalWallpaperPath(localPath);
                binding.wallPaper.reloadWallpaper();
                // Unselected pages load their wallpaper but stay paused.
                if (selected) binding.wallPaper.onResume();
            } else {
                expanded = false;
                binding.wallPaper.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Hands the tilt to the selected page's view, which moves its image by it.
     */
    public void setSensorValue(float x, float y) {
        // No view moves while no page is held, for example after pauseSelected.
        if (this.selectedHolder != null)
            this.selectedHolder.binding.wallPaper.setOffset(x, y);
    }

    public void setOnItemClickListener(IntItemListener<Material> listener) {
        this.onItemClickListener = listener;
    }
}

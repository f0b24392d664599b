/*
 * Shows wallpaper Material items in a RecyclerView with a single row type. Lists go through
 * listDiffer, and onBindViewHolder binds each entry in place. Clicks report the plain adapter
 * position together with the item at that position. showPlaceholders decides whether null or type
 * -1 entries are drawn as header rows, and local and remote wallpapers differ in how the new badge
 * is set.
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

import best.studio.beauty.live.wallpaper.R;
import app.listener.IntItemListener;
import app.wallpaper.download.MaterialDownloadHelper;
import app.wallpaper.model.Material;

import best.studio.beauty.live.wallpaper.database.models.LocalWallpaper;
import best.studio.beauty.live.wallpaper.databinding.ItemWallpaperSelectListBinding;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperMaterial;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Objects;

public class WallPaperListSelectAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Read only inside bind, so a change shows once rows are rebound, for example through
     * refreshAll.
     */
    public boolean showPlaceholders;
    public WallPaperListSelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Identity is the uniqid and content is equals, so an edited item with the same id is rebound
     * in place.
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
    /**
     * Must stay below diffCallback, because field initializers run in textual order before the
     * constructor body.
     */
    public final AsyncListDiffer<Material> listDiffer = new AsyncListDiffer(this, diffCallback);

    @Override
    public int getItemCount() {
        return listDiffer.getCurrentList().size();
    }

    @NonNull
    public MyViewHolder createViewHolder(@NonNull ViewGroup parent) {
        ItemWallpaperSelectListBinding binding = ItemWallpaperSelectListBinding.inflate(
                LayoutInflater.from(context), parent, false);

        return new MyViewHolder(binding);
    }

    public IntItemListener<Material> itemClickListener;
    public void setOnItemClickListener(IntItemListener<Material> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    /**
     * Rebinds every current row through onBindViewHolder, so each row re-evaluates its Material.
     */
    public void refreshAll(List<String> downloadingTaskIds) {
        notifyItemRangeChanged(0,getItemCount());
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.bind(listDiffer.getCurrentList().get(position));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final ItemWallpaperSelectListBinding binding;

        public MyViewHolder(@NonNull ItemWallpaperSelectListBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // This list has no ad slots, so the adapter position is passed on directly as the
            // item's position. A value of -1 during a pending update is rejected by the bounds
            // check.
            binding.rootView.setOnClickListener(v -> {
                if(itemClickListener!=null){
                    int position = getAdapterPosition();
                    if(position>=0 && position<getItemCount()){
                        itemClickListener.onItemClick(position, listDiffer.getCurrentList().get(position));
                    }
                }
            });
        }
        public void bind(Material material) {
            // When placeholders are on, a null entry or type -1 becomes a header row. Its pending
            // Glide load is cleared so a late image cannot overwrite the recycled view.
            if(showPlaceholders && (material==null || material.getMaterialType()==-1)){
                Glide.with(binding.itemImage2).clear(binding.itemImage2);
                binding.itemImage2.setImageResource(0);
                binding.image1.setVisibility(View.VISIBLE);
                binding.itemHeaderTitle.setVisibility(View.VISIBLE);
                binding.itemVideo5.setVisibility(View.GONE);
                binding.itemImage4.setVisibility(View.GONE);

            }else{
                binding.image1.setVisibility(View.GONE);
                binding.itemHeaderTitle.setVisibility(View.GONE);
                // Uses the big image URL, where the list adapter uses the small one.
                Glide.with(binding.itemImage2)
                        .load(material.getBig_image_url())
                        .placeholder(R.drawable.shape_live_image_unloaded)
                        .centerCrop()
                        .into(binding.itemImage2);
                // Local wallpapers always hide the new badge. Remote ones show it only when is_new
                // is 1.
                if(material instanceof LocalWallpaper){
                    ((LocalWallpaper) material).getBig_image_url();
                    binding.itemImage4.setVisibility(View.GONE);
                }else if(material instanceof RemoteLiveWallPaperMaterial){
                    MaterialDownloadHelper.getMaterialKey((RemoteLiveWallPaperMaterial) material);

                    if (((RemoteLiveWallPaperMaterial) material).getIs_new()==1){
                        binding.itemImage4.setVisibility(View.VISIBLE);
                    }else {
                        binding.itemImage4.setVisibility(View.GONE);
                    }

                }
            }
        }
    }
}

/*
 * Lists wallpaper Material items and labels each row by whether it is a remote live, remote 4d,
 * remote call flash or other item. Callers feed lists through the public listDiffer, which diffs
 * them off the main thread and notifies this adapter. Every row uses one holder type; binding
 * fills the thumbnail, new badge, subtitle and kind icon. Row clicks reach itemClickListener with
 * the raw adapter position.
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
import app.wallpaper.model.Material;

import best.studio.beauty.live.wallpaper.databinding.ItemWallpaperListBinding;
import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashMaterial;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperMaterial;
import best.studio.beauty.live.wallpaper.remote.wall4d.RemoteLiveWallPaper4dMaterial;

import com.bumptech.glide.Glide;

import java.util.Objects;

public class RemoteWallPaperListAdapter extends RecyclerView.Adapter {

    /**
     * Identity is the uniqid; content equality is Material.equals, so a row is rebound only when
     * equals reports a change.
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
     * Declared after diffCallback because field initializers run in order and the differ needs a
     * non-null callback.
     */
    public final AsyncListDiffer<Material> listDiffer = new AsyncListDiffer<>(this, diffCallback);

    public final Context context;

    public IntItemListener<Material> itemClickListener;

    public RemoteWallPaperListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(IntItemListener<Material> listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    public MyViewHolder createViewHolder(@NonNull ViewGroup parent) {
        ItemWallpaperListBinding binding = ItemWallpaperListBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return listDiffer.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder vh = (MyViewHolder) holder;
        Material item = listDiffer.getCurrentList().get(position);
        // Loading into the same ImageView through Glide cancels any request a recycled holder
        // still has pending, so an old thumbnail cannot land on a new row.
        Glide.with(vh.binding.itemImage3).load(item.getSmall_image_url())
                .placeholder(R.drawable.iv_ph_material_thumb)
                .centerCrop()
                .into(vh.binding.itemImage3);

        vh.binding.itemImage4.setVisibility(item.getIs_new() == 1 ? View.VISIBLE : View.GONE);
        // The checks run in order and the first matching type wins. Any other Material class gets
        // the local label and the live icon. Every branch sets both subtitle and icon because
        // holders are recycled.
        if (item instanceof RemoteLiveWallPaperMaterial) {
            vh.binding.itemSubtitle.setText(R.string.wallpaper_resource_from_remote);
            vh.binding.itemVideo5.setImageResource(R.drawable.iv_ic_material_live);
        } else if (item instanceof RemoteLiveWallPaper4dMaterial) {
            vh.binding.itemSubtitle.setText(R.string.wallpaper_resource_from_remote_4d);
            vh.binding.itemVideo5.setImageResource(R.drawable.iv_ic_material_4d);
        } else if (item instanceof RemoteCallFlashMaterial) {
            // Call flash items reuse the 4d icon but carry their own label.
            vh.binding.itemSubtitle.setText(R.string.keyword_call_flash_pair1);
            vh.binding.itemVideo5.setImageResource(R.drawable.iv_ic_material_4d);
        } else {
            vh.binding.itemSubtitle.setText(R.string.wallpaper_resource_from_local);
            vh.binding.itemVideo5.setImageResource(R.drawable.iv_ic_material_live);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final ItemWallpaperListBinding binding;

        public MyViewHolder(@NonNull ItemWallpaperListBinding b) {
            super(b.getRoot());
            this.binding = b;
            binding.rootView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    int adapterPosition = getAdapterPosition();
                    int itemCount = getItemCount();
                    // Clicks are dropped while the row has no adapter position (-1) or lies past
                    // the current list.
                    if (adapterPosition >= 0 && adapterPosition < itemCount)
                        itemClickListener.onItemClick(adapterPosition, listDiffer.getCurrentList().get(adapterPosition));
                }
            });
            // Set once here, since no bind path hides the subtitle.
            binding.itemSubtitle.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows a grid of Material items with a native ad row after each group of rowCount × columnCount
 * items. A list given to submitList is diffed off the main thread by listDiffer, which then
 * notifies this adapter. getItemViewType marks the ad slots, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder either asks the ad holder to fetch a view from adProvider
 * or binds a Material. rowCount and columnCount drive the slot test, the ad index and the
 * ad-adjusted click index alike.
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
import ads.config.AdConfig;
import ads.config.NativeAdAdapter;
import ads.interstitial.NativeAdProvider;

import app.ads.provider.AdProvider;
import app.listener.IntItemListener;
import app.wallpaper.download.MaterialDownloadHelper;
import app.wallpaper.model.Material;

import best.studio.beauty.live.wallpaper.databinding.ItemCallFlashListBinding;
import best.studio.beauty.live.wallpaper.databinding.ItemWallpaperListNativeAdBinding;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Objects;

public class CallFlashListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are the same item when their uniqid values match (Objects.equals also pairs two null
     * ids). Content is compared with Material.equals, so a same-id item whose equals differs is
     * rebound in place.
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
     * Must stay declared after diffCallback: field initializers run in textual order, so moving it
     * above would hand the differ a null callback.
     */
    public final AsyncListDiffer<Material> listDiffer = new AsyncListDiffer<>(this, diffCallback);

    public final Context context;
    public IntItemListener<Material> itemClickListener;
    public AdProvider adProvider;

    /**
     * Group size is rowCount * columnCount, 6 by default.
     */
    public int columnCount = 2;
    public int rowCount = 3;

    /**
     * Picks the ad source once, and the fblist rollout wins over the list rollout. With neither
     * active, adProvider stays null, so ad rows are still created but left empty.
     */
    public CallFlashListAdapter(Context context) {
        this.context = context;
        if (AdConfig.isInRollout("fblist_native_adshow")) {
            adProvider = new NativeAdProvider(this.context);
        } else if (AdConfig.isInRollout("list_native_adshow")) {
            adProvider = new NativeAdAdapter(this.context);
        }
    }

    public void setOnItemClickListener(IntItemListener<Material> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Diffing is asynchronous: getCurrentList and getItemCount keep returning the previous list
     * until the differ commits the new one.
     */
    public void submitList(List<Material> list) {
        listDiffer.submitList(list);
    }

    @Override
    public int getItemCount() {
        // The count is the list size alone; ad rows are not added on top of it.
        return listDiffer.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // An ad slot is any position whose distance past the first group is a multiple of group
        // size plus one: 6, 13, 20 with the defaults. For positions 1 to 5 the remainder is
        // negative and nonzero, and position 0 is excluded explicitly.
        if (position > 0 && (position - rowCount * columnCount) % (rowCount * columnCount + 1) == 0)
            return 1;
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeAdViewHolder) {
            ((NativeAdViewHolder) holder).refreshAd();
        } else {
            ((MyViewHolder) holder).bind(listDiffer.getCurrentList().get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            ItemWallpaperListNativeAdBinding binding = ItemWallpaperListNativeAdBinding.inflate(LayoutInflater.from(context), parent, false);
            return new NativeAdViewHolder(binding);
        } else {
            ItemCallFlashListBinding binding = ItemCallFlashListBinding.inflate(LayoutInflater.from(context), parent, false);
            return new MyViewHolder(binding);
        }
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public final ItemWallpaperListNativeAdBinding binding;

        /**
         * When the provider reports a loaded ad, refreshAd runs again so the ready view fills the
         * frame.
         */
        public final AdProvider.AdProviderListener adListener = new AdProvider.AdProviderListener() {
            @Override
            public void onAdLoaded() {
                refreshAd();
            }

            @Override
            public void onAdClicked() {

            }
        };

        public NativeAdViewHolder(@NonNull ItemWallpaperListNativeAdBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public void refreshAd() {
            if (adProvider == null) return;
            // Cleared first because a recycled holder may still hold the ad view of an earlier
            // slot.
            binding.adsFrame.removeAllViews();
            // Maps the slot to an ad index: position 6 gives 6/3/2 = 1, 13 gives 2 and 20 gives 3,
            // so each slot asks for its own ad.
            int index = getAdapterPosition() / rowCount / columnCount;
            View adView = adProvider.getView(index, adListener);
            if (adView != null) {
                // An Android view can have only one parent, so an ad view still sitting in another
                // frame is detached before being added here.
                if (adView.getParent() != null)
                    ((ViewGroup) adView.getParent()).removeAllViews();
                binding.adsFrame.addView(adView);
            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final ItemCallFlashListBinding binding;

        public MyViewHolder(@NonNull ItemCallFlashListBinding b) {
            super(b.getRoot());
            this.binding = b;
            // getAdapterPosition is -1 while the row is removed or awaiting layout, so the range
            // check drops clicks on such rows.
            binding.rootView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    int adapterPosition = getAdapterPosition();
                    int itemCount = getItemCount();
                    if (adapterPosition >= 0 && adapterPosition < itemCount) {
                        // The index passed is the ad-adjusted data position, while the Material
                        // passed is read at the raw adapter position.
                        int dataPosition = getDataPosition();
                        itemClickListener.onItemClick(dataPosition, listDiffer.getCurrentList().get(adapterPosition));
                    }
                }
            });
        }
        //如果点击是广告要跳过
        public final int getDataPosition() {
            int adapterPosition = getAdapterPosition();
            final int groupSize = rowCount * columnCount;
            final int anchor = groupSize + 1; // 从第几个开始
            int offset = (adapterPosition + 1) / anchor; // 偏移量

            // Subtracts one for each ad slot at or before this row: position 5 stays 5, 7 gives
            // 8/7 = 1 and so 6, and 13 gives 14/7 = 2 and so 11.
            return adapterPosition - offset;
        }

        public void bind(Material item) {
            Glide.with(binding.leadingImage).load(item.getSmall_image_url())
                    .placeholder(R.drawable.iv_ph_material_banner)
                    .centerCrop()
                    .into(binding.leadingImage);

            MaterialDownloadHelper.getMaterialKey(item);

            // Visibility is set both ways because holders are recycled, and the badge shows only
            // when is_new is exactly 1.
            binding.trailingImage.setVisibility(item.getIs_new() == 1 ? View.VISIBLE : View.GONE);
            binding.titleText.setText(String.valueOf(item.getLike()));
            binding.subtitleText.setText(item.getItem_name());
        }
    }
}

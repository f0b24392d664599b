/*
 * Grid adapter for video wallpapers that interleaves native ad cells among material cells.
 * Materials come through an AsyncListDiffer keyed by uniqid via submitList. A position is an ad
 * cell when it lies rows*columns past an ad block boundary; with 3 rows and 2 columns, positions
 * 6, 13 and 20 are ads. Ad cells ask the AdProvider chosen at construction for a view and refill
 * themselves when it reports a loaded ad. Taps on material cells report the position with
 * preceding ads removed, computed by getDataPosition.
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

import ads.config.AdConfig;
import ads.config.NativeAdAdapter;
import ads.interstitial.NativeAdProvider;
import app.ads.provider.AdProvider;
import app.listener.IntItemListener;
import app.wallpaper.download.MaterialDownloadHelper;
import app.wallpaper.model.Material;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.ItemVideoWallpaperListBinding;
import best.studio.beauty.live.wallpaper.databinding.ItemWallpaperListNativeAdBinding;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Objects;

public class VideoWallPaperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * columns and rows together set the ad spacing: one ad after every rows*columns materials.
     */
    public int columns = 2;
    public int rows = 3;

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

    public final AsyncListDiffer<Material> differ = new AsyncListDiffer<>(this, diffCallback);

    public IntItemListener<Material> itemClickListener;
    /**
     * Left null when neither rollout flag is active. Ad cells then stay empty, because inflateAd
     * returns early.
     */
    public AdProvider adProvider;


    public VideoWallPaperListAdapter(Context context) {
        this.context = context;
        // 加载原生广告
        if (AdConfig.isInRollout("fblist_native_adshow")) {
            this.adProvider = new NativeAdProvider(context);
        }else if (AdConfig.isInRollout("list_native_adshow")) {
            this.adProvider = new NativeAdAdapter(context);
        }
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each block is rows*columns materials plus one ad, a period of 7 with the defaults.
        // Example: position 13 gives (13-6)%7 = 0, so it is an ad; position 12 gives 6%7, so it is
        // a material. Positions below 6 give negative remainders that are never 0.
        return (position> 0 && (position - (rows * columns)) %(rows * columns + 1) == 0)? 1: 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad cells still occupy positions within the submitted list's size, so the material at an
        // ad position is not shown by this adapter.
        if (holder instanceof NativeAdViewHolder) {
            ((NativeAdViewHolder)holder).inflateAd();
        } else {
            ((MyViewHolder)holder).bindItem(this.differ.getCurrentList().get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            ItemWallpaperListNativeAdBinding binding = ItemWallpaperListNativeAdBinding.inflate(LayoutInflater.from(context), parent, false);
            return new NativeAdViewHolder(binding);
        }
        ItemVideoWallpaperListBinding binding = ItemVideoWallpaperListBinding.inflate(
                LayoutInflater.from(context), parent, false);
        return new MyViewHolder(binding);
    }

    public void setOnItemClickListener(IntItemListener<Material> listener) {
        this.itemClickListener = listener;
    }

    public void submitList(List<Material> materials) {
        this.differ.submitList(materials);
    }

    // == ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final ItemVideoWallpaperListBinding binding;

        public MyViewHolder(@NonNull ItemVideoWallpaperListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(view -> {
                if (itemClickListener != null) {
                    int position = this.getAdapterPosition();
                    int itemCount = VideoWallPaperListAdapter.this.getItemCount();
                    if (position < 0 || position >= itemCount) {
                        return;
                    }
                    // The listener gets the ad-free index from getDataPosition, while the item
                    // passed is read from the list at the raw adapter position.
                    itemClickListener.onItemClick(this.getDataPosition(), differ.getCurrentList().get(position));
                }
            });
        }

        public final int getDataPosition() {
            int position = this.getAdapterPosition();
            // Subtracts the ads that occur before this position. Example with period 7: position
            // 14 gives 14 - 15/7 = 12, position 7 gives 7 - 8/7 = 6, and position 5 gives 5 - 6/7
            // = 5.
            return position - (position + 1) / (VideoWallPaperListAdapter.this.rows * VideoWallPaperListAdapter.this.columns + 1);
        }

        public void bindItem(Material item) {
            Glide.with(this.binding.thumbImage1)
                    .load(item.getSmall_image_url())
                    .placeholder(R.drawable.screenshot)
                    .centerCrop()
                    .into(binding.thumbImage1);
            MaterialDownloadHelper.getMaterialKey(item);
            // The second image is a badge shown only when is_new equals 1.
            binding.thumbImage2.setVisibility(item.getIs_new() == 1? View.VISIBLE: View.GONE);
            // titleText shows the like count, and typeText shows the item name.
            binding.titleText.setText(String.valueOf(item.getLike()));
            binding.typeText.setText(item.getItem_name());
        }
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public final ItemWallpaperListNativeAdBinding binding;
        public final AdProvider.AdProviderListener adListener;

        public NativeAdViewHolder(@NonNull ItemWallpaperListNativeAdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.adListener = new AdProvider.AdProviderListener() {
                @Override
                public void onAdLoaded() {
                    // Lets an ad that arrives after the cell was bound fill the frame without a
                    // rebind.
                    inflateAd();
                }

                @Override
                public void onAdClicked() {

                }
            };
        }

        public void inflateAd() {
            if (VideoWallPaperListAdapter.this.adProvider == null) {
                return;
            }
            // Cleared first so a recycled ad cell never shows two ad views.
            this.binding.adsFrame.removeAllViews();
            int position = this.getAdapterPosition();
            // Turns the cell position into an ad index by integer division. Example with 3 rows
            // and 2 columns: position 6 gives 6/3/2 = 1, 13 gives 2, and 20 gives 3.
            position = position/VideoWallPaperListAdapter.this.rows/VideoWallPaperListAdapter.this.columns;
            View view = VideoWallPaperListAdapter.this.adProvider.getView(position, this.adListener);
            if (view != null) {
                // A View can have only one parent, and addView throws if it already has one. The
                // ad view is therefore detached from any frame it was shown in before.
                if (view.getParent() != null) {
                    ((ViewGroup)view.getParent()).removeAllViews();
                }
                this.binding.adsFrame.addView(view);
            }
        }
    }
}

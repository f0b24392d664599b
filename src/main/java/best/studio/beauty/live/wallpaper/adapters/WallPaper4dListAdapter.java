/*
 * Lays out material thumbnails in a grid and mixes native ad cells into it by position.
 * getItemViewType marks one ad slot after every rows*columns cells. onCreateViewHolder builds an
 * ad or thumbnail holder from that type, and onBindViewHolder dispatches on the holder's class.
 * The constructor picks the ad provider once from the ad config, and all ad holders share it, each
 * asking it for the view of its own slot.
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

import ads.config.AdConfig;
import ads.config.NativeAdAdapter;
import ads.interstitial.NativeAdProvider;
import app.ads.provider.AdProvider;
import app.ads.provider.AdProvider.AdProviderListener;
import app.wallpaper.model.Material;
import app.wallpaper.model.WallpaperConfig;
import app.listener.IntItemListener;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.databinding.ItemWallpaper4dListBinding;
import best.studio.beauty.live.wallpaper.databinding.ItemWallpaperListNativeAdBinding;

import com.bumptech.glide.Glide;

import java.util.Objects;

public class WallPaper4dListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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
    public IntItemListener<Material> onItemClickListener;
    public final AsyncListDiffer<Material> differ = new AsyncListDiffer<>(this, diffCallback);

    public WallPaper4dListAdapter(Context context) {
        this.context = context;

        // The fblist flag is checked first, so it wins when both are enabled; with neither,
        // nativeAdProvider stays null and ad cells get no ad view.
        if (AdConfig.isEnabled("fblist_native_adshow")) {
            this.nativeAdProvider = new NativeAdProvider(context);
        } else if (AdConfig.isEnabled("list_native_adshow")) {
            this.nativeAdProvider = new NativeAdAdapter(context);
        }
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // With rows = columns = 3, positions 9, 19 and 29 are ad slots, since (9-9)%10 and
        // (19-9)%10 are 0; positions below 9 give a negative remainder, and position 0 is excluded
        // outright.
        return position > 0 && ((position - rows * columns) % (rows * columns + 1)) == 0 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, fixed by the view type at creation, decides whether an ad or a
        // thumbnail is filled in.
        if (holder instanceof NativeAdViewHolder)
            ((NativeAdViewHolder) holder).bindAd();
        else
            ((MyViewHolder) holder).bind(differ.getCurrentList().get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Create a holder for the native ad layout
            ItemWallpaperListNativeAdBinding adBinding = ItemWallpaperListNativeAdBinding.inflate(LayoutInflater.from(context), parent, false);
            return new NativeAdViewHolder(adBinding);
        } else {
            ItemWallpaper4dListBinding itemBinding = ItemWallpaper4dListBinding.inflate(LayoutInflater.from(context), parent, false);
            return new MyViewHolder(itemBinding);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final ItemWallpaper4dListBinding binding;

        public MyViewHolder(@NonNull ItemWallpaper4dListBinding binding) {
            super(binding.rootView);
            this.binding = binding;

            binding.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // Taps while getAdapterPosition is -1 or past the list are dropped.
                    int position = getAdapterPosition();
                    int size = getItemCount();
                    if (position >= 0 && position < size)
                        onItemClickListener.onItemClick(getDataPosition(), differ.getCurrentList().get(position));
                }
            });
        }

        // 去掉广告位后的数据位置
        public final int getDataPosition() {
            int position = getAdapterPosition();
            // Subtracts the ad slots at or before this position: with blocks of 10, position 20
            // gives 20 - 21/10 = 18, because ads sit at 9 and 19.
            return position - (position + 1) / (rows * columns + 1);
        }

        public void bind(Material material) {
            String imageUrl = material.getSmall_image_url();

            String path = null;
            if (wallpaperConfig != null && (wallpaperConfig.wallpaperType == 0 || wallpaperConfig.wallpaperType == WallpaperConfig.TYPE_STATIC_WALLPAPER)) {
                path = wallpaperConfig.wallpaperPath;
            }

            // centerCrop fills the grid cell, and the placeholder shows until the small image
            // arrives.
            Glide.with(binding.thumbImage1).load(imageUrl).placeholder(R.drawable.ic_list_placeholder).centerCrop().into(binding.thumbImage1);

            // The second image shows only when is_new equals 1; otherwise GONE removes it from the
            // layout.
            binding.thumbImage2.setVisibility(material.getIs_new() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public final ItemWallpaperListNativeAdBinding binding;
        public final AdProviderListener adListener;

        public NativeAdViewHolder(@NonNull ItemWallpaperListNativeAdBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // onAdLoaded rebinds this holder, so an ad that arrives after the first bind is still
            // placed in the frame.
            this.adListener = new AdProviderListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdLoaded() {
                    NativeAdViewHolder.this.bindAd();
                }
            };
        }

        public void bindAd() {
            // With no provider, the frame is left untouched.
            if (nativeAdProvider == null) return;
            binding.adsFrame.removeAllViews();
            // Turns the position into an ad slot index: position 9 gives 9/3/3 = 1, 19 gives 2 and
            // 29 gives 3, so each slot asks the provider for its own ad.
            int row = getAdapterPosition() / rows / columns;
            View view = nativeAdProvider.getView(row, this.adListener);
            if (view != null) {
                // A View can have only one parent, so the provider's view is first detached from
                // the container that held it, or addView would throw.
                if (view.getParent() != null)
                    ((ViewGroup) view.getParent()).removeAllViews();
                binding.adsFrame.addView(view);
            }
        }
    }

    @Nullable
    public AdProvider nativeAdProvider;
    /**
     * The grid keeps rows * columns data cells between ad slots; getItemViewType, getDataPosition
     * and bindAd all read these values.
     */
    public int columns = 3, rows = 3;
    public WallpaperConfig wallpaperConfig;

    public void setOnItemClickListener(IntItemListener<Material> listener) {
        this.onItemClickListener = listener;
    }
}

/*
 * Shows wallpaper Material items in a RecyclerView and turns some positions into native ad rows:
 * with the default sizes, 9, 19, 29 and so on. Lists are submitted through listDiffer, which
 * compares them off the main thread and then notifies this adapter. getItemViewType picks a row
 * type by position, and onBindViewHolder either fills an ad frame from nativeAdLoader or binds the
 * material. The flags adsEnabled, expanded and edgeTracking are read only during binding, so
 * changing them affects a row only once it is rebound, which toggleExpanded forces. Click
 * callbacks report a data position that subtracts the ad slots before the row.
 */
package best.studio.beauty.live.wallpaper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import best.studio.beauty.live.wallpaper.R;
import ads.config.AdConfig;
import ads.config.NativeAdAdapter;
import ads.interstitial.NativeAdProvider;
import app.ads.provider.AdProvider;
import app.listener.IntItemConsumer;
import app.listener.IntItemListener;
import app.listener.ViewItemListener;
import app.wallpaper.model.Material;

import best.studio.beauty.live.wallpaper.databinding.ItemWallpaperListBinding;
import best.studio.beauty.live.wallpaper.databinding.ItemWallpaperListNativeAdBinding;

import com.bumptech.glide.Glide;

import java.util.Objects;

public class WallPaperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public final Context context;
    public boolean adsEnabled;
    /**
     * While adsEnabled and edgeTracking are set, these receive the root view of the last and first
     * bound rows. setValue must run on the main thread, which is where binding happens.
     */
    public MutableLiveData<View> lastAdView = new MutableLiveData<>();
    public MutableLiveData<View> firstAdView = new MutableLiveData<>();
    public boolean edgeTracking;
    /**
     * Only the product B = itemsPerBlock * adInterval is used for slot placement, so the defaults
     * of 3 and 3 give B = 9.
     */
    public int adInterval = 3;
    public int itemsPerBlock = 3;
    public AdProvider nativeAdLoader;
    public boolean expanded;

    /**
     * The first rollout flag wins if both are on. With neither, nativeAdLoader stays null and ad
     * rows are left empty.
     */
    public WallPaperListAdapter(Context context) {
        this.context = context;
        if (AdConfig.isInRollout("fblist_native_adshow")){
            nativeAdLoader = new NativeAdProvider(this.context);
        }else if (AdConfig.isInRollout("list_native_adshow")) {
            nativeAdLoader = new NativeAdAdapter(this.context);
        }
    }

    /**
     * Does nothing unless adsEnabled. Otherwise it flips expanded and rebinds every row so bind
     * can show or hide image1.
     */
    public void toggleExpanded(){
        if (adsEnabled) {
            expanded = !expanded;
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    /**
     * Items match by uniqid and count as unchanged only when equals holds, so an edited item with
     * the same id is rebound rather than removed and inserted.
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
     * Must stay below diffCallback: field initializers run in textual order before the constructor
     * body, so the callback already exists when the differ is built.
     */
    public final AsyncListDiffer<Material> listDiffer = new AsyncListDiffer(this, diffCallback);

    @Override
    public int getItemCount() {
        return listDiffer.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // With B = 9, (position - 9) % 10 == 0 holds for 9, 19, 29 and so on. Positions 1 to 8
        // give negative remainders in Java and stay regular rows. getItemCount counts only list
        // entries, so an ad row takes the place of the entry at its index.
        if (position > 0 && (position - (itemsPerBlock * adInterval)) % ((itemsPerBlock * adInterval) + 1) == 0) {
            return 1; // Native ad type
        }
        return 0; // Regular item type
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Create Native Ad View Holder
            ItemWallpaperListNativeAdBinding binding = ItemWallpaperListNativeAdBinding.inflate(
                    LayoutInflater.from(context), parent, false);

            return new NativeAdViewHolder(binding);
        } else {
            // Create Normal Item View Holder
            ItemWallpaperListBinding binding = ItemWallpaperListBinding.inflate(
                    LayoutInflater.from(context), parent, false);

            return new MyViewHolder(binding);
        }
    }

    public IntItemListener<Material> itemClickListener;
    public void setOnItemClickListener(IntItemListener<Material> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public IntItemConsumer<Material> itemLongClickListener;
    public void setOnItemLongClickListener(IntItemConsumer<Material> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
    public ViewItemListener<Material> itemViewClickListener;
    public void setOnItemViewClickListener(ViewItemListener<Material> itemClickListener) {
        this.itemViewClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows are told apart by holder class, which matches the type chosen in
        // onCreateViewHolder.
        if (holder instanceof NativeAdViewHolder) {
            ((NativeAdViewHolder) holder).refreshAd();
        }else {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.bind(listDiffer.getCurrentList().get(position));
            if (adsEnabled && edgeTracking) {
                // In a one-item list, position 0 is also the last, so only lastAdView is updated
                // for it.
                if (position == getItemCount() - 1 && getItemCount() > 0) {
                    lastAdView.setValue(viewHolder.binding.rootView);
                } else if (position == 0 && getItemCount() > 1
                ) {
                    firstAdView.setValue(viewHolder.binding.rootView);
                }
            }
        }
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public final ItemWallpaperListNativeAdBinding binding;

        public NativeAdViewHolder(@NonNull ItemWallpaperListNativeAdBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        public final AdProvider.AdProviderListener adListener = new AdProvider.AdProviderListener() {
            @Override
            public void onAdClicked() {

            }
            @Override
            public void onAdLoaded() {
                refreshAd();
            }
        };

        /**
         * Runs on every bind and again when the loader reports a load. It first empties the frame
         * of any ad left from this recycled holder's previous position.
         */
        public void refreshAd() {
            if (nativeAdLoader == null) {
                return;
            }

            binding.adsFrame.removeAllViews();
            final int position = getAdapterPosition();
            // Integer division maps slots 9, 19 and 29 to indexes 1, 2 and 3 (19/3 = 6, then 6/3 =
            // 2). A pending position of -1 gives 0, because Java division truncates toward zero.
            final int adIndex = position / itemsPerBlock / adInterval;

            View adView = nativeAdLoader.getView(adIndex,adListener);
            if (adView != null) {
                // A View may have only one parent and addView throws otherwise, so an ad view the
                // loader hands out again is first detached from the frame that held it.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
                binding.adsFrame.addView(adView);
            }
        }
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final ItemWallpaperListBinding binding;

        public MyViewHolder(@NonNull ItemWallpaperListBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // The position is read at click time, not bind time, so a moved or recycled holder
            // reports its current item. A position of -1 during a pending update fails the bounds
            // check.
            binding.rootView.setOnClickListener(v -> {
                if(itemClickListener!=null){
                    int position = getAdapterPosition();
                    if(position>=0 && position<getItemCount()){
                        itemClickListener.onItemClick(getDataPosition(), listDiffer.getCurrentList().get(position));
                    }
                }
            });
            binding.rootView.setOnLongClickListener(v -> {
                if(itemLongClickListener!=null){
                    // getAdapterPosition() is -1 while an update is pending, which the bounds
                    // check rejects.
                    int position = getAdapterPosition();
                    if(position>=0 && position<getItemCount()){
                        itemLongClickListener.onItemLongClick(getDataPosition(), listDiffer.getCurrentList().get(position));
                    }
                    return true;
                }
                return false;
            });
            binding.image1.setOnClickListener(v -> {
                if(itemViewClickListener!=null){
                    int position = getAdapterPosition();
                    if(position>=0 && position<getItemCount()){
                        itemViewClickListener.onItemViewClick(v, getDataPosition(), listDiffer.getCurrentList().get(position));
                    }
                }
            });
        }

        // Adapter position minus the ad slots placed before it
        public final int getDataPosition(){
            int adapterPosition = getAdapterPosition();
            // With B + 1 = 10, positions 0 to 8 count no ads, and 10 counts one, so position 10
            // maps to 9 and position 20 maps to 18.
            int numAds = (adapterPosition+1) / (itemsPerBlock * adInterval + 1);
            return adapterPosition-numAds;
        }

        public void bind(Material material) {

            // When ads are enabled, a null entry or material type -1 is drawn as a header row. The
            // Glide load is cleared so a late image cannot land in the reused view, and the
            // thumbnail, badge, video and expand button are hidden.
            if(adsEnabled && (material==null || material.getMaterialType()==-1)){
                Glide.with(binding.itemImage3).clear(binding.itemImage3);
                binding.itemImage3.setImageResource(0);
                binding.itemImage4.setVisibility(View.GONE);
                binding.image2.setVisibility(View.VISIBLE);
                binding.itemHeaderTitle.setVisibility(View.VISIBLE);
                binding.itemVideo5.setVisibility(View.GONE);
                binding.image1.setVisibility(View.GONE);

            }else{
                binding.image2.setVisibility(View.GONE);
                binding.itemHeaderTitle.setVisibility(View.GONE);
                // image1 follows the adapter-wide expanded flag, which toggleExpanded flips before
                // rebinding all rows.
                if(!expanded){
                    binding.image1.setVisibility(View.GONE);
                }else {
                    binding.image1.setVisibility(View.VISIBLE);
                }
                // Loads the small image URL, cropped to fill, and shows the unloaded shape until
                // the image arrives.
                Glide.with(binding.itemImage3)
                        .load(material.getSmall_image_url())
                        .placeholder(R.drawable.shape_live_image_unloaded)
                        .centerCrop()
                        .into(binding.itemImage3);

                // An is_new value of 1 shows the badge and any other value hides it. Both branches
                // set visibility because the holder is reused.
                if (material.getIs_new()==1){
                    binding.itemImage4.setVisibility(View.VISIBLE);
                }else {
                    binding.itemImage4.setVisibility(View.GONE);
                }

            }


        }
    }
}

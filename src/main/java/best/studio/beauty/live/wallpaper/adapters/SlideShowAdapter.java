/*
 * Lists slideshow playlists. Each row shows up to four cover thumbnails, an image count, and a
 * caption button whose look depends on whether the playlist is the one applied as wallpaper. The
 * constructor builds both caption styles once: gradient-shaded text with a gradient outline, and
 * plain text on a default background. onBindViewHolder checks each Playlist against
 * wallpaperConfig and the live wallpaper state to pick a style, and publishes the caption view
 * through focusedViewLive when the list holds exactly one playlist. Row taps go to
 * itemClickListener, and taps on the caption and three image views go to itemViewClickListener.
 */
package best.studio.beauty.live.wallpaper.adapters;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import best.studio.beauty.live.wallpaper.R;
import app.common.util.AppUtils;
import app.listener.IntItemListener;
import app.listener.ViewItemListener;
import app.wallpaper.model.WallpaperConfig;

import best.studio.beauty.live.wallpaper.database.models.Playlist;
import best.studio.beauty.live.wallpaper.databinding.ItemSlideshowListBinding;

import com.bumptech.glide.Glide;

import com.blankj.utilcode.util.SpanUtils;

import java.util.List;
import java.util.Objects;

public class SlideShowAdapter extends RecyclerView.Adapter {

    public final DiffUtil.ItemCallback<Playlist> diffCallback = new DiffUtil.ItemCallback<Playlist>() {
        @Override
        public boolean areItemsTheSame(@NonNull Playlist oldItem, @NonNull Playlist newItem) {
            // Identity is the playlist id; the old item's id must not be null, since equals is
            // called on it.
            return oldItem.getPlaylistId().equals(newItem.getPlaylistId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Playlist oldItem, @NonNull Playlist newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };

    public final AsyncListDiffer<Playlist> listDiffer = new AsyncListDiffer<>(this, diffCallback);
    public final SpannableStringBuilder gradientText;
    public final String plainText;
    public final Drawable gradientBackground;
    public final Drawable plainBackground;
    public RecyclerView recyclerView;
    public final Context context;
    public IntItemListener<Playlist> itemClickListener;
    public ViewItemListener<Playlist> itemViewClickListener;
    public WallpaperConfig wallpaperConfig;

    /**
     * Receives the caption view of the only row when the list holds exactly one playlist.
     */
    public MutableLiveData<View> focusedViewLive = new MutableLiveData<>();

    public SlideShowAdapter(Context context) {
        this.context = context;
        int start = this.context.getResources().getColor(R.color.colorPrimary);
        int end = this.context.getResources().getColor(R.color.colorAccent);
        // The caption is laid out as 160dp wide; this width positions the text gradient and sizes
        // the gradient outline.
        float widthDp = 160f;
        float widthPx = AppUtils.dpToPx(widthDp);
        //设置画笔字体大小
        Paint mPaint = new Paint();
        float mTextSize = AppUtils.spToPx(14);
        mPaint.setTextSize(mTextSize);
        //设置字符串
        float middleX;//渲染起始点
        float textLen;//字符串的长度，单位px
        // plainText marks an applied playlist whose live wallpaper is running; gradientText marks
        // every other state.
        plainText = this.context.getString(R.string.wallpaper_settled);
        String originText = this.context.getString(R.string.wallpaper_setting);
        textLen = mPaint.measureText(originText);//得到总长度
        middleX = widthPx / 2f - textLen / 2f;//居中
        // The shader spans just the measured text centred within the width. For example, a 480px
        // width and 120px text give middleX 180 and a gradient from 180 to 300, so the colour runs
        // from colorPrimary to colorAccent across the words.
        LinearGradient textGradient = new LinearGradient(middleX, 0, middleX + textLen, 0, start, end, Shader.TileMode.REPEAT);
        gradientText = new SpanUtils().append(originText).setShader(textGradient).create();

        gradientBackground = AppUtils.createGradientStrokeDrawable(
                AppUtils.dpToPx(25f),
                AppUtils.dpToPx(1f),
                widthPx, start, end);

        plainBackground = ContextCompat.getDrawable(AppUtils.getAppContext(), R.drawable.bg_btn_default);
    }

    public void setOnItemClickListener(IntItemListener<Playlist> listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemViewClickListener(ViewItemListener<Playlist> listener) {
        this.itemViewClickListener = listener;
    }

    @NonNull
    public MyViewHolder createViewHolder(@NonNull ViewGroup parent) {
        ItemSlideshowListBinding binding = ItemSlideshowListBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return listDiffer.getCurrentList().size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored on attach; onDetachedFromRecyclerView does not clear it.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder vh = (MyViewHolder) holder;
        Playlist item = listDiffer.getCurrentList().get(position);
        CharSequence text;
        String activatedPlaylist = null;
        // wallpaperConfig is read at bind time, so rows show a change only once they are rebound.
        if (wallpaperConfig != null) {
            if (wallpaperConfig.wallpaperType == WallpaperConfig.TYPE_PLAYLIST_WALLPAPER)
                activatedPlaylist = wallpaperConfig.playlistName;
        }
        // Rows need at least two cover URLs, since index 1 is read in every branch below. The
        // title shows the full count even when more than four exist.
        List<String> urls = item.getCover_urls();
        vh.binding.titleText.setText(context.getResources().getString(R.string.hint_slideshow_image_count, urls.size()));
        Glide.with(context).load(urls.get(0)).into(vh.binding.thumbImage3);
        // thumbImage4 always gets the last URL shown. With four or more URLs, URLs 0 to 3 go to
        // images 3, 5, 6 and 4. With three, image 6 is hidden and URL 2 goes to image 4. With two,
        // only images 3 and 4 are filled. Visibility is set in every branch because holders are
        // recycled.
        if (urls.size() > 3) {
            vh.binding.thumbImage5.setVisibility(View.VISIBLE);
            vh.binding.thumbImage6.setVisibility(View.VISIBLE);
            Glide.with(context).load(urls.get(1)).into(vh.binding.thumbImage5);
            Glide.with(context).load(urls.get(2)).into(vh.binding.thumbImage6);
            Glide.with(context).load(urls.get(3)).into(vh.binding.thumbImage4);
        } else if (urls.size() > 2) {
            vh.binding.thumbImage5.setVisibility(View.VISIBLE);
            vh.binding.thumbImage6.setVisibility(View.GONE);
            Glide.with(context).load(urls.get(1)).into(vh.binding.thumbImage5);
            Glide.with(context).load(urls.get(2)).into(vh.binding.thumbImage4);
        } else {
            vh.binding.thumbImage5.setVisibility(View.GONE);
            vh.binding.thumbImage6.setVisibility(View.GONE);
            Glide.with(context).load(urls.get(1)).into(vh.binding.thumbImage4);
        }
        // A playlist is active only when the config is a playlist wallpaper and its playlistName
        // equals this item's id. An active playlist with a running live wallpaper gets the
        // disabled plain caption. An active but not running one, or any other playlist, gets the
        // enabled gradient caption, and non-active rows also show thumbImage1.
        if (activatedPlaylist != null && activatedPlaylist.equals(item.getPlaylistId())) {
            vh.binding.thumbImage1.setVisibility(View.GONE);
            if (AppUtils.isLiveWallpaperActive()) {
                text = plainText;
                vh.binding.captionText.setBackground(plainBackground);
                vh.binding.captionText.setEnabled(false);
            } else {
                text = gradientText;
                vh.binding.captionText.setBackground(gradientBackground);
                vh.binding.captionText.setEnabled(true);
            }
        } else {
            vh.binding.thumbImage1.setVisibility(View.VISIBLE);
            text = gradientText;
            vh.binding.captionText.setBackground(gradientBackground);
            vh.binding.captionText.setEnabled(true);
        }
        vh.binding.captionText.setText(text);

        // Fires only for a single-item list, on that item's bind. LiveData.setValue needs the main
        // thread, which is where binding runs.
        if (position == 0 && getItemCount() == 1) {
            focusedViewLive.setValue(vh.binding.captionText);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ItemSlideshowListBinding binding;

        public MyViewHolder(@NonNull ItemSlideshowListBinding b) {
            super(b.getRoot());
            this.binding = b;
            this.binding.rootView.setOnClickListener((view) -> {
                if (itemClickListener != null) {
                    int adapterPosition = getAdapterPosition();
                    int itemCount = getItemCount();
                    if (adapterPosition >= 0 && adapterPosition < itemCount)
                        itemClickListener.onItemClick(adapterPosition, listDiffer.getCurrentList().get(adapterPosition));
                }
            });
            // These four views share onClick, so the listener tells them apart by the view it
            // receives.
            this.binding.thumbImage1.setOnClickListener(this);
            this.binding.thumbImage7.setOnClickListener(this);
            this.binding.captionText.setOnClickListener(this);
            this.binding.thumbImage2.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Taps are dropped while the row has no valid adapter position or lies past the
            // current list.
            if (itemViewClickListener != null) {
                int adapterPosition = getAdapterPosition();
                int itemCount = getItemCount();
                if (adapterPosition >= 0 && adapterPosition < itemCount)
                    itemViewClickListener.onItemViewClick(v, adapterPosition, listDiffer.getCurrentList().get(adapterPosition));
            }
        }
    }
}

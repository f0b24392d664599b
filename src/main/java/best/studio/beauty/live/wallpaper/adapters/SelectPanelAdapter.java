/*
 * Shows a strip of images, one per string in the list, each loaded by Glide from that string.
 * Lists go in through the public listDiffer, which diffs them off the main thread and notifies
 * this adapter. A tap on a row's leading image reaches itemViewClickListener with the tapped view,
 * its position and its string.
 */
package best.studio.beauty.live.wallpaper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ViewItemListener;

import best.studio.beauty.live.wallpaper.databinding.ItemSelectPanelListBinding;

import com.bumptech.glide.Glide;

import java.util.Objects;

public class SelectPanelAdapter extends RecyclerView.Adapter {

    public final DiffUtil.ItemCallback<String> diffCallback = new DiffUtil.ItemCallback<String>() {
        @Override
        public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            // Any old string counts as the same item as any new one. The diff therefore pairs rows
            // in order and reports no moves, and a differing string at a paired row comes out as a
            // change and is rebound.
            return true;
        }

        @Override
        public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };

    /**
     * Must follow diffCallback, since field initializers run top to bottom.
     */
    public final AsyncListDiffer<String> listDiffer = new AsyncListDiffer<>(this, diffCallback);

    public final Context context;

    public ViewItemListener<String> itemViewClickListener;

    public SelectPanelAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemViewClickListener(ViewItemListener<String> listener) {
        this.itemViewClickListener = listener;
    }


    @NonNull
    public MyViewHolder createViewHolder(@NonNull ViewGroup parent) {
        ItemSelectPanelListBinding binding = ItemSelectPanelListBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return listDiffer.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder vh = (MyViewHolder) holder;
        String item = listDiffer.getCurrentList().get(position);
        // The string itself is the Glide model, so any form Glide accepts for a String, such as a
        // URL or file path, works here.
        Glide.with(context).load(item).into(vh.binding.trailingImage);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final ItemSelectPanelListBinding binding;

        public MyViewHolder(@NonNull ItemSelectPanelListBinding b) {
            super(b.getRoot());
            this.binding = b;
            // Only the leading image takes clicks, and the listener receives that view. Clicks
            // with no valid adapter position, or past the current list, are ignored.
            binding.leadingImage.setOnClickListener(v -> {
                if (itemViewClickListener != null) {
                    int adapterPosition = getAdapterPosition();
                    int itemCount = getItemCount();
                    if (adapterPosition >= 0 && adapterPosition < itemCount)
                        itemViewClickListener.onItemViewClick(v, adapterPosition, listDiffer.getCurrentList().get(adapterPosition));
                }
            });
        }
    }
}

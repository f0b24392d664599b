/*
 * RecyclerView adapter that puts each string of an AsyncListDiffer's current list into an
 * ItemConfigSelectBinding row. A tap on a row's label becomes onItemSelected(position). The differ
 * holds the only copy of the list: getItemCount and onBindViewHolder both read getCurrentList, so
 * new data reaches the adapter through differ.
 */
package best.studio.beauty.live.wallpaper.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import best.studio.beauty.live.wallpaper.databinding.ItemConfigSelectBinding;

public class ConfigSelectDialog$ConfigSelectAdapter
        extends RecyclerView.Adapter {


    public final Context context;
    public OnItemSelectListener itemSelectListener;

    /**
     * areItemsTheSame returns false for every pair, so the differ matches no old row to a new one.
     * DiffUtil therefore never consults areContentsTheSame, and each submitted list is applied as
     * removals plus insertions.
     */
    public final DiffUtil.ItemCallback<String> diffCallback
            = new DiffUtil.ItemCallback<String>() {
        @Override
        public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return true;
        }
    };
    /**
     * Passing this adapter lets the differ send its update notifications here once a diff has been
     * computed.
     */
    public final AsyncListDiffer<String> differ
            = new AsyncListDiffer<>(this, diffCallback);

    public ConfigSelectDialog$ConfigSelectAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent);
    }

    @NonNull
    public ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        ItemConfigSelectBinding binding = ItemConfigSelectBinding.inflate(LayoutInflater.from(context),
                parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ItemViewHolder.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        String configItem = differ.getCurrentList().get(position);
        itemHolder.binding.labelText.setText(configItem);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /**
     * The class is inner rather than static so its click handler can reach the adapter's
     * itemSelectListener and differ.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public final ItemConfigSelectBinding binding;

        public ItemViewHolder(@NonNull ItemConfigSelectBinding binding) {
            super(binding.rootView);
            this.binding = binding;

            binding.labelText.setOnClickListener(view -> {
                if (itemSelectListener != null) {
                    // getAdapterPosition returns NO_POSITION (-1) while a layout update is
                    // pending, and the list may have shrunk since binding. Both bounds are
                    // therefore checked before the position is reported.
                    int position = getAdapterPosition();
                    if (position >= 0 && position < differ.getCurrentList().size()) {
                        itemSelectListener.onItemSelected(position);
                    }
                }
            });
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(int pos);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }
}

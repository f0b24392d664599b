package best.studio.beauty.live.wallpaper.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item the same offset on all four sides. Callers pass the list's own left padding, so
 * the gap between two items equals the gap at the edge.
 */
public class OffsetItemDecoration extends RecyclerView.ItemDecoration {
    public final int offset;

    public OffsetItemDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(offset, offset, offset, offset);
    }
}

/*
 * Leaves a gap under every RecyclerView row, including the last, sized by the Builder from the
 * screen density.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A line of space under each row. */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    private final int height;

    ItemDividerDecoration(int height) {
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set; left, top and right stay 0.
        outRect.set(0, 0, 0, height);
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ItemDividerDecoration build() {
            // The density is cut down to a whole number with a floor of 1. For example, 2.75 gives
            // 2 px and 0.75 gives 1 px.
            return new ItemDividerDecoration(Math.max(1, (int) context.getResources().getDisplayMetrics().density));
        }
    }
}

// Stands in for androidx.recyclerview (GridLayoutManager).
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Rows of spanCount equal columns; an item may take several spans.
 */
public class GridLayoutManager extends LinearLayoutManager {

    private SpanSizeLookup mSpanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        mSpanCount = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    @Override
    int spanSizeOf(int position) {
        return mSpanSizeLookup != null ? mSpanSizeLookup.getSpanSize(position) : 1;
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}

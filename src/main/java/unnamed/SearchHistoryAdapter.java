/*
 * Keeps the keyword list it hands to BaseQuickAdapter and edits that list in place, notifying
 * after each change so the rows match it. Row and cross taps go to the OnClickOperationListener,
 * which must be set before any row is tapped.
 */
package unnamed;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.walker.R;

import java.util.ArrayList;
import java.util.List;

/** Search keywords, newest first; a row searches again, its cross removes it. */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public interface OnClickOperationListener {
        void onItemClick(String keyword);

        void onDeleteClick(int position);
    }

    private List<String> items = new ArrayList<>();
    private OnClickOperationListener listener;

    public SearchHistoryAdapter(Context context) {
        super(R.layout.item_search_history);
        setNewData(items);
    }

    public void setOnClickOperationListener(OnClickOperationListener listener) {
        this.listener = listener;
    }

    public boolean contains(String keyword) {
        return items.contains(keyword);
    }

    /**
     * New keywords go to the front. Duplicates are not refused here; contains lets a caller check
     * first.
     */
    public void add(String keyword) {
        items.add(0, keyword);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * The adapter then shows and edits the caller's own list, so later add, remove and clear calls
     * change that list too.
     */
    public void setItems(List<String> items) {
        this.items = items;
        setNewData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, String keyword) {
        helper.setText(R.id.tv_history, keyword);
        helper.itemView.setOnClickListener(v -> listener.onItemClick(keyword));
        // The position is read when the cross is tapped, not when the row was bound, so it still
        // matches the row after earlier removals.
        helper.getView(R.id.iv_history_delete).setOnClickListener(v -> listener.onDeleteClick(helper.getLayoutPosition()));
    }
}

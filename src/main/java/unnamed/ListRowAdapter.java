/*
 * A base RecyclerView adapter that shows each item as one padded TextView, using the subclass's
 * text. The adapter owns its list, so callers pass new pages in and never edit the list directly.
 * Row taps go to onRowClick with the row's current position.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The SDK's lists: one line of text per item; setData replaces the items, addData appends a page. */
public abstract class ListRowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    protected final List<T> data = new ArrayList<>();

    protected ListRowAdapter(Context context) {
        this.context = context;
    }

    /** The item's line. */
    protected abstract String text(T item);

    /**
     * Does nothing unless a subclass overrides it.
     */
    protected void onRowClick(int position) {
    }

    public void setData(List<T> items) {
        // Because the list is cleared first, setData(null) leaves the list empty and still
        // refreshes it.
        data.clear();
        addData(items);
    }

    public void addData(List<T> items) {
        // A null page adds nothing, but the list is still told it changed.
        if (items != null) {
            data.addAll(items);
        }
        // Every row is bound again, not only the new ones.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // The padding is in raw pixels, not dp.
        row.setPadding(32, 24, 32, 24);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(text(data.get(position)));
        // The position is read when the row is tapped, so it stays right after rows move. It can
        // be NO_POSITION (-1) if the item is already gone.
        holder.itemView.setOnClickListener(v -> onRowClick(holder.getAdapterPosition()));
    }
}

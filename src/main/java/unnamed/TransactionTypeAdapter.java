/*
 * Lists payment kinds by name and marks one row as selected. A click is only reported to the
 * listener, and the listener must call setSelected for the mark to move.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoria.bean.TransactionBean;

/** The filter's payment kinds; the picked one is marked. */
public class TransactionTypeAdapter extends ListRowAdapter<TransactionBean> {

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    private OnItemSelectListener listener;
    /**
     * Starts at 0, so the first row is marked before any pick.
     */
    private int selected;

    public TransactionTypeAdapter(Activity activity) {
        super(activity);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setSelected(int position) {
        selected = position;
        // Rebinding every row clears the old mark as well as drawing the new one.
        notifyDataSetChanged();
    }

    @Override
    protected String text(TransactionBean item) {
        return item.name;
    }

    @Override
    protected void onRowClick(int position) {
        if (listener != null) {
            listener.onItemSelect(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setSelected(position == selected);
        // The picked row gets an opaque colour and every other row gets transparent, so a recycled
        // view never keeps a stale mark.
        holder.itemView.setBackgroundColor(position == selected ? 0xFFC4291E : Color.TRANSPARENT);
    }
}

/*
 * Shows messages in a RecyclerView with a title, a send date and an unread dot, and forwards taps
 * to a MessageActivityClickListener. updateData replaces the contents with a copy of the given
 * list, and addData appends to it for paging; both then redraw every row. Rows are inflated from
 * item_message with the context given at construction.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表: title, send date and an unread dot; a tap goes to the listener.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private final Context mContext;
    private List<MessageBean> mList = new ArrayList<>();
    private MessageActivityClickListener mListener;

    /**
     * The message type is the category the screen shows; every category uses the same row.
     */
    public MessageAdapter(Context context, int type) {
        mContext = context;
    }

    public void updateData(List<MessageBean> list) {
        // Copies the list, so later addData calls append to this adapter's own list and never
        // change the caller's.
        mList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addData(List<MessageBean> list) {
        // Appends to the list the last updateData copied; for example, 20 rows followed by 10 more
        // gives 30 rows.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnMessageActivityClickListener(MessageActivityClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the RecyclerView attaches the
        // row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageBean bean = mList.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvDate.setText(bean.getSendDate());
        // The dot shows while the message is unopened and leaves the layout once getIsOpen is
        // true. Both branches are set because rows are reused.
        holder.vUnread.setVisibility(bean.getIsOpen() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.messageActivityClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDate;
        View vUnread;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_message_title);
            tvDate = view.findViewById(R.id.tv_message_date);
            vUnread = view.findViewById(R.id.v_message_unread);
        }
    }

    public interface MessageActivityClickListener {
        void messageActivityClick(MessageBean messageBean);
    }
}

/*
 * Lists word transfer records in two row styles, chosen by whether the transfer has been received.
 * getItemViewType maps giftUserId to a type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the row according to its holder class. updateData replaces the list and
 * addData appends a page, and both ignore null. Taps on the share link of an unreceived row go to
 * the OnItemClickListener.
 */
package cn.elrodex.walker.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.activity.model.TransferRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 字转流水
 */

public class TransferRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds the list given to updateData directly, so later addData calls append into that same
     * list object.
     */
    private List<TransferRecord> list;

    public TransferRecordAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        list = new ArrayList<>();

    }

    /**
     * 更新数据
     */
    public void updateData(List<TransferRecord> messageBeanList) {
        // A null list leaves the current rows as they are instead of clearing them.
        if (messageBeanList == null) {
            return;
        }
        this.list = messageBeanList;
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void addData(List<TransferRecord> messageBeanList) {
        if (messageBeanList == null) {
            return;
        }
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        // Appends and then refreshes the whole list rather than only the inserted range.
        this.list.addAll(messageBeanList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int giftUserId = list.get(position).getGiftUserId();
        // A positive giftUserId means the transfer was received and gives type 2; zero or negative
        // gives type 1, not received.
        if (giftUserId > 0) {

            return 2;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 1:
                viewHolder = new TransferRecordNoReceiveViewHolder(inflater.inflate(R.layout.item_transfer_record_no_receive, parent, false));

                break;
            case 2:
                viewHolder = new TransferRecordHasReceiveViewHolder(inflater.inflate(R.layout.item_transfer_record_has_receive, parent, false));
                break;
            // Any other type falls back to the received layout, although getItemViewType only
            // returns 1 or 2.
            default:
                viewHolder = new TransferRecordHasReceiveViewHolder(inflater.inflate(R.layout.item_transfer_record_has_receive, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final TransferRecord bean = list.get(position);
        // Dispatch is by holder class, which matches the type that getItemViewType chose for the
        // same position.
        if (viewHolder instanceof TransferRecordHasReceiveViewHolder) {
            TransferRecordHasReceiveViewHolder viewHolder1 = (TransferRecordHasReceiveViewHolder) viewHolder;

            viewHolder1.tvTime.setText(bean.getCreateTime());
            viewHolder1.tvTitle.setText("\"" + bean.getCouponName() + "\"字转赠成功");
            viewHolder1.tvContent.setText("已被" + bean.getGiftUserName() + "领取");


        }

        if (viewHolder instanceof TransferRecordNoReceiveViewHolder) {
            TransferRecordNoReceiveViewHolder viewHolder1 = (TransferRecordNoReceiveViewHolder) viewHolder;

            viewHolder1.tvTime.setText(bean.getCreateTime());
            viewHolder1.tvTitle.setText("\"" + bean.getCouponName() + "\"字转赠成功");
            viewHolder1.tvContent.setText("未领取");
            // Visibility is set in both branches so a recycled row does not keep another record's
            // link state.
            if (bean.isShowButton()) {
                viewHolder1.tvShareLink.setVisibility(View.VISIBLE);
            } else {
                viewHolder1.tvShareLink.setVisibility(View.GONE);
            }
            // The handler calls the listener directly, so setOnItemClickListener must be called
            // before a visible share link is tapped.
            viewHolder1.tvShareLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemClick(bean);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Reports zero when the list is null; the constructor and the null checks in updateData
        // and addData keep it non-null in practice.
        return list != null ? list.size() : 0;
    }


    class TransferRecordHasReceiveViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        TextView tvTitle;
        TextView tvContent;


        public TransferRecordHasReceiveViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    class TransferRecordNoReceiveViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        TextView tvTitle;
        TextView tvContent;
        TextView tvShareLink;


        public TransferRecordNoReceiveViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvShareLink = itemView.findViewById(R.id.tv_share_link);

        }
    }

    public interface OnItemClickListener {
        void itemClick(TransferRecord transferRecord);
    }

    private OnItemClickListener listener;

    //添加set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}

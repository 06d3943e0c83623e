/*
 * Binds gift cards into rows that show the card number, the balance and a right-hand icon whose
 * picture depends on the source set through setAdapterSource. With source 2 the icon is a checkbox
 * that reflects each card's selected flag; any other source, including the default 0, shows a
 * history icon. A tap on the icon goes to the listener with the adapter, position and card.
 * getList exposes the backing list so a caller can change selections and refresh.
 */
package cn.elrodex.walker.ui.my.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.GiftCardBean;

import java.util.List;

/**
 * Gift cards with an icon on the right: the use records in the card list, the choice tick in the
 * choose-card dialog (source 2). A tap on the icon goes to the listener.
 */
public class GiftCardAdapter extends BaseAdapter<GiftCardBean, GiftCardAdapter.ViewHolder> {

    private OnRightIvClickListener mListener;
    /**
     * This is 0 until set, and only the value 2 is tested.
     */
    private int mAdapterSource;

    public void setOnRecordClickListener(OnRightIvClickListener listener) {
        mListener = listener;
    }

    public void setAdapterSource(int adapterSource) {
        mAdapterSource = adapterSource;
    }

    public List<GiftCardBean> getList() {
        return mDatas;
    }

    @Override
    protected void convert(ViewHolder holder, GiftCardBean item, int position) {
        holder.tvCardNum.setText("卡号：" + item.getCardNum());
        holder.tvBalance.setText("余额：￥" + item.getBalance());
        if (mAdapterSource == 2) {
            holder.ivRight.setImageResource(item.isSelected() ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        } else {
            holder.ivRight.setImageResource(android.R.drawable.ic_menu_recent_history);
        }
        // The listener is set anew on each bind so it carries the current item. getAdapterPosition
        // is read at tap time, not bind time, since rows can move, and it can be NO_POSITION (-1)
        // while a row is being removed.
        holder.ivRight.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(this, holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gift_card;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCardNum;
        TextView tvBalance;
        ImageView ivRight;

        ViewHolder(View itemView) {
            super(itemView);
            tvCardNum = itemView.findViewById(R.id.tv_card_num);
            tvBalance = itemView.findViewById(R.id.tv_balance);
            ivRight = itemView.findViewById(R.id.iv_right);
        }
    }

    public interface OnRightIvClickListener {
        void onClick(GiftCardAdapter adapter, int position, GiftCardBean bean);
    }
}

/*
 * Displays recharge strategy names as single-choice chips in a RecyclerView. Each strategy carries
 * its own checked flag, and binding styles a chip from that flag. Tapping an unchecked chip clears
 * every flag in the list, checks the tapped strategy, redraws all rows and then reports the choice
 * to the listener. setNewData and clearData each replace the whole list. Because the selection
 * lives in the strategy objects, it travels with whatever list is passed in.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.model.RechargeStretegy;

import java.util.ArrayList;
import java.util.List;

public class RechargeStrategyAdapter extends RecyclerView.Adapter<RechargeStrategyAdapter.ViewHolder> {
    private Context mContext;
    private List<RechargeStretegy> mList = new ArrayList<>();
    /**
     * Must be set before any unchecked chip is tapped, because the tap handler calls it without a
     * null check.
     */
    private RechargeStrategyClickListener rechargeStrategyClickListener;

    public void setRechargeStrategyClickListener(RechargeStrategyClickListener rechargeStrategyClickListener) {
        this.rechargeStrategyClickListener = rechargeStrategyClickListener;
    }

    public RechargeStrategyAdapter(Context context) {
        mContext = context;
    }

    /**
     * The caller's list is kept as is, including any items already flagged as checked, so the
     * initial styling follows the data.
     */
    public void setNewData(List<RechargeStretegy> mList) {
        this.mList = mList;
        this.notifyDataSetChanged();
    }

    public void clearData() {
        // Assigns a new empty list instead of emptying the old one, so a list the caller passed to
        // setNewData is left unchanged.
        this.mList = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recharge_stategy, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RechargeStretegy recharge = mList.get(position);
        holder.tvStrategyName.setText(recharge.getRechargeStrategyName());
        // Both branches set background and text colour, so a recycled chip does not keep the other
        // state's style.
        if (recharge.isChecked()) {
            holder.tvStrategyName.setBackgroundResource(R.drawable.shape_recharge_strategy_checked_tv);
            holder.tvStrategyName.setTextColor(mContext.getResources().getColor(R.color.c212121));
        } else {
            holder.tvStrategyName.setBackgroundResource(R.drawable.shape_recharge_strategy_unchecked_tv);
            holder.tvStrategyName.setTextColor(mContext.getResources().getColor(R.color.c5E5E5E));
        }
        holder.tvStrategyName.setOnClickListener(v -> {
            // Tapping the chip that is already checked does nothing, and the listener is not
            // called. Flags are cleared and set before notifyDataSetChanged, so the rebind paints
            // exactly one checked chip. The listener runs last, after the state has changed.
            if (!recharge.isChecked()) {
                for (RechargeStretegy re : mList) {
                    re.setChecked(false);
                }
                recharge.setChecked(true);
                notifyDataSetChanged();
                rechargeStrategyClickListener.onRechargeStrategyClick(recharge);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface RechargeStrategyClickListener {
        void onRechargeStrategyClick(RechargeStretegy recharge);
    }

    /**
     * Holds the single text view that serves as both label and tap target.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStrategyName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvStrategyName = itemView.findViewById(R.id.tv_strategy_name);
        }
    }
}

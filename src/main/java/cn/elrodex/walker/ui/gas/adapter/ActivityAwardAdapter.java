/*
 * Fills reward rows with a name and a count. The text prefix and badge background of the count
 * depend on the reward's pool type.
 */
package cn.elrodex.walker.ui.gas.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.ui.gas.bean.UserAttendActivityBean;

public class ActivityAwardAdapter extends BaseAdapter<UserAttendActivityBean, ActivityAwardAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder holder, UserAttendActivityBean item, int position) {
        holder.tvAwardName.setText(item.getPoolName());
        // Each branch sets both the text and the background. This matters because rows are
        // recycled, and a badge left from an earlier item would otherwise remain.
        switch (item.getPoolType()) {
            case 1://优惠券类型的奖励
                holder.tvAwardNum.setText("x" + item.getSendPoolCount());
                holder.tvAwardNum.setBackgroundResource(R.drawable.shape_activity_award_dialog_list_item_num_bg);
                break;
            case 2://金额
                // Setting resource 0 removes any badge drawable that the recycled view still
                // carries.
                holder.tvAwardNum.setBackgroundResource(0);
                // A negative count keeps its own minus sign and any other count gets a plus. For
                // example, -3 shows "-3", 5 shows "+5" and 0 shows "+0".
                holder.tvAwardNum.setText((item.getSendPoolCount() < 0 ? item.getSendPoolCount() + "" : "+" + item.getSendPoolCount()));
                break;
            case 3://领取礼品
                holder.tvAwardNum.setText("x" + item.getSendPoolCount());
                holder.tvAwardNum.setBackgroundResource(R.drawable.shape_activity_award_dialog_list_item_num_bg);
                break;
            case 4://领取 积分
                holder.tvAwardNum.setText("+" + item.getSendPoolCount());
                holder.tvAwardNum.setBackgroundResource(R.drawable.shape_activity_award_dialog_list_item_num_bg);
                break;
            case 5://领取 账户余额
                holder.tvAwardNum.setBackgroundResource(0);
                holder.tvAwardNum.setText((item.getSendPoolCount() < 0 ? item.getSendPoolCount() + "" : "+" + item.getSendPoolCount()));
                break;
            default:
                // Unknown pool types show a plus-prefixed count with no badge.
                holder.tvAwardNum.setText("+" + item.getSendPoolCount());
                holder.tvAwardNum.setBackgroundResource(0);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_activity_award;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvAwardName;
        private TextView tvAwardNum;

        public ViewHolder(View view) {
            super(view);
            tvAwardName = (TextView) view.findViewById(R.id.tv_award_name);
            tvAwardNum = (TextView) view.findViewById(R.id.tv_award_num);
        }
    }
}

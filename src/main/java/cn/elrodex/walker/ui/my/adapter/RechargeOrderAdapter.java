package cn.elrodex.walker.ui.my.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.RechargeOrderBean;

/**
 * Recharge records: amount, gift and balance, then station and time.
 */
public class RechargeOrderAdapter extends BaseAdapter<RechargeOrderBean, TextRowHolder> {

    @Override
    protected void convert(TextRowHolder holder, RechargeOrderBean item, int position) {
        holder.text1.setText("充值￥" + item.getRechargeAmount() + "  赠送￥" + item.getGiveAmount() + "  余额￥" + item.getBalance());
        holder.text2.setText(item.getStationName() + "  " + item.getCreatedTime());
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public TextRowHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new TextRowHolder(v);
    }
}

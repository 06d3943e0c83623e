/*
 * Lists recharge orders on the two-line row, with the amounts on top and the station and time
 * below.
 */
package cn.elrodex.walker.ui.my.adapter;

import cn.elrodex.walker.model.RechargeOrderBean;

/**
 * Recharge records: amount, gift and balance, then station and time.
 */
public class RechargeOrderAdapter extends TextRowAdapter<RechargeOrderBean> {

    @Override
    protected void convert(TextRowHolder holder, RechargeOrderBean item, int position) {
        // For example, 100, 10 and 250 read as 充值￥100  赠送￥10  余额￥250.
        holder.text1.setText("充值￥" + item.getRechargeAmount() + "  赠送￥" + item.getGiveAmount() + "  余额￥" + item.getBalance());
        holder.text2.setText(item.getStationName() + "  " + item.getCreatedTime());
    }
}

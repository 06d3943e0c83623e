/*
 * Binds refuelling order rows from OilOrderBean. convert writes the pump, fuel and volume line,
 * the order time, the amount and the station name, and a row tap opens RefuelOrderDetailActivity
 * with that order's number. getLayoutId and getHolder supply the row layout and a holder that
 * looks up its views once.
 */
package cn.elrodex.walker.ui.my.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.OilOrderBean;
import cn.elrodex.walker.ui.gas.controller.RefuelOrderDetailActivity;

public class OilOrderAdapter extends BaseAdapter<OilOrderBean, OilOrderAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder holder, OilOrderBean item, int position) {
        // The pump number, the fuel name and the volume are joined with two spaces; for example,
        // pump 3, fuel 92# and 30 litres read "3号枪  92#  30升".
        holder.tvOilOrderItemInfor.setText(item.getBatchNo() + "号枪  " + item.getProductTypeName() + "  " + item.getSaleNum() + "升");
        holder.tvOilOrderItemTime.setText(item.getCreatedTime());
        holder.tvOilOrderItemPrice.setText("￥" + item.getOrderAmount());
        holder.tvOilOrderItemStation.setText(item.getStationName());
        holder.tvOilOrderItemTime.setText(item.getCreatedTime());
        // A new listener is set on each bind and captures this row's item, so the order number it
        // sends always matches the row shown.
        holder.rlOilOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefuelOrderDetailActivity.openActivity(mContext,item.getOrderNo());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_oil_order_item;
    }

    @Override
    public OilOrderAdapter.ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new OilOrderAdapter.ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlOilOrderItem;  //全部
        private TextView tvOilOrderItemInfor;  //枪，油品，升
        private TextView tvOilOrderItemTime;  //下单时间
        private TextView tvOilOrderItemPrice;
        private TextView tvOilOrderItemStation;  //加油站


        public ViewHolder(View itemView) {
            super(itemView);
            rlOilOrderItem = itemView.findViewById(R.id.rl_oil_order_item);
            tvOilOrderItemInfor = itemView.findViewById(R.id.tv_oil_order_infor);
            tvOilOrderItemTime = itemView.findViewById(R.id.tv_oil_order_item_time);
            tvOilOrderItemPrice = itemView.findViewById(R.id.tv_oil_order_item_price);
            tvOilOrderItemStation = itemView.findViewById(R.id.tv_oil_order_station);

        }
    }
}

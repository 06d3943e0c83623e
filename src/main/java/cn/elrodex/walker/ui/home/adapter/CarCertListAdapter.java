/*
 * Binds certification entries to rows of the item_carcert layout by filling in the layout, holder
 * and per-row binding hooks of the project's BaseAdapter. Each row shows the certification name.
 * It adds an explanation line only when the gasoline or diesel per-litre discount is non-empty and
 * DoubleUtil.round3 gives a value above zero. A tap on a row hands that entry to the listener
 * passed to the constructor.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.ui.home.model.CertifiedList;
import cn.elrodex.walker.utils.DoubleUtil;

public class CarCertListAdapter extends BaseAdapter<CertifiedList, CarCertListAdapter.ViewHolder> {
    private Context mContext;


    public CarCertListAdapter(Context context, OnItemClickListener onItemClickListener) {
        mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, CertifiedList item, int position) {
        holder.tv_car_cert_type.setText(item.getCertifiedName());
        holder.tv_car_cert_explain.setVisibility(View.GONE);
        StringBuffer buffer = new StringBuffer();
        // The test uses the rounded value, but the text shows the raw discount string as received.
        if (!TextUtils.isEmpty(item.getGasDiscount()) && DoubleUtil.round3(item.getGasDiscount()) > 0) {
            holder.tv_car_cert_explain.setVisibility(View.VISIBLE);
            buffer.append("汽油每升优惠" + item.getGasDiscount() + "元/升");
        }
        if (!TextUtils.isEmpty(item.getDieselDiscount()) && DoubleUtil.round3(item.getDieselDiscount()) > 0) {
            holder.tv_car_cert_explain.setVisibility(View.VISIBLE);
            // The comma is added only when the gasoline part was appended, using the same test. A
            // diesel-only entry therefore starts without a separator, and a gasoline-and-diesel
            // entry reads gasoline, then comma, then diesel.
            if (!TextUtils.isEmpty(item.getGasDiscount()) && DoubleUtil.round3(item.getGasDiscount()) > 0) {
                buffer.append("，");
            }
            buffer.append("柴油每升优惠" + item.getDieselDiscount() + "元/升");
        }
        // The text is always replaced, even with an empty string. Visibility is reset to GONE first
        // and set to VISIBLE only when a discount is shown.
        holder.tv_car_cert_explain.setText(buffer.toString());

        // The listener is bound again on every bind so a recycled row reports the item it
        // currently shows; the captured item is the one bound at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_carcert;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }


    /**
     * Looks up the two text views once per inflated row so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_car_cert_type;
        private TextView tv_car_cert_explain;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_car_cert_type = itemView.findViewById(R.id.tv_car_cert_type);
            tv_car_cert_explain = itemView.findViewById(R.id.tv_car_cert_explain);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CertifiedList item);
    }

    /**
     * Assigned only in the constructor; the click handler calls it without a null check.
     */
    private OnItemClickListener onItemClickListener;

}

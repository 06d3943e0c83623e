/*
 * Holds channel codes, balance and UnionPay at first, and the chosen code; a row click stores its
 * code and redraws every row so only one check mark shows. convert picks the name by code, and a
 * code not listed there is named 三星支付.
 */
package unnamed;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.walker.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pay channels, balance (273) chosen first: balance, UnionPay (1365) and the phone's own pay found
 * by its ROM (546 Mi Pay, 819 Huawei Pay, 1092 Samsung Pay).
 */
public class PayChannelAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private final List<Integer> channels = new ArrayList<>(Arrays.asList(273, 1365));
    private int selectedChannel = 273;

    public PayChannelAdapter(Context context) {
        super(R.layout.item_payment_ways);
        setNewData(channels);
        setOnItemClickListener((adapter, view, position) -> {
            // Selection is read from channels by position, the same list given to setNewData.
            selectedChannel = channels.get(position);
            notifyDataSetChanged();
        });
    }

    /** 0: no phone pay on this ROM. */
    public void setRomOffset(int romOffset) {
        // Nothing checks for duplicates, so two calls with non-zero codes add two rows.
        if (romOffset != 0) {
            channels.add(romOffset);
            notifyDataSetChanged();
        }
    }

    public int getSelectedChannel() {
        return selectedChannel;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer channel) {
        // Only 273 gets the balance icon; every other code, phone pays included, shows the
        // UnionPay icon.
        helper.setImageResource(R.id.iv_icon, channel == 273 ? R.mipmap.ic_balance_payment : R.mipmap.ic_unionpay_payment);
        helper.setText(R.id.tv_name, channel == 273 ? "余额支付" : channel == 1365 ? "银联支付"
                : channel == 546 ? "小米支付" : channel == 819 ? "华为支付" : "三星支付");
        // The flag is the visibility, so the check shows only on the row whose code equals
        // selectedChannel.
        helper.setGone(R.id.iv_checked, channel == selectedChannel);
    }
}

/*
 * Binds balance-change rows into item_balance views. The adapter keeps its own list as its backing
 * data, so setData replaces the rows and addData appends a page.
 */
package unnamed;

import android.content.Context;

import cn.elrodex.walker.model.PayBalanceBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.walker.R;

import java.util.ArrayList;
import java.util.List;

/** Balance changes: what, when and how much. */
public class BalanceAdapter extends BaseQuickAdapter<PayBalanceBean, BaseViewHolder> {

    /**
     * Handed to setNewData in the constructor, so changing this list changes what the adapter
     * shows; setData and addData work on it directly.
     */
    private final List<PayBalanceBean> rows = new ArrayList<>();

    public BalanceAdapter(Context context) {
        super(R.layout.item_balance);
        setNewData(rows);
    }

    /**
     * Clears first and then reuses addData, so a refresh and a later page both go through the same
     * notify path.
     */
    public void setData(List<PayBalanceBean> list) {
        rows.clear();
        addData(list);
    }

    public void addData(List<PayBalanceBean> list) {
        rows.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PayBalanceBean row) {
        helper.setText(R.id.tv_balance_type, row.moneyType);
        helper.setText(R.id.tv_balance_time, row.changeTimeStr);
        // String.valueOf turns the amount into text, so it is never passed as an int and read as a
        // resource id.
        helper.setText(R.id.tv_balance_money, String.valueOf(row.changeMoney));
    }
}

/*
 * Builds withdrawal rows from the amount, status name and creation time, separated by two spaces;
 * a null field shows as "null".
 */
package unnamed;

import android.content.Context;

import com.alvoria.bean.TiXianTransactionDetailsBean;

/** The wallet's withdrawals. */
public class TransactionListAdapter extends ListRowAdapter<TiXianTransactionDetailsBean> {

    public TransactionListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String text(TiXianTransactionDetailsBean item) {
        return item.money + "  " + item.statusName + "  " + item.createTime;
    }
}

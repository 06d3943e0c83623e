/*
 * Builds merchant transaction rows from the parent product name, amount and creation time,
 * separated by two spaces; a null field shows as "null".
 */
package unnamed;

import android.app.Activity;

import com.alvoria.bean.MerchantTransactionDetailsItemBean;

/** The merchant's transactions. */
public class TransactionDetailsAdapter extends ListRowAdapter<MerchantTransactionDetailsItemBean> {

    public TransactionDetailsAdapter(Activity context) {
        super(context);
    }

    @Override
    protected String text(MerchantTransactionDetailsItemBean item) {
        return item.orderPayProductParentName + "  " + item.money + "  " + item.createTime;
    }
}

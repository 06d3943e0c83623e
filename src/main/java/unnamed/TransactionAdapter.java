/*
 * Builds the rows of the wallet transaction list from product name, amount and creation time.
 */
package unnamed;

import android.app.Activity;

import com.alvoria.bean.TransactionDetailsBean;

/** The wallet's transactions. */
public class TransactionAdapter extends ListRowAdapter<TransactionDetailsBean> {

    public TransactionAdapter(Activity context) {
        super(context);
    }

    @Override
    protected String text(TransactionDetailsBean item) {
        // The fields are separated by two spaces, and a null field prints as "null" through string
        // concatenation.
        return item.productName + "  " + item.money + "  " + item.createTime;
    }
}

/*
 * Drives paging for one of two transaction screens, whichever the constructor received; the other
 * field stays null, and both methods test transactions first. A refresh restarts at page 1, while
 * load-more advances the page counter held by the activity and asks for that page.
 */
package unnamed;

import com.alvoria.activity.JK_MerchantTransactionDetailsActivity;
import com.alvoria.activity.JK_TransactionDetailsActivity;
import com.alvoria.recyclerview.XRecyclerView;

/** A transaction list: a refresh loads page 1 again (the merchant's sums anew), load-more the next page. */
public class RefreshListener implements XRecyclerView.LoadingListener {

    private JK_TransactionDetailsActivity transactions;
    private JK_MerchantTransactionDetailsActivity merchant;

    public RefreshListener(JK_TransactionDetailsActivity activity) {
        transactions = activity;
    }

    public RefreshListener(JK_MerchantTransactionDetailsActivity activity) {
        merchant = activity;
    }

    @Override
    public void onRefresh() {
        if (transactions != null) {
            JK_TransactionDetailsActivity.setRefresh(transactions, true);
            JK_TransactionDetailsActivity.setPageNum(transactions, 1);
            JK_TransactionDetailsActivity.requestPage(transactions, 1);
        } else {
            // The merchant's running sums are cleared and the total is zeroed, so page 1 rebuilds
            // them rather than adding to old figures.
            merchant.firstLoad = true;
            merchant.currentPage = 1;
            merchant.sumList.clear();
            merchant.totalMoney = 0.0;
            merchant.loadTransactions(1);
        }
    }

    @Override
    public void onLoadMore() {
        if (transactions != null) {
            JK_TransactionDetailsActivity.setRefresh(transactions, false);
            JK_TransactionDetailsActivity.incrementPageNum(transactions);
            // The page number is read back after incrementing, so after pages 1 to 3 this requests
            // page 4.
            JK_TransactionDetailsActivity.requestPage(transactions, JK_TransactionDetailsActivity.getPageNum(transactions));
        } else {
            merchant.firstLoad = false;
            merchant.currentPage++;
            merchant.loadTransactions(merchant.currentPage);
        }
    }
}

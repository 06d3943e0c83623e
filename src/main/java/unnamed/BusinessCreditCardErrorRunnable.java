/*
 * Reuses ShowErrorRunnable for the coupon details screen, passing that activity's recyclerView as
 * the list the failed page belongs to.
 */
package unnamed;

import com.alvoria.activity.BusinessCreditCardDetailsActivity;
import com.alvoria.bean.UsableListBean;

/** A page that failed (see ShowErrorRunnable). */
public class BusinessCreditCardErrorRunnable extends ShowErrorRunnable {

    public BusinessCreditCardErrorRunnable(BusinessCreditCardDetailsActivity activity, UsableListBean bean) {
        super(activity, activity.recyclerView, bean);
    }
}

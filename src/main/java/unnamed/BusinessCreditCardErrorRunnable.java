package unnamed;

import android.widget.Toast;

import com.alvoria.activity.BusinessCreditCardDetailsActivity;
import com.alvoria.bean.UsableListBean;

/** A page that failed: the refresh ends and the server's message shows. */
public class BusinessCreditCardErrorRunnable implements Runnable {

    private final BusinessCreditCardDetailsActivity activity;
    private final UsableListBean bean;

    public BusinessCreditCardErrorRunnable(BusinessCreditCardDetailsActivity activity, UsableListBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        activity.recyclerView.refreshComplete();
        Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
    }
}

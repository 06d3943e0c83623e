package unnamed;

import android.widget.Toast;

import com.alvoria.activity.JK_UserCardBagConsumeListActivity;
import com.alvoria.bean.UsableListBean;

/** A page that failed: the refresh ends and the server's message shows. */
public class ShowErrorRunnable implements Runnable {

    private final JK_UserCardBagConsumeListActivity activity;
    private final UsableListBean bean;

    public ShowErrorRunnable(JK_UserCardBagConsumeListActivity activity, UsableListBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        activity.recyclerView.refreshComplete();
        Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
    }
}

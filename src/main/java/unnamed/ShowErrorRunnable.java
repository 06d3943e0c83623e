/*
 * Ends the list's refresh, then toasts the message from a failed UsableListBean page. The public
 * constructor takes the list from the activity's recyclerView.
 */
package unnamed;

import android.app.Activity;

import com.alvoria.activity.JK_UserCardBagConsumeListActivity;
import com.alvoria.bean.UsableListBean;
import com.alvoria.recyclerview.XRecyclerView;

/** A page that failed: the refresh ends and the server's message shows. */
public class ShowErrorRunnable extends ShowMessageRunnable {

    private final XRecyclerView list;

    public ShowErrorRunnable(JK_UserCardBagConsumeListActivity activity, UsableListBean bean) {
        // The list is taken from the activity when this runnable is built, not when it runs.
        this(activity, activity.recyclerView, bean);
    }

    ShowErrorRunnable(Activity activity, XRecyclerView list, UsableListBean bean) {
        super(activity, bean.getMsg());
        this.list = list;
    }

    @Override
    public void run() {
        list.refreshComplete();
        super.run();
    }
}

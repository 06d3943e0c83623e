/*
 * Unlike the first-page listener, it appends with addData, passes no isLocated flag and leaves the
 * placeholder alone, so rows already shown stay.
 */
package unnamed;

import com.jalberen.walker.model.GasOutBean;
import com.jalberen.walker.ui.gas.controller.GasSearchResultActivity;
import com.jalberen.walker.utils.PathTimeUtils;

import java.util.List;

/** A later page, with its driving times, is appended. */
public class OutPathLoadMoreListener implements PathTimeUtils.OnOutProcessListener {

    private final GasSearchResultActivity activity;

    public OutPathLoadMoreListener(GasSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProcess(List<GasOutBean.DataListBean> list) {
        GasSearchResultActivity.getAdapter(activity).addData(list);
    }
}

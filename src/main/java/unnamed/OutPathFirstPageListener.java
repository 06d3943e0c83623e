/*
 * With the processed first page, the adapter's data is replaced, together with the screen's
 * isLocated flag, and the placeholder view is hidden so the list shows.
 */
package unnamed;

import com.jalberen.walker.model.GasOutBean;
import com.jalberen.walker.ui.gas.controller.GasSearchResultActivity;
import com.jalberen.walker.utils.PathTimeUtils;

import java.util.List;

/** The first page, with its driving times, replaces the list. */
public class OutPathFirstPageListener implements PathTimeUtils.OnOutProcessListener {

    private final GasSearchResultActivity activity;

    public OutPathFirstPageListener(GasSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProcess(List<GasOutBean.DataListBean> list) {
        GasSearchResultActivity.getAdapter(activity).setData(list, GasSearchResultActivity.isLocated(activity));
        GasSearchResultActivity.getPlaceholderView(activity).hidePlaceholderView();
    }
}

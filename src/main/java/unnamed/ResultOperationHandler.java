/*
 * Bridges SearchResultAdapter's navigation tap to GasSearchResultActivity: the chosen station's
 * name and coordinates open an XNavigationDialog styled with DialogTheme.
 */
package unnamed;

import cn.elrodex.walker.view.XNavigationDialog;

import com.jalberen.walker.R;
import com.jalberen.walker.model.GasOutBean;
import com.jalberen.walker.ui.gas.controller.GasSearchResultActivity;

/** Navigating to a found station opens the map app choice. */
public class ResultOperationHandler implements SearchResultAdapter.OnOperationListener {

    private final GasSearchResultActivity activity;

    public ResultOperationHandler(GasSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNavigation(GasOutBean.DataListBean station) {
        // A new dialog is built and shown on each tap.
        new XNavigationDialog(activity, station.name, R.style.DialogTheme, station.latitude, station.longitude).show();
    }
}

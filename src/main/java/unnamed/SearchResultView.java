package unnamed;

import cn.elrodex.walker.base.IBaseView;

import com.jalberen.walker.model.GasOutBean;

/** Station search: the location fix (or its failure), then each page of results or an error. */
public interface SearchResultView extends IBaseView {

    void onLocated(double latitude, double longitude);

    void onLocationFailed(String msg);

    void showResults(GasOutBean outBean);

    void onRequestError(int errCode, String msg);
}

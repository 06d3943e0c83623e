/*
 * Shows gas stations from a list it owns and hands to BaseQuickAdapter once. setData clears that
 * list and refills it, and addData appends a further page. Each bound row shows the name and
 * address, plus a distance and time line whose visibility follows the showDistance flag from the
 * last setData. Its navigate button goes to the OnOperationListener.
 */
package unnamed;

import cn.elrodex.walker.utils.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.walker.R;
import com.jalberen.walker.model.GasOutBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Stations found: name, address, and, once located, distance and driving time; each can be navigated to. */
public class SearchResultAdapter extends BaseQuickAdapter<GasOutBean.DataListBean, BaseViewHolder> {

    public interface OnOperationListener {
        void onNavigation(GasOutBean.DataListBean station);
    }

    /**
     * The same list instance is kept for the adapter's whole life, so clearing and adding here
     * change what the adapter shows.
     */
    private final List<GasOutBean.DataListBean> stations = new ArrayList<>();
    private boolean showDistance;
    private OnOperationListener listener;

    public SearchResultAdapter() {
        super(R.layout.item_search_result);
        setNewData(stations);
    }

    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }

    /** The first page; the distances only mean something from a real fix. */
    public void setData(List<GasOutBean.DataListBean> list, boolean showDistance) {
        this.showDistance = showDistance;
        stations.clear();
        // Appending after the clear reuses addData's notify, so a first page needs no separate
        // refresh.
        addData(list);
    }

    public void addData(List<GasOutBean.DataListBean> list) {
        stations.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GasOutBean.DataListBean station) {
        helper.setText(R.id.tv_station_name, station.name);
        helper.setText(R.id.tv_station_address, station.address);
        // Distance is divided by 1000 and shown to one decimal, so 1500 shows as "1.5km", followed
        // by the driving time that TimeUtils formats from pathTime.
        helper.setText(R.id.tv_station_distance, String.format(Locale.CHINA, "%.1fkm（用时%s）",
                station.distance / 1000, TimeUtils.getRemainingTime(station.pathTime)));
        // The text is formatted even when the line is hidden.
        helper.setGone(R.id.tv_station_distance, showDistance);
        helper.getView(R.id.tv_navigation).setOnClickListener(v -> listener.onNavigation(station));
    }
}

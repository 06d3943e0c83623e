/*
 * Shows one row per prize tier of an event, with the shared threshold value and the tier's two
 * price bounds, and nests that tier's prize groups inside the row. Taps on a nested group are
 * forwarded through OnClickListener as the tier's ruleSectionId plus the group's prizePoolType.
 * setPresentCondition supplies one value used by every row, both as the displayed total and to
 * select which groups are listed.
 */
package cn.elrodex.walker.ui.activity.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.activity.model.EventDetailsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OptionalAdapter extends BaseQuickAdapter<EventDetailsBean.ActivityRelatedPrizeListBean, BaseViewHolder> {
    private OnClickListener mListener;

    /**
     * Shared by all rows and 0 until setPresentCondition is called, so set it before rows are
     * bound.
     */
    private int condition;

    public OptionalAdapter() {
        super(R.layout.adapter_optional);
    }

    public void setPresentCondition(int condition) {
        this.condition = condition;
    }

    @Override
    protected void convert(BaseViewHolder helper, EventDetailsBean.ActivityRelatedPrizeListBean item) {
        helper.setText(R.id.total, String.valueOf(condition))
                .setText(R.id.max, String.valueOf(item.limitPriceB))
                .setText(R.id.min, String.valueOf(item.limitPriceA));

        RecyclerView rvPrize = helper.getView(R.id.rv_prize);
        // Filters the tier's groups by the current condition and passes the tier's id along so
        // inner taps can report which tier they belong to.
        initAdapter(rvPrize, item.getPrizeClassification(condition), item.ruleSectionId);

    }

    private void initAdapter(RecyclerView rvAward, List<EventDetailsBean.ActivityRelatedPrizeListBean.PrizeClassificationBean> infos, String id) {
        // A fresh layout manager and OptionalItemAdapter are built on every bind, so a recycled
        // row gets this tier's groups instead of the previous one's.
        rvAward.setLayoutManager(new LinearLayoutManager(mContext));
        OptionalItemAdapter adapter = new OptionalItemAdapter();
        rvAward.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventDetailsBean.ActivityRelatedPrizeListBean.PrizeClassificationBean back = (EventDetailsBean.ActivityRelatedPrizeListBean.PrizeClassificationBean) adapter.getItem(position);
                // mListener is read at tap time, so a listener set after binding still gets
                // clicks; with none set the tap does nothing.
                if (mListener != null)
                    mListener.OnClick(id, back.prizePoolType);
            }
        });
        adapter.setNewData(infos);
    }

    public void setOnClick(OnClickListener onClick) {
        mListener = onClick;
    }

    public interface OnClickListener {
        void OnClick(String id, int type);
    }
}

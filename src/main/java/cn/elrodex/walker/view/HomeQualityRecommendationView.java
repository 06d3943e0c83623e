/*
 * Wraps an inflated layout with a hot-sale title and a three-column staggered RecyclerView of
 * MallProductBean items. updateData sends each list, together with a theme number, to
 * QualityRecommendationAdapter. It also routes item taps, with the adapter's windowStyle value, to
 * OnLoginQuickListener. setTextColor recolors the title.
 */
package cn.elrodex.walker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.MallProductBean;
import cn.elrodex.walker.ui.home.adapter.QualityRecommendationAdapter;

import java.util.List;

public class HomeQualityRecommendationView extends LinearLayoutCompat {
    private Context mContext;
    private View mView;
    private RecyclerView mRVQualityRecommendationList;
    private QualityRecommendationAdapter mQualityRecommendationAdapter;
    /**
     * Read at tap time by the callback installed in updateData, so it may be set before or after
     * data arrives. While it is null, taps are ignored.
     */
    private OnLoginQuickListener mOnLoginQuickListener;
    private TextView hotSaleTitle;

    public void setOnLoginQuickListener(OnLoginQuickListener onNoLoginQuickListener) {
        mOnLoginQuickListener = onNoLoginQuickListener;
    }

    public HomeQualityRecommendationView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeQualityRecommendationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inflated without a parent and attached below with full-width, wrap-content params.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_quality_recommendation_view, null);
        mRVQualityRecommendationList = mView.findViewById(R.id.rv_quality_recommendation_list);
        hotSaleTitle = mView.findViewById(R.id.hot_sale_title);
        // Three columns, with each cell keeping its own height. The setOrientation call that
        // follows repeats the vertical direction.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(RecyclerView.VERTICAL); // 设置滚动方向
        mRVQualityRecommendationList.setLayoutManager(staggeredGridLayoutManager); // 设置列表布局管理器
        mQualityRecommendationAdapter = new QualityRecommendationAdapter();
        mRVQualityRecommendationList.setAdapter(mQualityRecommendationAdapter);
        addView(mView, params);
    }

    public void updateData(List<MallProductBean> qualityRecommendationBeanList, int theme) {
        // The list and theme are handed to the adapter unchanged, and a new forwarding callback is
        // installed on every call.
        mQualityRecommendationAdapter.updateData(qualityRecommendationBeanList, theme);
        mQualityRecommendationAdapter.setOnClickItemListener(new QualityRecommendationAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(MallProductBean data,int windowStyle) {
                if (mOnLoginQuickListener == null) {
                    return;
                }
                // windowStyle is passed on from the adapter to the listener unchanged.
                mOnLoginQuickListener.onClickLoginQuickRecharge(data,windowStyle);
            }
        });
    }

    /**
     * Takes a color resource id, not a color value, and resolves it with the two-argument
     * getColor, which exists from API level 23.
     */
    public void setTextColor(@ColorRes int color) {
        hotSaleTitle.setTextColor(mContext.getResources().getColor(color, null));
    }

    public interface OnLoginQuickListener {
        void onClickLoginQuickRecharge(MallProductBean qualityRecommendationBean,int windowStyle);
    }
}

/*
 * Wraps an inflated layout that holds a two-column staggered RecyclerView of HotActivitiesBean
 * items, and passes item taps to an outside listener. The constructors build the list once through
 * initView. updateData then hands each non-null list to HotActivitiesAdapter and hooks its item
 * clicks to mOnItemClickListener. That field is read at tap time, so the listener may be set
 * before or after data arrives.
 */
package cn.elrodex.walker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.HotActivitiesBean;
import cn.elrodex.walker.ui.home.adapter.HotActivitiesAdapter;

import java.util.List;

public class HomeHotActivitiesView extends LinearLayoutCompat {
    private Context mContext;
    private View mView;
    private RecyclerView mRVHotActivitiesList;
    private HotActivitiesAdapter mHotActivitiesAdapter;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Stores the receiver that item taps from the list are forwarded to. Passing null makes taps
     * silent.
     */
    public void setOnLoginQuickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public HomeHotActivitiesView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeHotActivitiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_hot_activities_view, null);
        mRVHotActivitiesList = mView.findViewById(R.id.rv_hot_activities_list);
        // Two columns, with each item keeping its own height. The setOrientation call that follows
        // repeats the vertical direction already given to the constructor.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(RecyclerView.VERTICAL); // 设置滚动方向
        mRVHotActivitiesList.setLayoutManager(staggeredGridLayoutManager); // 设置列表布局管理器
        mHotActivitiesAdapter = new HotActivitiesAdapter();
        mRVHotActivitiesList.setAdapter(mHotActivitiesAdapter);
        addView(mView, params);
    }

    public void updateData(List<HotActivitiesBean> hotActivitiesBeanList) {
        // A null list is ignored, so the adapter keeps whatever it showed before.
        if (hotActivitiesBeanList == null){
            return;
        }
        mHotActivitiesAdapter.updateData(hotActivitiesBeanList);
        // A new forwarding callback is installed on the adapter on every update.
        mHotActivitiesAdapter.setOnClickItemListener(new HotActivitiesAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(HotActivitiesBean data) {
                if (mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onItemClickListener(data);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClickListener(HotActivitiesBean data);
    }
}

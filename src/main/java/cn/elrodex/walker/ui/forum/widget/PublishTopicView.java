/*
 * LinearLayout wrapper for picking topics: both constructors inflate one layout holding a
 * RecyclerView laid out by AutoLineLayoutManager and backed by a TopicAdapter. Callers push the
 * topic list with updateView, may set the type and selection limit, and read the chosen ids back
 * as one string. Each call forwards to the adapter, which holds the list and the selection state.
 */
package cn.elrodex.walker.ui.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.TopicBean;
import cn.elrodex.walker.ui.forum.adapter.TopicAdapter;

import java.util.List;

/**
 * 话题选择布局
 */
public class PublishTopicView extends LinearLayout {
    private Context mContext = null;
    private RecyclerView mRVHotTopicContent = null;
    private TopicAdapter mTopicAdapter = null;
    public PublishTopicView(Context context) {
        super(context);
        mContext = context;
        _init();
    }

    public PublishTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        _init();
    }

    private void _init() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflated with a null parent, so the inflated root's own layout params are dropped;
        // addView applies full width and wrap-content height instead.
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.view_publish_topic, null);
        initView(view);
        this.addView(view, layoutParams);
    }
    private void initView(View view) {
        mRVHotTopicContent = view.findViewById(R.id.rv_hot_topic_content);
        AutoLineLayoutManager layout = new AutoLineLayoutManager(mContext);
        mRVHotTopicContent.setLayoutManager(layout);//设置布局
        // With nested scrolling off, the list lets a scrolling parent handle the scroll instead of
        // scrolling on its own.
        mRVHotTopicContent.setNestedScrollingEnabled(false);//禁用嵌套滑动

        mTopicAdapter = new TopicAdapter(mContext);
        mRVHotTopicContent.setAdapter(mTopicAdapter);

    }

    public void updateView(List<TopicBean> topicBeanList) {
        // A null list is ignored and the adapter keeps its current data; an empty list is passed
        // through and replaces it.
        if (topicBeanList == null) {
            return;
        }
        if (mTopicAdapter == null) {
            return;
        }
        mTopicAdapter.setNewData(topicBeanList);
    }

    public void setCurrentType(int nType) {
        // Zero counts as unset and is ignored, so the adapter's type cannot be set to 0 through
        // this view.
        if (nType == 0) {
            return;
        }
        if (mTopicAdapter == null) {
            return;
        }
        mTopicAdapter.setCurrentType(nType);
    }
    public void setMaxSelectedNum(int maxSelectedNum) {
        // As with the type, 0 is ignored, so a limit of 0 never reaches the adapter.
        if (maxSelectedNum == 0) {
            return;
        }
        if (mTopicAdapter == null) {
            return;
        }
        mTopicAdapter.setMaxSelectedNum(maxSelectedNum);
    }

    public TopicAdapter getTopicAdapter() {
        if (mTopicAdapter == null) {
            return null;
        }
        return mTopicAdapter;
    }

    /**
     * Returns null only without an adapter, but both constructors create one; otherwise the
     * adapter builds the id string from its current selection.
     */
    public String getSelectAllDataIdString() {
        if (mTopicAdapter == null) {
            return null;
        }
        return mTopicAdapter.getSelectAllDataIdString();
    }
}

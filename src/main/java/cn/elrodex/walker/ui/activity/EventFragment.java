/*
 * Ties the event-details fragment to EventPresenter through the MVP base class, with
 * createPresenter building a new presenter for it. The layout id returned is 0, and the view
 * setup, data and lazy-load hooks do nothing.
 */
package cn.elrodex.walker.ui.activity;

import cn.elrodex.walker.base.BaseMVPFragment;
import cn.elrodex.walker.ui.activity.presenter.EventPresenter;
import cn.elrodex.walker.ui.activity.view.IEventView;

/**
 * 活动发现详情页
 */

public class EventFragment extends BaseMVPFragment<IEventView, EventPresenter> implements IEventView {
    @Override
    public int getFragmentLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected EventPresenter createPresenter() {
        return new EventPresenter();
    }
}

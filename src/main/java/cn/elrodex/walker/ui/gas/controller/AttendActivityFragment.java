/*
 * Polls the server for the activities an order qualifies for, shows them in a two-column grid, and
 * opens a reward dialog when one is tapped. The host calls setActivity and setAttendActivityType
 * after the views exist, then startLoadData with an order number. A timed stream then asks the
 * presenter repeatedly, and the presenter answers through the view callbacks below. Each
 * successful answer also tells the host screen to fetch its reward data. Tapping an activity asks
 * the presenter to join it, and that result fills the award dialog created in initData.
 */
package cn.elrodex.walker.ui.gas.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPFragment;
import cn.elrodex.walker.model.UserAttendActivities;
import cn.elrodex.walker.ui.activity.controller.ActivityTypeEnum;
import cn.elrodex.walker.ui.gas.adapter.AttendActivityAdapter;
import cn.elrodex.walker.ui.gas.bean.UserAttendActivityBean;
import cn.elrodex.walker.ui.gas.presenter.QueryAttendActivityPresenter;
import cn.elrodex.walker.ui.gas.view.IQueryAttendActivityView;
import cn.elrodex.walker.ui.home.controller.OilCardRechargeResultActivity;
import cn.elrodex.walker.utils.ToastUitl;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AttendActivityFragment extends BaseMVPFragment<IQueryAttendActivityView, QueryAttendActivityPresenter>
        implements IQueryAttendActivityView {

    private RecyclerView rvActivity;
    private LinearLayout llIsQueryLoading;

    /**
     * Subscription of the polling stream; queryAttendActivityFailed checks it to tell whether
     * polling has ended, and onDestroy cancels it.
     */
    private Disposable mDisposable;
    private boolean isTermination = true;
    private String orderNo;
    private AttendActivityAdapter mAdapter;
    private ActivityAwardDialog mAwardDialg;
    /**
     * Either ATTEND_ACTIVITY_TYPE_RECHARGE or ATTEND_ACTIVITY_TYPE_REFUEL; it picks the title, the
     * empty-state text and how double-points activities are relabelled.
     */
    private int mActivityType;
    public static final int ATTEND_ACTIVITY_TYPE_REFUEL = 2;
    public static final int ATTEND_ACTIVITY_TYPE_RECHARGE = 1;
    private TextView tvNoActivityRemind, tvActivityTitle;
    private GridLayoutManager gridLayoutManager = null;
    private boolean isFull = false;
    /**
     * Host screens; whichever is non-null is told to reload its reward data on every successful
     * query.
     */
    private RefuelPaySuccessActivity payActivity;
    private OilCardRechargeResultActivity oilActivity;

    /**
     * 查询用户可参与活动成功
     *
     * @param list 可参与活动列表
     */
    @Override
    public void queryAttendActivitySuccess(List<UserAttendActivities> list) {
        llIsQueryLoading.setVisibility(View.GONE);
        if (payActivity != null) {
            payActivity.getRewardData();
        }
        if (oilActivity != null) {
            oilActivity.getRewardData();
        }
        if (list != null && list.size() > 0) {
            isTermination = false;
            // The grid and adapter are built on the first non-empty answer only; later polls reuse
            // them and just replace the list.
            if (mAdapter == null) {
                rvActivity.setVisibility(View.VISIBLE);
                if (mAdapter == null) {
                    synchronized (this) {
                        if (mAdapter == null) {
                            ((SimpleItemAnimator) rvActivity.getItemAnimator())
                                    .setSupportsChangeAnimations(false);
                            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                            rvActivity.setLayoutManager(gridLayoutManager);
                            mAdapter = new AttendActivityAdapter();
                            rvActivity.setAdapter(mAdapter);
                            mAdapter.setOnActivityClickListener(activityId -> {
                                // Joins the tapped activity for the order number stored by
                                // startLoadData.
                                mAppPresenter.queryUserAttendActivity(orderNo, activityId, getActivity());
                            });
                        }
                    }
                }
            }
            // A generic double-points activity is relabelled as its recharge or refuel variant
            // according to mActivityType; with any other type it keeps its value.
            for (UserAttendActivities bean : list) {
                if (bean.getForeignType() == ActivityTypeEnum.INTEGRAL_DOUBLE.getActivityType()) {
                    if (mActivityType == ATTEND_ACTIVITY_TYPE_RECHARGE) {
                        bean.setForeignType(ActivityTypeEnum.INTEGRAL_DOUBLE_FROM_RECHARGE.getActivityType());
                    } else if (mActivityType == ATTEND_ACTIVITY_TYPE_REFUEL) {
                        bean.setForeignType(ActivityTypeEnum.INTEGRAL_DOUBLE_FROM_REFUEL.getActivityType());
                    }
                }
            }
            // A single activity spans both columns, otherwise each takes one: a list of size 1
            // gives span 2, a list of size 3 gives span 1 per item.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    isFull = (list.size() == 1);
                    return isFull ? 2 : 1;
                }
            });
            rvActivity.setLayoutManager(gridLayoutManager);
            mAdapter.setNewList(list);
        }
    }

    /**
     * 查询用户可参与活动失败
     */
    @Override
    public void queryAttendActivityFailed() {
        // The empty-state text appears only once the polling stream has run all its ticks and no
        // list was ever shown; a failure during polling is ignored so a later tick can still
        // succeed.
        if (mDisposable != null && mDisposable.isDisposed()) {
            if (mAdapter == null) {
                llIsQueryLoading.setVisibility(View.GONE);
                tvNoActivityRemind.setVisibility(View.VISIBLE);
                if (mActivityType == ATTEND_ACTIVITY_TYPE_RECHARGE) {
                    tvNoActivityRemind.setText("没有可参与的油站活动或充值条件不满足");
                } else if (mActivityType == ATTEND_ACTIVITY_TYPE_REFUEL) {
                    tvNoActivityRemind.setText("没有可参与的油站活动或加油条件不满足");
                }
            }
        }
    }

    /**
     * 查询用户参与活动成功，弹出奖励弹窗成功
     */
    @Override
    public void queryUserAttendActivitySuccess(List<UserAttendActivityBean> list) {
        // mAwardDialg is created in initData, so this callback relies on initData having run.
        mAwardDialg.setAdapterData(list);
        mAwardDialg.show();
    }

    @Override
    public void queryUserAttendActivityFailed(String msg) {
        // The server's "no such offer" message is shown as "no reward selected yet"; any other
        // non-empty message is shown as is, and an empty or null one shows nothing.
        if (TextUtils.equals("没有该优惠", msg)) {
            ToastUitl.showShort("尚未选择奖励");
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUitl.showShort(msg);
            }
        }
    }

    /**
     * Uses tvActivityTitle, so it must be called after initViews; any other type leaves the title
     * unchanged.
     */
    public void setAttendActivityType(int type) {
        this.mActivityType = type;
        if (type == ATTEND_ACTIVITY_TYPE_RECHARGE) {
            tvActivityTitle.setText("本次充值参与活动");
        } else if (type == ATTEND_ACTIVITY_TYPE_REFUEL) {
            tvActivityTitle.setText("本次消费参与活动");
        }
    }

    public void setActivity(RefuelPaySuccessActivity activity) {
        this.payActivity = activity;
    }

    public void setActivity(OilCardRechargeResultActivity activity) {
        this.oilActivity = activity;
    }

    @Override
    protected QueryAttendActivityPresenter createPresenter() {
        return new QueryAttendActivityPresenter();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_attend_activity;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        rvActivity = mRootView.findViewById(R.id.rv_activity);
        llIsQueryLoading = mRootView.findViewById(R.id.ll_query_loading);
        tvNoActivityRemind = mRootView.findViewById(R.id.tv_no_activity_remind);
        tvActivityTitle = mRootView.findViewById(R.id.tv_activity_title);
    }

    @Override
    protected void initData() {
        mAwardDialg = new ActivityAwardDialog(getActivity());
    }

    public void startLoadData(String orderNo) {
        this.orderNo = orderNo;
        // Emits 1 to 7, the first after 3 seconds and then every 3 seconds, so the presenter is
        // asked seven times over 21 seconds, each time on the main thread. After the last tick the
        // stream completes and the disposable reports itself disposed.
        mDisposable = Flowable.intervalRange(1, 7, 3, 3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mAppPresenter.queryUserAttendActivities(orderNo, getActivity());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any remaining ticks so no further queries start after the fragment is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}

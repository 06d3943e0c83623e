/*
 * Drives a month calendar of activities: it fetches each month's activity list, caches it, and
 * marks the days that have activities with scheme dots. Tapping a marked day opens a dialog
 * listing that day's activities, with hot ones first. Both caches are keyed by month number;
 * requestActivityListTask records which month a request was for, so a late reply does not draw
 * over the month now on screen. A pull-to-refresh, or an RxBus message of type 7, clears the
 * caches. The message also resets isDataInitiated, so the next lazyLoad fetches again.
 */
package cn.elrodex.walker.ui.activity.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPFragment;
import cn.elrodex.walker.model.ActivityModel;
import cn.elrodex.walker.ui.activity.presenter.ActivityPresenter;
import cn.elrodex.walker.ui.activity.view.IActivityView;
import cn.elrodex.walker.ui.home.controller.HighLotteryActivity;
import cn.elrodex.walker.ui.imagepicker.util.Utils;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: ActivityFragment
 * @Description: 活动Fragment
 */
public class ActivityFragment extends BaseMVPFragment<IActivityView, ActivityPresenter> implements IActivityView, View.OnClickListener, CalendarView.OnCalendarSelectListener, OnRefreshListener {

    private CalendarView mCalendarView;

    private TextView tvDate, tvToday;
    private ImageView ivLastMonth, ivNextMonth;

    private ImageView ivBanner;
    /**
     * Raw activity lists per month number (1–12), kept as the server returned them;
     * onCalendarSelect reads the day's activities from here.
     */
    private Map<Integer, List<ActivityModel>> mMap = new HashMap();
    /**
     * Scheme maps already built per month number, keyed by Calendar.toString(), so going back to a
     * month reuses its dots without pruning them again.
     */
    private Map<Integer, Map<String, Calendar>> mCalenderMap = new HashMap<>();
    private int mYear, mMonth;
    /**
     * Month that the pending request was sent for; compared with mMonth when the reply arrives.
     */
    private int mRequestMonth;
    /**
     * RxBus subscription, created once in registerUpdateActivityListEvent and disposed in
     * onDestroy.
     */
    private Disposable mDisposable;
    private ActivityListDialog mActivityDialog;
    private SmartRefreshLayout srlRefresh;

    @Override
    public void getActivityListSuccess(List<ActivityModel> activityModelList) {
        // Refresh is stopped on success and on failure, so the pull-to-refresh spinner never stays
        // open.
        srlRefresh.finishRefresh();
        // The first reply for a month wins; a refresh clears mMap beforehand, so a newer reply is
        // not blocked.
        if (!mMap.containsKey(mRequestMonth)) {
            mMap.put(mRequestMonth, activityModelList);  //缓存请求的月份数据
        }
        // If the user has scrolled to another month meanwhile, the data is only cached;
        // onMonthChangeListener draws it when that month comes back into view.
        if (mRequestMonth == mMonth) {
            filterSameActivitySetCalender(activityModelList);
        }
    }

    @Override
    public void getActivityListFailed(String msg) {
        srlRefresh.finishRefresh();
        if (!TextUtils.isEmpty(msg)) {
            ToastUitl.showShort(msg);
        }
    }

    //过滤同月日历相同只保用一个圆点、并设值
    private void filterSameActivitySetCalender(List<ActivityModel> activityModelList) {
        // Uses mMonth rather than the list's own month, so the caller must set mMonth first; a
        // cached scheme map is reused and the list argument is ignored.
        if (mCalenderMap.containsKey(mMonth)) {
            mCalendarView.setSchemeDate(mCalenderMap.get(mMonth));
        } else {
            List<ActivityModel> tempList = new ArrayList<>(activityModelList);
            // An empty list marks no days and also leaves the month uncached, so it is rebuilt on
            // the next visit.
            if (tempList.size() > 0) {
                Map<String, Calendar> map = new HashMap<>();
                for (ActivityModel model : tempList) {
                    List<ActivityModel.MonthActivityModel> calenderList = new ArrayList<>();
                    // Reads the first entry without a check, so every day's activity list must
                    // hold at least one activity.
                    calenderList.add(model.getActivityVOList().get(0));
                    // Keeps only the first activity of each activitytypeId. The first entry is
                    // already in the list, so it matches itself and is skipped.
                    for (ActivityModel.MonthActivityModel monthModel : model.getActivityVOList()) {
                        boolean isContains = false;
                        for (ActivityModel.MonthActivityModel monthMode2 : calenderList) {
                            if (monthModel.getActivitytypeId() == monthMode2.getActivitytypeId()) {
                                isContains = true;
                                break;
                            }
                        }
                        if (!isContains) {
                            calenderList.add(monthModel);
                        }
                    }

                    // Hotness is judged from the full day list before pruning, so a hot activity
                    // that is pruned still marks the day hot.
                    boolean isHot = false;
                    for (ActivityModel.MonthActivityModel monthModel : model.getActivityVOList()) {
                        if (monthModel.isHotActivity()) {
                            isHot = true;
                            break;
                        }
                    }

                    // Two exclusive groups are pruned: types 3, 4, 17, 18 and 10, then types 7, 8
                    // and 6. Only the first type seen from each group keeps its dot, and any other
                    // type is kept. Example: day types [4, 3, 8, 6, 5] become [4, 8, 5].
                    Iterator<ActivityModel.MonthActivityModel> entries = calenderList.iterator();
                    boolean hasRefuelGive = false;
                    boolean hasRechargeGive = false;
                    boolean hasNoOilGive = false;
                    boolean hasOptionalCharge = false;
                    boolean hasOptionalAdd = false;
                    //积分加油赠送、积分充值赠送、用积分兑换
                    boolean refuelGiveIntegral = false;
                    boolean rechargeGiveIntegral = false;
                    boolean integralGiveIntegral = false;

                    while (entries.hasNext()) {
                        ActivityModel.MonthActivityModel scheme = entries.next();
                        if (scheme.getActivitytypeId() == 3) {
                            hasRefuelGive = true;
                            if (hasNoOilGive || hasRechargeGive || hasOptionalAdd || hasOptionalCharge) {
                                entries.remove();
                            }
                            continue;
                        }
                        if (scheme.getActivitytypeId() == 4) {
                            hasRechargeGive = true;
                            if (hasNoOilGive || hasRefuelGive || hasOptionalAdd || hasOptionalCharge) {
                                entries.remove();
                            }
                            continue;
                        }
                        if (scheme.getActivitytypeId() == 17) {
                            hasOptionalAdd = true;
                            if (hasNoOilGive || hasRefuelGive || (hasOptionalCharge | hasRechargeGive)) {
                                entries.remove();
                            }
                            continue;
                        }
                        if (scheme.getActivitytypeId() == 18) {
                            hasOptionalCharge = true;
                            if (hasNoOilGive || hasRefuelGive || hasOptionalAdd || hasRechargeGive) {
                                entries.remove();
                            }
                            continue;
                        }
                        if (scheme.getActivitytypeId() == 10) {
                            hasNoOilGive = true;
                            if (hasRefuelGive || hasRechargeGive || hasOptionalAdd || hasOptionalCharge) {
                                entries.remove();
                            }
                            continue;
                        }

                        if (scheme.getActivitytypeId() == 7) {
                            //积分加油赠送同（积分充值赠送或用积分兑换）只保留一个
                            refuelGiveIntegral = true;
                            if (rechargeGiveIntegral || integralGiveIntegral) {
                                entries.remove();
                            }
                            continue;
                        }

                        if (scheme.getActivitytypeId() == 8) {
                            rechargeGiveIntegral = true;
                            if (refuelGiveIntegral || integralGiveIntegral) {
                                entries.remove();
                            }
                            continue;
                        }

                        if (scheme.getActivitytypeId() == 6) {
                            integralGiveIntegral = true;
                            if (refuelGiveIntegral || rechargeGiveIntegral) {
                                entries.remove();
                            }
                            continue;
                        }
                    }

                    // Built with mYear and mMonth, so the dots land in the month currently shown.
                    Calendar calendar = getSchemeCalendar(mYear, mMonth, model.getDay(), calenderList, isHot);

                    map.put(calendar.toString(), calendar);
                }
                // Guards the cache in the same first-wins way as mMap.
                if (!mCalenderMap.containsKey(mMonth)) {
                    mCalenderMap.put(mMonth, map);  //缓存请求的月份数据
                }
                mCalendarView.setSchemeDate(map);
            }
        }
    }

    private void registerUpdateActivityListEvent() {
        // Subscribes only when there is no live subscription, so repeated initData calls do not
        // stack listeners.
        if (mDisposable == null || mDisposable.isDisposed()) {
            mDisposable = RxBus.getInstance()
                    .toObservable(RxBusMessage.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RxBusMessage>() {
                        @Override
                        public void accept(RxBusMessage rxBusMessage) throws Exception {
                            // Message type 7 only clears state; the new data is fetched by the
                            // next lazyLoad, because isDataInitiated is reset.
                            if (rxBusMessage.getMessageType() == 7) {
                                isDataInitiated = false;
                                mMap.clear();
                                mCalenderMap.clear();
                                mCalendarView.clearSchemeDate();
                            }
                        }
                    });
        }
    }

    @Override
    protected ActivityPresenter createPresenter() {
        return new ActivityPresenter();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_activity;
    }

    @Override
    protected void lazyLoad() {
        // Fetches only while isDataInitiated is false; a type 7 message sets it back to false, so
        // the data is loaded again.
        if (isDataInitiated)
            return;
        requestActivityListTask();
    }

    @Override
    protected void initViews() {
        View view = getRootView();
        mCalendarView = view.findViewById(R.id.calendarView);
        ivLastMonth = view.findViewById(R.id.iv_last_month);
        ivNextMonth = view.findViewById(R.id.iv_next_month);
        tvDate = view.findViewById(R.id.tv_date);
        tvToday = view.findViewById(R.id.tv_today);
        ivBanner = view.findViewById(R.id.iv_activity_banner);
        srlRefresh = view.findViewById(R.id.srl_refresh);

        ivLastMonth.setOnClickListener(this);
        ivNextMonth.setOnClickListener(this);
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setEnableLoadMore(false);
    }

    /**
     * 活动页视图埋点
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(getActivity(), "index_main_activity", "活动页");

    }

    @Override
    protected void initData() {
        //设置banner高宽比
        int screenWidth = Utils.getScreenPix(getActivity()).widthPixels;
        float bannerWidth = getResources().getDimension(R.dimen.w750);
        float bannerHeight = getResources().getDimension(R.dimen.w254);
        // Banner height follows the screen width in the w254:w750 ratio and is truncated to an
        // int. For example, at 1080 px wide with a 254:750 ratio, 1080 × 254 / 750 = 365.76, which
        // becomes 365.
        int height = (int) (screenWidth * bannerHeight / bannerWidth);
        ivBanner.getLayoutParams().height = height;
        registerUpdateActivityListEvent();
        ivBanner.setOnClickListener(v -> {
            //点击“高额抽奖”banner进入活动
            openActivity(HighLotteryActivity.class);
        });

        // Falls back to the bundled activity_banner image if the remote image fails to load.
        Glide.with(this)
                .load("http://cdn.example/app/wKgoKl7wUpOAW8qqAASl_p3RZWg333.png")
                .error(R.mipmap.activity_banner)
                .into(ivBanner);

        mYear = mCalendarView.getCurYear();
        mMonth = mCalendarView.getCurMonth();
//设置日期范围，本月之前一月和之后一月
        if (mMonth == 1) {
            mCalendarView.setRange(mYear - 1, 12, 1, mYear, mMonth + 1, CalendarUtil.getMonthDaysCount(mYear, mMonth + 1));
        } else if (mMonth == 12) {
            mCalendarView.setRange(mYear, 11, 1, mYear + 1, 1, 31);
        } else {
            mCalendarView.setRange(mYear, mMonth - 1, 1, mYear, mMonth + 1, CalendarUtil.getMonthDaysCount(mYear, mMonth + 1));
        }

        // Posting the scroll delays it until the view has processed the range just set.
        mCalendarView.post(new Runnable() {
            @Override
            public void run() {
                mCalendarView.scrollToCurrent();
            }
        });

        tvDate.setText(mYear + "年" + mMonth + "月");

        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener((year, month) -> {
            // "Today" is shown only when the displayed month number equals the current month.
            if (month == mCalendarView.getCurMonth()) {
                tvToday.setVisibility(View.VISIBLE);
            } else {
                tvToday.setVisibility(View.INVISIBLE);
            }
            mYear = year;
            mMonth = month;
            tvDate.setText(mYear + "年" + mMonth + "月");
            // Uncached months are not fetched here; they get their dots only through a later
            // lazyLoad or refresh.
            if (mMap.containsKey(mMonth)) {
                filterSameActivitySetCalender(mMap.get(mMonth));  //此方法必须放在 mYear = year;mMonth = month;下面
            }
        });
        mActivityDialog = new ActivityListDialog(getActivity());
    }

    private Calendar getSchemeCalendar(int year, int month, int day, List<ActivityModel.MonthActivityModel> activityModelList, boolean isHot) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);

        int index = 0;
        for (ActivityModel.MonthActivityModel activityModel : activityModelList) {
            // Each kept type becomes one scheme in the same colour. Only the first scheme carries
            // "true", and only when the day is hot, so a day is flagged hot once.
            calendar.addScheme(activityModel.getActivitytypeId(), 0xFFD15FEE, (index == 0 && isHot ? "true" : "false"));
            index++;
        }
        return calendar;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_last_month:
                // Scrolling is bounded by the range set in initData, so these buttons move at most
                // one month either side of the current month.
                mCalendarView.scrollToPre();
                break;

            case R.id.iv_next_month:
                mCalendarView.scrollToNext();
                break;
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        if (isClick) {
            // Only days that carry scheme dots open the dialog; days without schemes, and
            // programmatic selections, do nothing.
            if (calendar.getSchemes() != null && calendar.getSchemes().size() > 0) {
                // The day's full, unpruned activity list is shown, so the dialog can list more
                // activities than the day has dots.
                List<ActivityModel> list = mMap.get(mMonth);
                for (ActivityModel model : list) {
                    //显示当天的活动
                    if (model.getDay() == calendar.getDay()) {
                        //热门活动排在前面
                        List<ActivityModel.MonthActivityModel> collect = Stream.of(model.getActivityVOList())
                                .sorted((modela, modelb) -> {
                                    // Returns 1 when b's getHasHotActivity exceeds a's by exactly
                                    // one and -1 when it is lower by one, otherwise 0. So with
                                    // values 0 and 1, hot entries sort ahead of the others.
                                    int ret = modelb.getHasHotActivity() - modela.getHasHotActivity();
                                    return ret == 1 ? 1 : (modelb.getHasHotActivity() - modela.getHasHotActivity() == -1 ? -1 : 0);
                                })
                                .collect(Collectors.toList());

                        // The title is the selected station name followed by month.day and "活动".
                        mActivityDialog.setList(collect, mConfig.getSelectStationName() + calendar.getMonth() + "." + calendar.getDay() + "活动");
                        mActivityDialog.show();
                        return;
                    }
                }
            }
        }
    }

    private void requestActivityListTask() {
        // Remembers the month being requested so getActivityListSuccess can tell whether the reply
        // still matches the calendar on screen.
        mRequestMonth = mMonth;
        // The date is sent without zero padding: month 3 gives year + "-3-01".
        mAppPresenter.getActivityList(mYear + "-" + mMonth + "-01",
                mConfig.getEnterpriseId(), mConfig.getSelectStationId(), getActivity());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // All cached months are dropped, not just the visible one, so other months must be fetched
        // again before their dots come back.
        if (mMap.size() > 0) {
            mMap.clear();
            mCalenderMap.clear();
            mCalendarView.clearSchemeDate();
        }
        requestActivityListTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops RxBus messages from reaching a fragment that has been
        // destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

}

/*
 * Shows a prize pool as a two-column grid and opens a coupon detail dialog when a prize is tapped.
 * initViews finds the views, and initData builds the dialog helper and the grid whose header rows
 * span both columns. setPrizeToRv then groups prizes by type and orders each group by currency
 * type. Prize taps ask the presenter for coupon details, and the result returns through the
 * ICouponDetailsView callbacks as a dialog or a toast. setPrizeSource only restyles the view for
 * collect-word pools.
 */
package cn.elrodex.walker.ui.activity.controller;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPFragment;
import cn.elrodex.walker.model.NoOilCouponDetailsBean;
import cn.elrodex.walker.model.OilCouponDetailsBean;
import cn.elrodex.walker.model.PrizeBean;
import cn.elrodex.walker.model.WashCarCouponDetailsBean;
import cn.elrodex.walker.ui.activity.adapter.LotteryPrizeAdapter;
import cn.elrodex.walker.ui.activity.presenter.CouponDetailsPresenter;
import cn.elrodex.walker.ui.activity.view.ICouponDetailsView;
import cn.elrodex.walker.utils.ToastUitl;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ActivityPrizeFragment extends BaseMVPFragment<ICouponDetailsView,CouponDetailsPresenter<ICouponDetailsView>> implements ICouponDetailsView {

    /**
     * Values for setPrizeSource. Only PRIZE_FORM_COLLECT_WORD changes the view; a lottery pool
     * keeps the layout's defaults.
     */
    public final static int PRIZE_FORM_COLLECT_WORD = 2;
    public static final int PRIZE_FORM_LOTTERY = 1;


    private LotteryPrizeAdapter mAdapter;
    private RecyclerView rvPrize;
    private TextView tvPrizeType;

    private CouponDetailsDialogHelper mDialogHelper;
    private int mPrizeSourceType;

    @Override
    protected CouponDetailsPresenter createPresenter() {
        return new CouponDetailsPresenter<>();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_prize;
    }

    @Override
    protected void initViews() {

        rvPrize = mRootView.findViewById(R.id.rv_prize);

        tvPrizeType = mRootView.findViewById(R.id.tv_type_name);
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {

        // Must exist before any prize is tapped, since the success callbacks call it without a
        // null check.
        mDialogHelper = new CouponDetailsDialogHelper(getActivity());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Reads the view type from whatever adapter is set at layout time, so rows with view type
        // 1 take both of the 2 spans and all other rows take one.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 奖池分组标题占满一行
                if (rvPrize.getAdapter().getItemViewType(position) == 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        rvPrize.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) rvPrize.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 设置奖池的类型:抽奖,集字等
     */
    public void setPrizeSource(int type) {
        mPrizeSourceType = type;
        setDiffPrizeSourceViewsStatus();
    }

    /**
     * 设置不同的控件状态
     */
    private void setDiffPrizeSourceViewsStatus() {
        if (mPrizeSourceType == PRIZE_FORM_COLLECT_WORD) {
            tvPrizeType.setText("——集齐奖励——");
            rvPrize.setBackgroundColor(Color.parseColor("#871B35"));
        }
    }

    /**
     * 设置奖池列表数据
     *
     * @param poolList poolList
     */
    public void setPrizeToRv(List<PrizeBean> poolList) {

        // A null list leaves the current adapter in place, and the listener below is then set on
        // it again if one exists.
        if (poolList != null) {
            List<Map.Entry<Integer, List<PrizeBean>>> collect1 = Stream.of(poolList).groupBy(PrizeBean::getType).collect(Collectors.toList());

            // The header-free path is taken only when every prize has type 0. An empty list has
            // zero groups, so it takes the header path and produces an empty adapter.
            if (collect1.size() != 1 || collect1.get(0).getKey() != 0) {
                //有大奖
                List<PrizeBean> list = new ArrayList<>();
                for (Map.Entry<Integer, List<PrizeBean>> map : collect1) {
                    List<PrizeBean> tempList = getRecombineList(map.getValue());
                    // Each group is preceded by a blank PrizeBean carrying only the group key as
                    // its type name, and this placeholder is the row the adapter shows as a
                    // full-width header.
                    PrizeBean pool = new PrizeBean();
                    pool.setPrizeTypeName(map.getKey());
                    tempList.add(0, pool);
                    list.addAll(tempList);
                }
                rvPrize.setAdapter(mAdapter = new LotteryPrizeAdapter(list, getActivity()));
            } else {
                //无大奖
                rvPrize.setAdapter(mAdapter = new LotteryPrizeAdapter(getRecombineList(poolList), getActivity()));
            }

            //获得一种奖池 ,是否有大奖

        }

        // foreignType 1, 2 and 3 request oil, wash-car and non-oil coupon details; any other value
        // does nothing. The replies arrive through the get*Details callbacks below.
        if (mAdapter != null) mAdapter.setOnPrizeClickListener(item -> {
            switch (item.getForeignType()) {
                case 1:
                    mAppPresenter.getOilCouponDetails(item.getForeignKey(), getActivity());
                    break;
                case 2:
                    mAppPresenter.getWashCarCouponDetails(item.getForeignKey(), getActivity());
                    break;
                case 3:
                    mAppPresenter.getNoOilCouponDetails(item.getForeignKey(), getActivity());
                    break;
            }
        });
    }

    /**
     * 按照排序来重新组合数据
     *
     * @param list list
     * @return list
     */
    private List<PrizeBean> getRecombineList(List<PrizeBean> list) {
        List<Map.Entry<Integer, List<PrizeBean>>> collect = Stream.of(list).filter(bean ->
                bean.getCurrencyType() != 0).groupBy(bean ->
                bean.getCurrencyType()).collect(Collectors.toList());
        // Sorting ascending makes type 1 be appended before type 2 is reached, so type 2 lands at
        // the front and types 3 and 4 follow type 1.
        Collections.sort(collect, new Comparator<Map.Entry<Integer, List<PrizeBean>>>() {
            @Override
            public int compare(Map.Entry<Integer, List<PrizeBean>> o1, Map.Entry<Integer, List<PrizeBean>> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        List<PrizeBean> tempList = new ArrayList<>();
        for (Map.Entry<Integer, List<PrizeBean>> mapEntry : collect) {
            switch (mapEntry.getKey()) {
                case 1:
                    tempList.addAll(mapEntry.getValue());
                    break;
                case 2:
                    tempList.addAll(0, mapEntry.getValue());
                    break;
                case 3:
                    tempList.addAll(mapEntry.getValue());
                    break;
                case 4:
                    tempList.addAll(mapEntry.getValue());
                    break;
            }
        }
        return tempList;
    }

    //获取油劵详情Success
    @Override
    public void getOilCouponDetailsSuccess(OilCouponDetailsBean bean) {
        mDialogHelper.showDetailsDialog(bean);
    }

    //获取油劵详情Failure
    @Override
    public void getOilCouponDetailsFailed(String error) {
        ToastUitl.showShort(error);
    }

    //获取非油劵详情Success
    @Override
    public void getNoOilCouponDetailsSuccess(NoOilCouponDetailsBean bean) {
        mDialogHelper.showDetailsDialog(bean);
    }

    //获取非油劵详情Failure
    @Override
    public void getNoOilCouponDetailsFailed(String error) {
        ToastUitl.showShort(error);
    }

    //获取洗车劵详情Success
    @Override
    public void getWashCarCouponDetailsSuccess(WashCarCouponDetailsBean bean) {
        mDialogHelper.showDetailsDialog(bean);
    }

    //获取洗车劵详情Failure
    @Override
    public void getWashCarCouponDetailsFailed(String error) {
        ToastUitl.showShort(error);
    }
}

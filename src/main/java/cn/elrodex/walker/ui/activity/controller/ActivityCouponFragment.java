/*
 * Shows a list of reward coupons and, when one is tapped, opens a details dialog for it. The host
 * first calls setCouponFromSource and setCouponToRv; these rely on initViews and initData having
 * run. Tapping a coupon asks CouponDetailsPresenter for one of three detail kinds. The presenter
 * answers through the ICouponDetailsView callbacks, which either show the details in
 * CouponDetailsDialogHelper or show a toast with the error message.
 */
package cn.elrodex.walker.ui.activity.controller;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPFragment;
import cn.elrodex.walker.model.CouponInforBean;
import cn.elrodex.walker.model.NoOilCouponDetailsBean;
import cn.elrodex.walker.model.OilCouponDetailsBean;
import cn.elrodex.walker.model.WashCarCouponDetailsBean;
import cn.elrodex.walker.ui.activity.adapter.CouponGiveAdapter;
import cn.elrodex.walker.ui.activity.presenter.CouponDetailsPresenter;
import cn.elrodex.walker.ui.activity.view.ICouponDetailsView;
import cn.elrodex.walker.utils.ToastUitl;

import java.util.List;

/**
 * @ClassName: ActivityCouponFragment
 * @Description: 活动奖励Fragment
 */
public class ActivityCouponFragment extends BaseMVPFragment<ICouponDetailsView, CouponDetailsPresenter<ICouponDetailsView>> implements ICouponDetailsView {
    private RecyclerView rvCoupon;
    private TextView tvCouponTypeName;
    /**
     * Created in initData, so setCouponFromSource and setCouponToRv must not be called before
     * initData has run.
     */
    private CouponGiveAdapter mAdapter;
    private CouponDetailsDialogHelper mDialogHelper;

    @Override
    protected CouponDetailsPresenter createPresenter() {
        return new CouponDetailsPresenter();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_activity_coupon;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        rvCoupon = mRootView.findViewById(R.id.rv_coupon);
        tvCouponTypeName = mRootView.findViewById(R.id.tv_type_name);
    }

    @Override
    protected void initData() {
        // A single dialog helper is reused for all three detail kinds, so each success callback
        // simply hands it the returned bean.
        mDialogHelper = new CouponDetailsDialogHelper(getActivity());

        rvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) rvCoupon.getItemAnimator()).setSupportsChangeAnimations(false);
        rvCoupon.setAdapter(mAdapter = new CouponGiveAdapter());
    }

    /**
     * 设置来源
     *
     * @param couponFromSource
     */
    public void setCouponFromSource(int couponFromSource) {
        // The source is always passed to the adapter; only source 12 also restyles the heading,
        // and any other value leaves the heading as the layout defines it.
        mAdapter.setCouponFromSource(couponFromSource);
        // Because nothing resets the text here, switching from source 12 to another source keeps
        // the white first-charge heading.
        if (couponFromSource == 12) {
            tvCouponTypeName.setText("——首充奖励——");
            tvCouponTypeName.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * 设置优惠劵数据
     *
     * @param markList
     */
    public void setCouponToRv(List<CouponInforBean> markList) {
        mAdapter.setNewList(markList);
        // The listener is set again on every call, so the latest call decides how clicks are
        // handled for the new list.
        mAdapter.setOnItemClickListener(bean -> {
            // Foreign types 1, 2 and 3 go to the oil, car-wash and non-oil detail requests, each
            // keyed by the coupon's foreign key; any other type ignores the tap.
            switch (bean.getForeignType()) {
                case 1:
                    mAppPresenter.getOilCouponDetails(bean.getForeignKey(), getActivity());
                    break;
                case 2:
                    mAppPresenter.getWashCarCouponDetails(bean.getForeignKey(), getActivity());
                    break;
                case 3:
                    mAppPresenter.getNoOilCouponDetails(bean.getForeignKey(), getActivity());
                    break;
            }
        });
    }

    @Override
    public void getOilCouponDetailsSuccess(OilCouponDetailsBean bean) {
        // The three success callbacks differ only in the bean type that is passed to the dialog
        // helper's overloaded showDetailsDialog.
        mDialogHelper.showDetailsDialog(bean);
    }

    @Override
    public void getOilCouponDetailsFailed(String msg) {
        // Each failure callback shows the presenter's message as a short toast.
        ToastUitl.showShort(msg);
    }

    @Override
    public void getNoOilCouponDetailsSuccess(NoOilCouponDetailsBean bean) {
        mDialogHelper.showDetailsDialog(bean);
    }

    @Override
    public void getNoOilCouponDetailsFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void getWashCarCouponDetailsSuccess(WashCarCouponDetailsBean bean) {
        mDialogHelper.showDetailsDialog(bean);
    }

    @Override
    public void getWashCarCouponDetailsFailed(String msg) {
        ToastUitl.showShort(msg);
    }


}

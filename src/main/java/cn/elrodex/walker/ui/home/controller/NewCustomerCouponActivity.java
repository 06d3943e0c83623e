/*
 * Shows a list of coupons loaded through the presenter and lets the user claim one. onCreate sets
 * up the list, adapter and placeholder, then requests the list; the presenter answers through the
 * success and failure callbacks, which switch between the list and the placeholder. Tapping an
 * item either asks the presenter to claim it or leaves for MainActivity. A successful claim
 * reloads the list, and tapping the placeholder retries the load.
 */
package cn.elrodex.walker.ui.home.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.NewCustomerCouponBean;
import cn.elrodex.walker.ui.home.adapter.NewCustomerCouponAdapter;
import cn.elrodex.walker.ui.home.persenter.NewCustomerCouponPresenter;
import cn.elrodex.walker.ui.home.view.INewCustomerCouponView;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.PlaceholderView;
import cn.elrodex.walker.view.TitleView;

import java.util.List;

public class NewCustomerCouponActivity extends BaseMVPActivity<INewCustomerCouponView, NewCustomerCouponPresenter> implements INewCustomerCouponView, NewCustomerCouponAdapter.OnItemClickListener, View.OnClickListener {

    private RecyclerView mRVCoupon;
    private NewCustomerCouponAdapter mCouponAdapter;
    private PlaceholderView mPVPlaceholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_customer_coupon);

        // initView runs first because the presenter callbacks started by initData use the list,
        // adapter and placeholder it assigns.
        initView();
        initData();
    }

    private void initView() {
        new TitleView(this, "新人优惠券").showBackButton();

        mRVCoupon = (RecyclerView) findViewById(R.id.rv_new_customer_coupon);
        mPVPlaceholder = (PlaceholderView) findViewById(R.id.pv_placeholder);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mCouponAdapter = new NewCustomerCouponAdapter(this);
        mRVCoupon.setLayoutManager(linearLayoutManager);
        mRVCoupon.setAdapter(mCouponAdapter);
        mCouponAdapter.setOnItemClickListener(this);

        mPVPlaceholder.setOnClickListener(this);
    }

    private void initData() {
        appPresenter.getCouponList(this);
    }

    @Override
    protected NewCustomerCouponPresenter createPresenter() {
        return new NewCustomerCouponPresenter();
    }

    @Override
    public void getCouponListSuccess(List<NewCustomerCouponBean> bean) {
        // A null list and an empty list are treated the same: the placeholder is shown and the
        // list is hidden.
        if (bean == null || bean.size() == 0) {
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无可领取的优惠券");
            mRVCoupon.setVisibility(View.GONE);
        } else {
            mRVCoupon.setVisibility(View.VISIBLE);
            mCouponAdapter.updateData(bean);
            mPVPlaceholder.hidePlaceholderView();
        }
    }

    @Override
    public void getCouponListFailed(int status, String msg) {
        // A load failure only shows a toast and leaves the list and placeholder as they were.
        ToastUitl.showShort("网络错误"+msg);
    }

    @Override
    public void getCouponSuccess() {
        ToastUitl.showShort("领取成功");
        // The list is fetched again after a claim so it matches the server's current state.
        appPresenter.getCouponList(this);
    }

    @Override
    public void getCouponFailed(String msg) {
        ToastUitl.showShort("领取失败"+msg);
    }

    @Override
    public void onItemClick(NewCustomerCouponBean bean) {
        // Only useType 1 is claimed on this screen; any other value opens MainActivity with
        // switch_tab_key 4097 and closes this activity.
        if (bean.useType == 1) {
            appPresenter.getCoupon(this, bean.id + "");
        } else {
            Intent intentGas = new Intent(this, MainActivity.class);
            intentGas.putExtra("switch_tab_key", 4097);
            startActivity(intentGas);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // initView registers only the placeholder with this listener, so a tap here means a retry
        // of the list load.
        if (v.getId() == R.id.pv_placeholder) {
            appPresenter.getCouponList(this);
        }

    }
}

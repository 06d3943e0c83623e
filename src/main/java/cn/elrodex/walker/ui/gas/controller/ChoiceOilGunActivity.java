/*
 * Lets the user pick a fuel nozzle at the selected station, look up that nozzle's pending fuelling
 * order, and go on to payment. On create it asks the presenter for the nozzles of the station id
 * in mConfig and shows them in a four-column grid. Tapping a nozzle stores it in mOilGunBean,
 * clears mRefuelInfor, disables the button and requests that nozzle's order; the order callback
 * fills the info text and re-enables the button. Pressing the button requests the member limit and
 * level discount for the order, whose success callback completes the order bean and opens
 * RefuelPayActivity. An RxBus subscription finishes the page on a type 1 message and is disposed
 * in onDestroy.
 */
package cn.elrodex.walker.ui.gas.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.MemberDiscountBean;
import cn.elrodex.walker.model.OilGunBean;
import cn.elrodex.walker.model.RefuelOrderInforBean;
import cn.elrodex.walker.ui.gas.adapter.ChoiceOilGunAdapter;
import cn.elrodex.walker.ui.gas.bean.OilDiscountBean;
import cn.elrodex.walker.ui.gas.presenter.ChoiceGunPresenter;
import cn.elrodex.walker.ui.gas.view.IChoiceGunView;
import cn.elrodex.walker.utils.ClickUtils;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * desc 一键加油的 选择油枪页面
 */
public class ChoiceOilGunActivity extends BaseMVPActivity<IChoiceGunView, ChoiceGunPresenter> implements IChoiceGunView {
    private RecyclerView mRvGun;
    private TextView mTvRefuelInfor;
    private TextView mTvRefuelRemind;
    private TextView mTvRefuelRemindMsg;
    private TextView mTvRefuelInforMsg;
    private Button mBtnAKeyRefuel;

    private ChoiceOilGunAdapter mAdapter;
    /**
     * The order shown for the chosen nozzle; reset to null on each nozzle tap and set only when an
     * order result matches the chosen nozzle's batch number.
     */
    private RefuelOrderInforBean mRefuelInfor;
    /**
     * Kept so onDestroy can dispose the close subscription and stop finish calls after the page is
     * gone.
     */
    private Disposable mCloseDisposable;

    @Override
    protected ChoiceGunPresenter createPresenter() {
        return new ChoiceGunPresenter();
    }

    @Override
    public void getOilGunNumListSuccess(List<OilGunBean> list) {
        // Replaces the grid contents with the station's nozzles; nothing is chosen until the user
        // taps one.
        mAdapter.setNewList(list);
    }

    /**
     * The nozzle last tapped; its batch number filters order results and its discount type is
     * copied onto the order before paying.
     */
    private OilGunBean mOilGunBean;

    @Override
    public void getOilGunNumListFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void getLimitAndLevelDiscountSuccess(MemberDiscountBean discountBean) {
        // A discount answer that arrives with no order loaded is ignored.
        if (mRefuelInfor == null) {
            return;
        }
        //加油站名称
        mRefuelInfor.setStationName(mAdapter.mDatas.get(0).getStationName());
        //加油站id
        mRefuelInfor.setStationId(mConfig.getSelectStationId());
        // The discount type comes from the tapped nozzle, not from the order result.
        mRefuelInfor.setDiscountType(mOilGunBean.getDiscountType());
        // Re-enabled before the jump so the button works again when the user returns from the
        // payment page.
        mBtnAKeyRefuel.setEnabled(true);
        RefuelPayActivity.jump2Me(this, mRefuelInfor, discountBean);
    }

    @Override
    public void getLimitAndLevelDiscountFailed(String msg) {
        // The click handler disabled the button while the request ran; it is turned back on so the
        // user can retry.
        mBtnAKeyRefuel.setEnabled(true);
        ToastUitl.showShort("下单失败，请重新下单");
    }

    @Override
    public void getRefuelOrderInforSuccess(List<RefuelOrderInforBean> list) {
        if (list != null && list.size() > 0) {
            // A result whose first order has a different batch number from the tapped nozzle is
            // dropped, so an answer to an earlier tap cannot replace the current selection; only
            // the first list entry is ever used.
            if (mOilGunBean != null && mOilGunBean.getBatchNo() != list.get(0).getBatchNo()) {
                return;
            }
            mRefuelInfor = list.get(0);
            //有结果
            mTvRefuelInforMsg.setVisibility(View.VISIBLE);
            mTvRefuelRemind.setVisibility(View.VISIBLE);

            // Fills the oilgun_infor format with batch number, total product amount and sale
            // quantity, in that order.
            mTvRefuelRemind.setText(String.format(getString(R.string.oilgun_infor), mRefuelInfor.getBatchNo(), mRefuelInfor.getProductAmountTotal(), mRefuelInfor.getSaleNum()));
            mBtnAKeyRefuel.setEnabled(true);
        } else {
            //无结果
            mTvRefuelInfor.setText("暂无加油单");
            // The button stays disabled here, since the tap that started this lookup disabled it.
            mTvRefuelInfor.setVisibility(View.VISIBLE);
            mTvRefuelRemindMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getRefuelOrderInforFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void getOilDiscountSuccess(OilDiscountBean oilDiscountBean) {

    }

    @Override
    public void getOilDiscountFailed(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_oil_gun);
        // initView must run first because initData uses the views it looks up.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (mCloseDisposable != null) {
            mCloseDisposable.dispose();
        }
        super.onDestroy();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_choose_oilgun", "一键买单_选择油枪");
    }

    private void initView() {
        mRvGun = findViewById(R.id.rv_gun_number);
        // This field is bound to the view with id tv_refuel_remind, and mTvRefuelRemind to
        // tv_refuel_infor; the rest of the class works through the fields, so layout changes must
        // follow this mapping.
        mTvRefuelInfor = findViewById(R.id.tv_refuel_remind);
        mTvRefuelRemind = findViewById(R.id.tv_refuel_infor);
        mTvRefuelRemindMsg = findViewById(R.id.tv_refuel_remind_msg);
        mTvRefuelInforMsg = findViewById(R.id.tv_refuel_infor_msg);
        mBtnAKeyRefuel = findViewById(R.id.btn_refuel);
        new TitleView(this, "一键买单")
                .showBackButton();
    }

    private void initData() {
        // Subscribes to close messages before any request is started.
        registerCloseActivityEvent();
        mAdapter = new ChoiceOilGunAdapter();
        mRvGun.setLayoutManager(new GridLayoutManager(this, 4));
        ((SimpleItemAnimator) mRvGun.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvGun.setAdapter(mAdapter);
        appPresenter.getOilGunList(mConfig.getSelectStationId(), this);

        mAdapter.setOnItemClickListener(data -> {
            mOilGunBean = data;
            //按钮置灰
            mBtnAKeyRefuel.setEnabled(false);
            // Cleared together with the button being disabled, so the old nozzle's order is not
            // shown or used while the new lookup runs.
            mRefuelInfor = null;
            ((ChoiceGunPresenter) appPresenter).getRefuelOrderInfor(mConfig.getSelectStationId(), data.getBatchNo(), this);
            // All four info views are hidden until the new order result decides which pair to
            // show.
            mTvRefuelInfor.setVisibility(View.GONE);
            mTvRefuelInforMsg.setVisibility(View.GONE);
            mTvRefuelRemindMsg.setVisibility(View.GONE);
            mTvRefuelRemind.setVisibility(View.GONE);
        });
        //一键加油
        mBtnAKeyRefuel.setOnClickListener(view -> {
            // ClickUtils drops rapid repeat presses; the button then stays disabled until a
            // discount callback re-enables it.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            mBtnAKeyRefuel.setEnabled(false);
            ((ChoiceGunPresenter) appPresenter).getLimitAndLevelDiscount(
                    mConfig.getGradeConfigId(),
                    mConfig.getRealName(),
                    mConfig.getTuyouUserId(),
                    mConfig.getSelectStationId(),
                    mConfig.getEnterpriseId(),
                    mRefuelInfor.getProductTypeId(),
                    mRefuelInfor.getSaleNum(),
                    this);
        });
    }

    /**
     * 注册关闭事件
     */
    public void registerCloseActivityEvent() {
        mCloseDisposable = RxBus.getInstance()
                .toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusMessage>() {
                    @Override
                    public void accept(RxBusMessage rxBusMessage) throws Exception {
                        //关闭当前页面
                        int messageType = rxBusMessage.getMessageType();
                        // Only message type 1 closes this page; other RxBus messages are ignored.
                        if (messageType == 1) {
                            ChoiceOilGunActivity.this.finish();
                        }
                    }
                });
    }
}

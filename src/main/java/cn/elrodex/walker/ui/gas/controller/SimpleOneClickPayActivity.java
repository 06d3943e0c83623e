/*
 * Drives a one-tap fuel order screen where the user picks a gun from a popup, enters an amount on
 * a number keyboard, and submits. onCreate builds the views and both popups, then asks
 * ChoiceGunPresenter for the station's guns. Choosing a gun stores it in mOilGunBean and requests
 * its discount, which then fills the price text. The order button stays enabled only while both
 * money and mOilDiscountBean are set. A tap requests the member discount, whose success builds a
 * RefuelOrderInforBean and opens RefuelPayActivity.
 */
package cn.elrodex.walker.ui.gas.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.MemberDiscountBean;
import cn.elrodex.walker.model.OilGunBean;
import cn.elrodex.walker.model.RefuelOrderInforBean;
import cn.elrodex.walker.ui.gas.bean.OilDiscountBean;
import cn.elrodex.walker.ui.gas.presenter.ChoiceGunPresenter;
import cn.elrodex.walker.ui.gas.view.IChoiceGunView;
import cn.elrodex.walker.utils.ClickUtils;
import cn.elrodex.walker.utils.DoubleUtil;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.ChooseOilGunPopup;
import cn.elrodex.walker.view.NumberKeyboardPopup;
import cn.elrodex.walker.view.TitleView;

import java.util.List;

public class SimpleOneClickPayActivity extends BaseMVPActivity<IChoiceGunView, ChoiceGunPresenter> implements IChoiceGunView, View.OnClickListener, ChooseOilGunPopup.OnSelectListener, NumberKeyboardPopup.OnKeyBoardClickListener {

    /**
     * 油品信息、原价、支付金额
     */
    private TextView tvOilName, tvOilPrice, tvOilMoney;

    /**
     * 选择油枪
     */
    private LinearLayout layoutOilGuns;

    /**
     * 支付金额
     */
    private LinearLayout layoutMoney;

    /**
     * Both popups are created in initData before the gun list is requested, so chooseOilGunDialog
     * already exists when getOilGunNumListSuccess hands it the list.
     */
    private ChooseOilGunPopup chooseOilGunDialog;
    private NumberKeyboardPopup numberKeyboardDialog;

    /**
     * 加油下单
     */
    private Button mBtnAKeyRefuel;

    /**
     * 油枪列表
     */
    private List<OilGunBean> list;

    /**
     * 当前油枪
     */
    private OilGunBean mOilGunBean;

    /**
     * 当前油品折扣
     */
    private OilDiscountBean mOilDiscountBean;

    /**
     * 支付信息
     */
    private RefuelOrderInforBean mRefuelInfor;

    /**
     * 支付金额
     */
    private String money;

    @Override
    protected ChoiceGunPresenter createPresenter() {
        return new ChoiceGunPresenter();
    }

    @Override
    public void getOilGunNumListSuccess(List<OilGunBean> list) {
        // The list is stored even when it is null or empty, and onClick checks it again before
        // opening the gun popup.
        this.list = list;
        if (list != null && list.size() > 0) {
            chooseOilGunDialog.setData(list);
        } else {
            ToastUitl.showShort("无油枪数据！");
        }
    }

    @Override
    public void getOilGunNumListFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void getOilDiscountSuccess(OilDiscountBean bean) {
        mOilDiscountBean = bean;

        // The shown unit price is getPrice minus getDiscount through DoubleUtil, passed to round3
        // as a string; the undiscounted price goes into tvOilPrice below.
        double price = DoubleUtil.sub(bean.getPrice(), bean.getDiscount());
        price = DoubleUtil.round3(price+"");
        tvOilName.setText(
                String.format(getString(R.string.oilgun_infor_simple),
                        mOilGunBean.getBatchNo(), bean.getProductTypeName(), price + ""));

        tvOilPrice.setVisibility(View.VISIBLE);
        tvOilPrice.setText("原价¥" + bean.getPrice() + "/升");
        // The same two-part check runs in OnKeyBoardClick, so whichever of the amount or the
        // discount arrives second turns the button on; an empty amount "" keeps it disabled even
        // after a discount loads.
        if(!TextUtils.isEmpty(money) && mOilDiscountBean != null){
            mBtnAKeyRefuel.setEnabled(true);
        }else {
            mBtnAKeyRefuel.setEnabled(false);
        }
    }

    @Override
    public void getOilDiscountFailed(String msg) {
        // The shown name and price and the discount loaded earlier are cleared, and the button is
        // disabled.
        mOilDiscountBean = null;
        mBtnAKeyRefuel.setEnabled(false);
        tvOilName.setText("");
        tvOilPrice.setText("");
        tvOilPrice.setVisibility(View.GONE);
        ToastUitl.showShort(msg);
    }

    @Override
    public void getLimitAndLevelDiscountSuccess(final MemberDiscountBean bean) {
        // The click handler disabled the button before the request, so it is turned back on here
        // once the result is in.
        mBtnAKeyRefuel.setEnabled(true);
        mRefuelInfor = new RefuelOrderInforBean();
        mRefuelInfor.setStationName(mConfig.getSelectStationName());
        mRefuelInfor.setStationId(mConfig.getSelectStationId());
        mRefuelInfor.setBatchNo(mOilGunBean.getBatchNo());
        mRefuelInfor.setProductAmountTotal(money);
        mRefuelInfor.setProductTypeId(mOilDiscountBean.getProductTypeId());
        mRefuelInfor.setProductTypeName(mOilDiscountBean.getProductTypeName());
        // The volume is the entered amount divided by the undiscounted getPrice, the same
        // expression onClick sent as the request's quantity.
        mRefuelInfor.setSaleNum(DoubleUtil.divide(money, mOilDiscountBean.getPrice()));
        mRefuelInfor.setProductId(mOilGunBean.getProductId());
        mRefuelInfor.setDiscountType(mOilGunBean.getDiscountType());
        RefuelPayActivity.jump2Me(this, mRefuelInfor, bean);
    }

    @Override
    public void getLimitAndLevelDiscountFailed(String msg) {
        // Re-enabling lets the user tap again; a fixed message is shown in place of the server's
        // msg.
        mBtnAKeyRefuel.setEnabled(true);
        ToastUitl.showShort("下单失败，请重新下单");
    }

    /**
     * Neither empty body does anything, and this activity never calls getRefuelOrderInfor, so
     * these exist only to satisfy IChoiceGunView.
     */
    @Override
    public void getRefuelOrderInforSuccess(List<RefuelOrderInforBean> list) {

    }

    @Override
    public void getRefuelOrderInforFailed(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById calls need it.
        setContentView(R.layout.activity_simple_oneclick_pay);
        initView();
        initData();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(SimpleOneClickPayActivity.this, "index_refuel_pay_simple","一键买单_极简版");
    }

    private void initView() {
        tvOilName = findViewById(R.id.tv_oil_name);
        tvOilPrice = findViewById(R.id.tv_oil_price);
        tvOilMoney = findViewById(R.id.tv_oil_money);
        layoutOilGuns = findViewById(R.id.layout_oil_gun);
        layoutMoney = findViewById(R.id.layout_money);
        mBtnAKeyRefuel = findViewById(R.id.btn_refuel);
        mBtnAKeyRefuel.setOnClickListener(this);
        layoutOilGuns.setOnClickListener(this);
        layoutMoney.setOnClickListener(this);
        TitleView tvTitle = new TitleView(this, "一键买单");
        tvTitle.showBackButton();
    }

    private void initData() {
        chooseOilGunDialog = new ChooseOilGunPopup(this, this);
        numberKeyboardDialog = new NumberKeyboardPopup(this, this);

        // Only the gun list is fetched at start; the discount waits for a gun to be chosen.
        appPresenter.getOilGunList(mConfig.getSelectStationId(), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_oil_gun:
                if (null != list && list.size() > 0) {
                    chooseOilGunDialog.show(layoutOilGuns);
                } else {
                    ToastUitl.showShort("无油枪数据！");
                }
                break;
            case R.id.layout_money:
                numberKeyboardDialog.show(layoutMoney);
                break;
            case R.id.btn_refuel:
                // Rapid repeat taps are dropped, and the button stays disabled until one of the
                // getLimitAndLevelDiscount callbacks runs.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                mBtnAKeyRefuel.setEnabled(false);
                // The quantity argument is money divided by getPrice, computed the same way again
                // in getLimitAndLevelDiscountSuccess.
                appPresenter.getLimitAndLevelDiscount(mConfig.getGradeConfigId(), mConfig.getRealName(),
                        mConfig.getTuyouUserId(), mConfig.getSelectStationId(), mConfig.getEnterpriseId(),
                        mOilDiscountBean.getProductTypeId(), DoubleUtil.divide(money, mOilDiscountBean.getPrice()),this);
                break;
        }
    }

    @Override
    public void onSelected(OilGunBean bean) {
        // The previous gun's mOilDiscountBean stays in place until the new discount result
        // replaces it or a failure clears it.
        mOilGunBean = bean;
        appPresenter.getOilDiscount(bean.getBatchNo(), mConfig.getTuyouUserId(), mConfig.getSelectStationId(),this);
    }

    @Override
    public void OnKeyBoardClick(String keyboardData) {
        // The raw keyboard string is kept as-is and later used both as the order total and as the
        // dividend for the volume.
        money = keyboardData;
        tvOilMoney.setText(keyboardData);
        if(!TextUtils.isEmpty(money) && mOilDiscountBean != null){
            mBtnAKeyRefuel.setEnabled(true);
        }else {
            mBtnAKeyRefuel.setEnabled(false);
        }
    }
}

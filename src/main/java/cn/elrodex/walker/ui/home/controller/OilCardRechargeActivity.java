/*
 * Runs the oil card top-up screen: the user types an amount, and each edit recomputes the bonus,
 * the total credited and the amount to pay. Those figures come from the first recharge strategy,
 * the selected payment way and any incentive fund. Requests go out through the presenter, and each
 * answer arrives in a matching Success or Failed callback that updates the shared fields
 * mRechargeStretegy, mIncentiveFundBean, mIncentiveUseBean, isCheckedIncentives and mPayment. The
 * incentive condition is only requested after a strategy has loaded, because it needs the strategy
 * id. Placing an order stores rechargePayResponse and opens the chosen payment channel. The WeChat
 * intent, the Alipay listener or the RxBus event then queries the result, and the screen always
 * hands over to OilCardRechargeResultActivity and finishes.
 */
package cn.elrodex.walker.ui.home.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.FirstChargeActivity;
import cn.elrodex.walker.ui.activity.controller.FirstRechargeActivity;
import cn.elrodex.walker.ui.home.adapter.RechargeRadioAdapter;
import cn.elrodex.walker.ui.home.model.IncentiveFundBean;
import cn.elrodex.walker.ui.home.model.IncentiveUseBean;
import cn.elrodex.walker.ui.home.model.PaymentWays;
import cn.elrodex.walker.ui.home.model.RechargePayResponse;
import cn.elrodex.walker.ui.home.model.RechargeResult;
import cn.elrodex.walker.ui.home.model.RechargeStretegy;
import cn.elrodex.walker.ui.home.pay.PayResultEvent;
import cn.elrodex.walker.ui.home.pay.PayResultListenser;
import cn.elrodex.walker.ui.home.pay.PayUtil;
import cn.elrodex.walker.ui.home.persenter.OilCardRechargePresenter;
import cn.elrodex.walker.ui.home.view.IOilCardRechargeView;
import cn.elrodex.walker.ui.my.controller.CITICBankActivity;
import cn.elrodex.walker.utils.ClickUtils;
import cn.elrodex.walker.utils.DoubleUtil;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.SwitchView;
import cn.elrodex.walker.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class OilCardRechargeActivity extends BaseMVPActivity<IOilCardRechargeView, OilCardRechargePresenter> implements IOilCardRechargeView, View.OnClickListener {

    private TextView tvTitleRight;
    private TextView tvRechargeWay;
    private TextView tvRechargeStation;
    private EditText edtRechargeMoney;
    private TextView tvGiveMoney;
    private TextView tvActualMoney;
    /**
     * Built only in getPaymentSuccess, so a tap on the payment way label does nothing until the
     * payment list has loaded.
     */
    private ChoicePaymentWayDialog mChoicePaymentDialog;
    private ChoiceRechargeStationDialog mRechargeStationDialog;
    private TextView tvPriceSymbol;
    private TextView tvActualMoneySymbol;
    private TextView tvPaymentMoneySymbol;
    private TextView tvPaymentWays;
    private TextView tvPaymentMoney;
    private Button btnPayment;

    /**
     * Created and registered with the WeChat app in initData, before any order can be placed.
     */
    private PayUtil payUtil;
    private Disposable mDisposable;
    /**
     * Set when an order succeeds and read later by onNewIntent and the RxBus listener to query the
     * result; it is null until the first order returns.
     */
    private RechargePayResponse rechargePayResponse;
    private PaymentWays mPayment;   //支付方式
    /**
     * A copy of mPayment taken at the moment the order is sent.
     */
    private PaymentWays mOrderPayment;   //下单时的支付方式
    private RechargeStretegy mRechargeStretegy; //充值站点策略

    /**
     * Kept together with rechargeNo so that, if the result query fails, the result screen can
     * still be opened with the order numbers.
     */
    private String outTradeNo;      //充值订单号
    private String rechargeNo;      //系统充值单号

    private RecyclerView lvRechargeRadio;
    private RechargeRadioAdapter mRechargeRadioAdapter;

    private LinearLayout llRechargeStation;     //充值赠送站点 布局

    private int mPageNum = 1;

    private LinearLayout mIncentivesLayout; //激励资金布局
    private TextView mIncentivesCondition;      //激励资金文本
    private TextView mIncentivesGive;       //激励资金 赠送文本
    private SwitchView svIncentivesUse;     //开关

    /**
     * Set true whenever an incentive use answer arrives and toggled by the switch; the incentive
     * only counts when this is true, mIncentiveUseBean is non-null and mIncentivesLayout is
     * visible.
     */
    private boolean isCheckedIncentives = false;
    /**
     * Its type (1, 2 or 3) decides whether the incentive text and layout are shown and whether
     * each edit asks the server for an incentive amount.
     */
    private IncentiveFundBean mIncentiveFundBean = null;
    private IncentiveUseBean mIncentiveUseBean = null;

    /**
     * Non-null only after onFirstRechargeActivitySuccess, which is also when the title's
     * right-hand action becomes visible.
     */
    private FirstChargeActivity firstChargeActivity;

    /**
     * Uses startActivityForResult, so the calling activity gets requestCode back in
     * onActivityResult when this screen finishes.
     */
    public static void jump2Me(Activity context, int requestCode) {
        Intent intent = new Intent(context, OilCardRechargeActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData uses the views looked up there
        // (station label, list, amount field).
        setContentView(R.layout.activity_oilcard_recharge);
        initView();
        initData();
    }


    public void UMCustomEvents() {
        // Sends the analytics event key together with its label.
        UmTrackUtils.umTrackHaveParameter(this, "index_recharge", "在线充值");
    }


    @Override
    protected OilCardRechargePresenter createPresenter() {
        return new OilCardRechargePresenter();
    }

    protected void initView() {
        // Builds the title bar for this activity with a back button; the clickable views below all
        // route to onClick.
        TitleView titleView = new TitleView(this, "油卡充值");
        titleView.showBackButton();

        tvTitleRight = findViewById(R.id.title_right);
        tvTitleRight.setOnClickListener(this);

        tvRechargeWay = findViewById(R.id.tv_recharge_way);
        tvRechargeStation = findViewById(R.id.tv_recharge_station);
        edtRechargeMoney = findViewById(R.id.edt_recharge_money);
        tvGiveMoney = findViewById(R.id.tv_oilcard_give_money);
        tvActualMoney = findViewById(R.id.tv_actural_recharge_money);
        tvPaymentMoney = findViewById(R.id.tv_payment_money);
        edtRechargeMoney = findViewById(R.id.edt_recharge_money);
        tvPaymentWays = findViewById(R.id.tv_payment_ways);
        tvActualMoneySymbol = findViewById(R.id.tv_actural_money_symbol);
        tvPaymentMoneySymbol = findViewById(R.id.tv_payment_money_symbol);
        btnPayment = findViewById(R.id.btn_payment);

        lvRechargeRadio = findViewById(R.id.listview_radio);
        llRechargeStation = findViewById(R.id.ll_recharge_radio);

        tvPriceSymbol = findViewById(R.id.tv_price_symbol);

        tvPaymentWays.setOnClickListener(this);
        btnPayment.setOnClickListener(this);

        mIncentivesCondition = findViewById(R.id.tv_incentives_condition);
        mIncentivesLayout = findViewById(R.id.ll_incentives);
        mIncentivesGive = findViewById(R.id.tv_incentive_give);
        svIncentivesUse = findViewById(R.id.sv_incentive);
        svIncentivesUse.setOnClickListener(this);

    }

    protected void initData() {
        // The RxBus subscription is made first so that it is in place before any payment can
        // produce an event.
        registerPayResultListner();
        payUtil = new PayUtil(this);
        payUtil.registerWXApp();

        lvRechargeRadio.setLayoutManager(new LinearLayoutManager(this));
        lvRechargeRadio.setAdapter(mRechargeRadioAdapter = new RechargeRadioAdapter(this));

        tvRechargeStation.setText(mConfig.getSelectStationName());
        // These three requests are sent together, and their answers can arrive in any order; the
        // incentive request follows only from getRechargeStrategySuccess.
        appPresenter.hasFirstRechargeActivity(this,mConfig.getEnterpriseId(),mConfig.getSelectStationId(),mConfig.getTuyouUserId());
        appPresenter.getRechargeStrategyList(this, mConfig.getEnterpriseId(), mConfig.getSelectStationId()); //获取充值策略
        appPresenter.getPayment(mConfig.getEnterpriseId(), this);

        // Only afterTextChanged does any work; the other two callbacks are empty.
        edtRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field puts every amount label back to its placeholder, disables the pay
                // button and drops any incentive answer so a stale amount cannot be ordered.
                if (TextUtils.isEmpty(editable.toString())) {
                    tvPriceSymbol.setVisibility(View.GONE);
                    tvActualMoneySymbol.setVisibility(View.GONE);
                    tvActualMoney.setTextColor(getResources().getColor(R.color.c333333));
                    tvPaymentMoneySymbol.setTextColor(getResources().getColor(R.color.cBBBBBB));

                    tvGiveMoney.setText("-");
                    tvActualMoney.setText("-");
                    tvActualMoney.getPaint().setFakeBoldText(false);    //取消加粗
                    tvPaymentMoney.setText("");
                    setPaymentBtnIsClick(false);    //设置充值按钮不能点击

                    edtRechargeMoney.setHint("请输入充值金额");

                    mIncentivesLayout.setVisibility(View.GONE);  //激励金布局隐藏

                    mIncentiveUseBean = null;
                } else {
                    // A leading dot is rewritten to "0." and the cursor is moved to the end. For
                    // example, typing "." gives "0.". The setText call fires this watcher again,
                    // but "0." does not start with ".", so it does not loop.
                    if (editable.toString().startsWith(".")) {
                        edtRechargeMoney.setText("0.");
                        edtRechargeMoney.setSelection(edtRechargeMoney.getText().toString().length());
                    }
                    edtRechargeMoney.setHint("");
                    tvPriceSymbol.setVisibility(View.VISIBLE);
                    // Without a strategy, the amounts are not computed here and the button and
                    // colours are left as they were.
                    if (mRechargeStretegy != null) {
                        setGiveRechargeMoney();
                        setPaymentBtnIsClick(true);

                        tvActualMoneySymbol.setTextColor(getResources().getColor(R.color.cF11B1B));
                        tvActualMoney.setTextColor(getResources().getColor(R.color.cF11B1B));
                        tvPaymentMoneySymbol.setTextColor(getResources().getColor(R.color.c333333));
                        tvActualMoney.getPaint().setFakeBoldText(true);    //加粗

                    }
                }
                // For incentive type 1 every non-empty edit asks the server how much incentive
                // applies to the new amount; otherwise any previous incentive is dropped and
                // recomputed locally.
                if (mIncentiveFundBean != null && mIncentiveFundBean.getType() == 1 && !TextUtils.isEmpty(editable.toString())) {
                    getIncentivesUse();
                } else {
                    // This branch also runs for an empty field; setGiveRechargeMoney then returns
                    // early without touching the labels.
                    mIncentivesLayout.setVisibility(View.GONE);  //激励金布局隐藏
                    mIncentiveUseBean = null;
                    setGiveRechargeMoney();
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view to the listeners registered in initView.
        switch (v.getId()) {
            case R.id.title_right:
                if(firstChargeActivity!=null){
                    // The first-recharge activity id is held as a string and parsed to int; a
                    // non-numeric id would make parseInt throw.
                    FirstRechargeActivity.jump2Me(this,Integer.parseInt(firstChargeActivity.getActivityId()));
                }
                break;

            case R.id.tv_payment_ways:  //选择支付方式
                if (mChoicePaymentDialog != null) {
                    mChoicePaymentDialog.show();
                }
                break;

            case R.id.cardview_recharge_station:
                if (mRechargeStationDialog != null) {
                    mRechargeStationDialog.show();
                }
                break;

            case R.id.btn_payment:  //充值支付
                rechargePay();
                break;

            case R.id.sv_incentive:
                // Reads the switch state after its click and recomputes the totals with or without
                // the incentive.
                updateIncentivesView(svIncentivesUse);    //激励资金 状态 切换
                break;
        }
    }

    /**
     * 侧激励资金使用情况
     *
     * @param switchV
     */
    private void updateIncentivesView(SwitchView switchV) {
        // The flag simply mirrors the switch; the incentive is still ignored unless the layout is
        // visible and an incentive use answer exists.
        if (switchV.isOpened()) {   //开
            isCheckedIncentives = true;
        } else {    //关
            isCheckedIncentives = false;
        }
        setGiveRechargeMoney();
    }

    /**
     * 充值下单
     */
    private void rechargePay() {

        // Ignores rapid repeat taps so that one tap cannot send two orders.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        if (mRechargeStretegy == null) {
            Toast.makeText(this, "请选择充值策略", Toast.LENGTH_LONG).show();
            return;
        }

        if (mPayment == null) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_LONG).show();
            return;
        }
        // tvGiveMoney holds either "-" or "￥" plus a number, so dropping the first character
        // yields the number. For example, "￥12.5" becomes "12.5", while "-" becomes "" and is then
        // sent as "0".
        String giveAmount = tvGiveMoney.getText().toString().substring(1);
        String rechargeAmount = edtRechargeMoney.getText().toString();

        if (giveAmount.equals("")) {
            giveAmount = "0";
        }

        if (rechargeAmount.equals("")) {
            rechargeAmount = "0";
        }

        UmTrackUtils.umTrackHaveParameter(this, "index_oilCardPaymentBtn", "付款");

        String incentiveFund = "";
        // The same three conditions as in setGiveRechargeMoney, so the order carries the incentive
        // only when the displayed total included it.
        if (mIncentiveUseBean != null && isCheckedIncentives && mIncentivesLayout.getVisibility() == View.VISIBLE) {
            incentiveFund = mIncentiveUseBean.getIncentiveFund();
        }

        mOrderPayment = mPayment;
        appPresenter.rechargePayRequest(this, giveAmount, mPayment.getId(), rechargeAmount, mRechargeStretegy.getId(), mConfig.getSelectStationId(), mConfig.getTuyouUserId(),incentiveFund);
    }

    /**
     * Derives the bonus, the credited total and the payable amount from the entered text. With
     * rechargeWay 1, givePercent is a percentage: 200 at 5 gives 200*5/100 = 10, shown as the
     * bonus, and a total of 210 plus any incentive. With rechargeWay 2, givePercent is a fixed
     * amount: 200 with 30 gives a total of 230. The amount paid is always the entered amount
     * alone.
     */
    public void setGiveRechargeMoney() {
        double incentivesMoney = 0;
        String rechargeMoney = "0";
        // "0." would be parsed as zero anyway, but it is normalised so that every path gets a
        // plain number string.
        if (edtRechargeMoney.getText().toString().equals("0.")) {
            rechargeMoney = "0";
        } else {
            rechargeMoney = edtRechargeMoney.getText().toString();
        }

        // An empty field returns before any label changes; the watcher's empty branch has already
        // reset them.
        if (TextUtils.isEmpty(rechargeMoney)) {
            return;
        }
        double actualRechargeMoney = DoubleUtil.round3(rechargeMoney);

        RechargeStretegy.RechargeGivesBean rechargeGivesBean = calculateGiveRadio(rechargeMoney);
        // A null tier means no range covers the amount, so the bonus is shown as "-" and only the
        // entered amount and any incentive are added up.
        if (rechargeGivesBean != null && mRechargeStretegy != null) {   //有策略
            int rechargeWay = mRechargeStretegy.getRechargeWay();
            // Any rechargeWay other than 1 or 2 matches no case, which leaves the bonus and total
            // labels unchanged while the payable amount is still updated.
            switch (rechargeWay) {
                case 1:
                    double ratioMoney = DoubleUtil.round3(rechargeGivesBean.getGivePercent() * actualRechargeMoney / 100 + "");
                    tvGiveMoney.setText("￥" + ratioMoney);
                    if (mIncentiveUseBean != null && isCheckedIncentives && mIncentivesLayout.getVisibility() == View.VISIBLE) {
                        incentivesMoney = DoubleUtil.round3(mIncentiveUseBean.getIncentiveFund());
                    }
                    tvActualMoney.setText("￥" + DoubleUtil.round2(incentivesMoney + ratioMoney + actualRechargeMoney, 2));
                    break;
                case 2:
                    double give = DoubleUtil.round3(rechargeGivesBean.getGivePercent() + "");
                    tvGiveMoney.setText("￥" + give);

                    if (mIncentiveUseBean != null && isCheckedIncentives && mIncentivesLayout.getVisibility() == View.VISIBLE) {
                        incentivesMoney = DoubleUtil.round3(mIncentiveUseBean.getIncentiveFund());
                    }
                    tvActualMoney.setText("￥" + DoubleUtil.round2(incentivesMoney + give + actualRechargeMoney, 2));
                    break;
            }
        } else {    //无策略
            if (mIncentiveUseBean != null && isCheckedIncentives && mIncentivesLayout.getVisibility() == View.VISIBLE) {
                incentivesMoney = DoubleUtil.round3(mIncentiveUseBean.getIncentiveFund());
            }
            tvActualMoney.setText("￥" + DoubleUtil.round2(incentivesMoney + actualRechargeMoney, 2));
            tvGiveMoney.setText("-");
        }

        tvPaymentMoney.setText(actualRechargeMoney + "");
    }


    /**
     * 根据充值之额度 选择充值赠送区间
     *
     * @param editable 输入框输入的额度
     * @return 赠送比例
     */
    private RechargeStretegy.RechargeGivesBean calculateGiveRadio(String editable) {
        if (mRechargeStretegy != null) {
            List<RechargeStretegy.RechargeGivesBean> rechargeGivesList = mRechargeStretegy.getRechargeGives();
            for (RechargeStretegy.RechargeGivesBean rechargeGivesBean : rechargeGivesList) {
                // Double.parseDouble accepts a trailing dot, so "12." counts as 12.0.
                Double rechargeMoney = Double.parseDouble(editable);
                if (rechargeMoney >= rechargeGivesBean.getRechargeAmountMin() && rechargeMoney <= rechargeGivesBean.getRechargeAmountMax()) {
                    return rechargeGivesBean;
                }
            }
        }
        return null;
    }

    private void setPaymentBtnIsClick(boolean isClick) {
        btnPayment.setEnabled(isClick);
    }

    private void loadRechargeRadioData(List<RechargeStretegy.RechargeGivesBean> data) {
        mRechargeRadioAdapter.setNewList(data);
    }

    private void clearRechargeRadioData() {
        // The strategy failure path hands the adapter a null list in place of the tiers.
        mRechargeRadioAdapter.setNewList(null);
    }

    /*********
     * 充值策略
     **************************/
    @Override
    public void getRechargeStrategySuccess(List<RechargeStretegy> rechargeStretegyList) {
        //有策略
        llRechargeStation.setVisibility(View.VISIBLE);
        // Only the first strategy in the list is used and marked checked; any others are ignored.
        RechargeStretegy rechargeStretegy = rechargeStretegyList.get(0);    //用于展示充值站点赠送比例
        rechargeStretegy.setChecked(true);

        // The column heading matches how setGiveRechargeMoney reads givePercent: a percentage for
        // way 1 and a fixed amount for way 2.
        switch (rechargeStretegy.getRechargeWay()) {
            case 1:
                tvRechargeWay.setText("赠送比例(%)");
                break;
            case 2:
                tvRechargeWay.setText("赠送金额(元)");
                break;
        }

        mRechargeStretegy = rechargeStretegy;
        loadRechargeRadioData(rechargeStretegy.getRechargeGives());  //加载充值赠送规则
        // The amount may have been typed before the strategy arrived, so the button is enabled
        // only if the field already holds text.
        setPaymentBtnIsClick(!TextUtils.isEmpty(edtRechargeMoney.getText().toString()));     //设置充值按钮可点击

        // Requested here because the incentive condition call needs the strategy id that has just
        // been stored.
        getIncentivesCondition();   //获取激励资金信息
    }

    /**
     * 获取激励资金条件信息
     */
    private void getIncentivesCondition() {
        // Dereferences mRechargeStretegy, so it may only be called once a strategy has loaded.
        appPresenter.incentiveCondition(this, mConfig.getEnterpriseId(),
                mConfig.getSelectStationId(), mConfig.getTuyouUserId(), mRechargeStretegy.getId());
    }

    /**
     * 获取激励资金赠送信息
     */
    private void getIncentivesUse() {
        String rechargeAmount = "0";
        // "0." is sent as "0", while an empty field is sent as an empty string.
        if (edtRechargeMoney.getText().toString().equals("0.")) {
            rechargeAmount = "0";
        } else {
            rechargeAmount = edtRechargeMoney.getText().toString();
        }

        appPresenter.incentiveUse(this, mConfig.getEnterpriseId(),
                mConfig.getSelectStationId(), mConfig.getTuyouUserId(), rechargeAmount, mRechargeStretegy.getId());
    }

    @Override
    public void getRechargeStrategyFailed(String message) {
        ToastUitl.showShort(message);
        // Clearing the strategy means later edits cannot enable the pay button or compute a bonus.
        clearData();
    }

    private void clearData() {
        llRechargeStation.setVisibility(View.GONE);
        mRechargeStretegy = null;
        clearRechargeRadioData();

        setPaymentBtnIsClick(false);
        tvGiveMoney.setText("-");
        tvActualMoney.setText("-");
        tvPaymentMoney.setText("");
    }


    /*********充值下单**************************/

    @Override
    public void getRechargePaySuccess(RechargePayResponse response) {
        // A null response is reported as an order failure and leaves rechargePayResponse at its
        // previous value.
        if (response == null) {
            Toast.makeText(this, "充值下单失败", Toast.LENGTH_LONG).show();
            return;
        }
        rechargePayResponse = response;

        // The payment way chosen when the order was placed is used here, so changing the payment
        // way between ordering and this callback does not change which channel is opened.
        switch (mOrderPayment.getId()) {
            case 10:        //微信支付
                // The WeChat result does not come back here; it arrives later through onNewIntent
                // or a PayResultEvent on RxBus.
                mConfig.setWechatPayActivity(1);
                payUtil.wechatPay(response.getPrepayId(), response.getNonceStr(), response.getTimestamp(), response.getSign());
                break;
            case 11:        //支付宝支付
                payUtil.alipay(response.getPrepayId(), new PayResultListenser() {
                    @Override
                    public void payResult(String resultStatus, String resultInfo) {
                        // Alipay status "6001" is handled as a cancellation with a toast. Every
                        // other status, failures included, goes on to the server result query.
                        if (resultStatus != null && resultStatus.equals("6001")) {
                            ToastUitl.showLong("用户中途取消");
                        } else {
                            getRechargeResult(response.getOutTradeNo(), response.getRechargeNo());
                        }
                    }
                });
                break;
            case 15:
                //中信支付
                CITICBankActivity.openActivityForResult(this,response.getPrepayId());
                break;
        }
    }

    @Override
    public void getRechargePayFailed(String message) {
        ToastUitl.showShort(message);
    }


    /******************充值结果**********************************/

    private void getRechargeResult(String outTradeNo, String rechargeNo) {
        // Stored before the query so that getRechargeResultFailed can open the result screen with
        // these numbers.
        this.outTradeNo = outTradeNo;
        this.rechargeNo = rechargeNo;
        appPresenter.getRechargeResult(this, mConfig.getEnterpriseId(), mConfig.getSelectStationId(), outTradeNo, rechargeNo);
    }

    @Override
    public void getRechargeResultSuccess(RechargeResult result) {
        // Success and failure both open the result screen and finish, so the user never comes back
        // to a paid order form.
        OilCardRechargeResultActivity.openActivity(this, result);
        finish();
    }

    @Override
    public void getRechargeResultFailed(String message) {
        OilCardRechargeResultActivity.openActivity(this, this.outTradeNo, this.rechargeNo);
        finish();
    }

    /**
     * Builds a multi-line receipt from the result. A null or empty balance is printed as an empty
     * value, for example "充值后余额：元", instead of "null".
     */
    private String getRechargeDetail(RechargeResult result) {
        StringBuffer sb = new StringBuffer();
        sb.append("充值订单号：" + result.getRechargeNo() + "\n");
        sb.append("充值账户：" + result.getUserName() + "\n");
        sb.append("充值站点：" + result.getStationName() + "\n");
        sb.append("支付方式：" + result.getPayName() + "\n");
        sb.append("支付金额：" + result.getRechargeAmount() + "元" + "\n");
        sb.append("赠送金额：" + result.getGiveAmount() + "元" + "\n");
        sb.append("充值前余额：" + result.getBeforeRecharge() + "元" + "\n");
        sb.append("充值金额：" + result.getBalanceAmount() + "元" + "\n");

        String balance = "";
        if (result.getBalance() != null && !result.getBalance().equals("")) {
            balance = result.getBalance();
        }

        sb.append("充值后余额：" + balance + "元" + "\n");
        sb.append("充值赠送积分：" + result.getIntegralNum() + "\n");
        sb.append("充值时间：" + result.getCreatedTime());

        return sb.toString();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only acts when the current payment way id is 10. The pay code defaults to -2 when the
        // extra is missing, so a bare intent is treated as a user cancel.
        if (mPayment.getId() == 10) {
            int err_code = intent.getIntExtra("PayCode", -2);
            switch (err_code) {
                case 0:
                    getRechargeResult(rechargePayResponse.getOutTradeNo(), rechargePayResponse.getRechargeNo());
                    break;

                case -1:
                    ToastUitl.showLong("可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等");
                    break;

                case -2:
                    ToastUitl.showLong("用户中途取消");
                    break;
                // Codes other than 0, -1 and -2 still query the server, which decides the final
                // outcome.
                default:
                    getRechargeResult(rechargePayResponse.getOutTradeNo(), rechargePayResponse.getRechargeNo());
                    break;

            }
        }

    }

    @Override
    public void getIncentiveConditionSuccess(IncentiveFundBean bean) {
        // Stored even when null, so the watcher stops asking for incentive amounts when no
        // incentive exists.
        mIncentiveFundBean = bean;

        if (bean != null) { //存在激励资金信息
            switch (bean.getType()) {
                case 1:
                    // The condition text is shown only when the fund parses to a value above zero;
                    // a non-numeric fund makes parseFloat throw.
                    if (!TextUtils.isEmpty(mIncentiveFundBean.getIncentiveFund()) && Float.parseFloat(mIncentiveFundBean.getIncentiveFund()) > 0) {
                        mIncentivesCondition.setVisibility(View.VISIBLE);
                        mIncentivesCondition.setText(getString(R.string.txt_incentives_condition1, mIncentiveFundBean.getIncentiveFund(), mIncentiveFundBean.getAmount()));
                    }

                    // For type 1 the layout is shown again only if an incentive answer from an
                    // earlier edit is still held.
                    if (mIncentiveUseBean != null) {
                        mIncentivesLayout.setVisibility(View.VISIBLE);
                        setGiveRechargeMoney();
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(mIncentiveFundBean.getIncentiveFund()) && Float.parseFloat(mIncentiveFundBean.getIncentiveFund()) > 0) {
                        mIncentivesCondition.setVisibility(View.VISIBLE);
                        mIncentivesCondition.setText(getString(R.string.txt_incentives_condition2, mIncentiveFundBean.getIncentiveFund(), mIncentiveFundBean.getAmount()));
                    }

                    // Hiding the layout alone is enough to drop the incentive from the total,
                    // because setGiveRechargeMoney checks the layout's visibility.
                    mIncentivesLayout.setVisibility(View.GONE);  //激励金布局隐藏
                    if (mIncentiveUseBean != null) {
                        setGiveRechargeMoney();
                    }
                    break;
                case 3:
                    mIncentivesCondition.setVisibility(View.GONE);  //激励金文本隐藏
                    mIncentivesLayout.setVisibility(View.GONE);  //激励金布局隐藏
                    if (mIncentiveUseBean != null) {
                        setGiveRechargeMoney();
                    }
                    break;
            }
            // For type 1 the incentive amount is asked for straight away for the current text,
            // which may be empty.
            if (mIncentiveFundBean.getType() == 1) {
                getIncentivesUse();
            }
        } else {    //不存在激励
            mIncentivesCondition.setVisibility(View.GONE);  //激励金文本隐藏
            mIncentivesLayout.setVisibility(View.GONE);  //激励金布局隐藏

            if (mIncentiveUseBean != null) {
                setGiveRechargeMoney();
            }

        }

    }

    @Override
    public void getIncentiveConditionFailed(String message) {
        // On failure no incentive applies, so both views are hidden and the totals are recomputed
        // without it.
        mIncentivesCondition.setVisibility(View.GONE);
        mIncentivesLayout.setVisibility(View.GONE);
        setGiveRechargeMoney();
    }

    @Override
    public void getIncentiveUseSuccess(IncentiveUseBean bean) {
        mIncentiveUseBean = bean;
        if (bean != null) {
            // Any non-null answer turns the incentive on; the switch can later turn it off through
            // updateIncentivesView.
            isCheckedIncentives = true;   //激励券赠送
            mIncentivesLayout.setVisibility(View.VISIBLE);
            mIncentivesGive.setText(getString(R.string.txt_incentives_content, bean.getIncentiveFund(), mIncentiveUseBean.getAmount()));
        } else {
            mIncentivesLayout.setVisibility(View.GONE);
            isCheckedIncentives = false;
        }

        setGiveRechargeMoney();
    }

    @Override
    public void getIncentiveUseFailed(String message) {
        // Because the layout is hidden first, the recompute already leaves the incentive out
        // before the flag is cleared.
        mIncentivesLayout.setVisibility(View.GONE);
        setGiveRechargeMoney();
        isCheckedIncentives = false;
    }

    @Override
    public void onFirstRechargeActivitySuccess(FirstChargeActivity activityData) {
        this.firstChargeActivity = activityData;
        // The right-hand title action opens FirstRechargeActivity through onClick, which needs
        // firstChargeActivity set here.
        tvTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFirstRechargeActivityError(int errorType, String message) {
        this.firstChargeActivity = null;
        tvTitleRight.setVisibility(View.GONE);
    }

    @Override
    public void getPaymentSuccess(List<PaymentWays> dataList) {
        try {
            // The first entry of the converted list is removed, and the first remaining entry
            // becomes the default payment way.
            List<PaymentWays> fuelPayDataList = PaymentWays.createPaymentWayOfRefuelPay(dataList);
            fuelPayDataList.remove(0);

            mChoicePaymentDialog = new ChoicePaymentWayDialog(this,fuelPayDataList,mConfig.isOpenHHH());
            // Changing the way here updates mPayment only; an order already sent keeps the way
            // stored in mOrderPayment.
            mChoicePaymentDialog.setOnPaymentWayClickListener(payment -> {
                mPayment = payment;
                tvPaymentWays.setText(payment.getName());
                tvPaymentWays.setCompoundDrawablesWithIntrinsicBounds(mPayment.getIcon(), 0, 0, 0);
            });

            // If no entry is left after the removal, get(0) throws. The exception is swallowed and
            // mPayment stays null, so rechargePay asks the user to choose a payment way.
            fuelPayDataList.get(0).setChecked(true);
            mPayment = fuelPayDataList.get(0);

            tvPaymentWays.setText(mPayment.getName());
            tvPaymentWays.setCompoundDrawablesWithIntrinsicBounds(mPayment.getIcon(), 0, 0, 0);
        }catch (Exception e){

        }
    }

    @Override
    public void getPaymentFailed(String message) {
        ToastUitl.showShort(message);
    }


    private void registerPayResultListner() {
        // Events are delivered on the main thread because the handler touches views. A type 1
        // event queries the result of the last order, which needs rechargePayResponse to be set.
        mDisposable = RxBus.getInstance().toObservable(PayResultEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PayResultEvent>() {
            @Override
            public void accept(PayResultEvent payResultEvent) throws Exception {
                if (payResultEvent.getType() == 1) {
                    getRechargeResult(rechargePayResponse.getOutTradeNo(), rechargePayResponse.getRechargeNo());
                } else {
                    ToastUitl.showShort(payResultEvent.getErrorMsg());
                    // Any other event type re-enables the pay button and clears the dialog's
                    // selection so the user can pick a way and retry.
                    setPaymentBtnIsClick(true);
                    if (mChoicePaymentDialog != null) {
                        mChoicePaymentDialog.clearCheckedPayment();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The subscription is disposed before super.onDestroy so that no late payment event
        // reaches a destroyed activity.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}

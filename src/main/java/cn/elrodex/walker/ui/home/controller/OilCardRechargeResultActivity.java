/*
 * Shows the outcome of a card recharge and keeps asking for it until the result is final. The
 * screen opens either with a whole RechargeResult, which is drawn at once, or with only the order
 * numbers, which start a request through the presenter. getRechargeResultSuccess draws status 1 as
 * success and status 2 as voided. Any other status is drawn as pending and starts a countdown that
 * requests the result again, so the success callback and the countdown drive the polling loop. The
 * screen also lists rewards that the user can claim through a dialog, and it hosts an embedded
 * fragment that loads with rechargeNo.
 */
package cn.elrodex.walker.ui.home.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.CardBalanceData;
import cn.elrodex.walker.ui.gas.adapter.RefuelPaySuccessAwardAdapter;
import cn.elrodex.walker.ui.gas.controller.AttendActivityFragment;
import cn.elrodex.walker.ui.gas.dialog.RewardDetailsDialog;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;
import cn.elrodex.walker.ui.home.model.RechargeResult;
import cn.elrodex.walker.ui.pay.controller.PaymentCodeActivity;
import cn.elrodex.walker.ui.pay.persenter.CardBalancePresenter;
import cn.elrodex.walker.ui.pay.view.ICardBalanceView;
import cn.elrodex.walker.utils.DoubleUtil;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.PlaceholderView;
import cn.elrodex.walker.view.TitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class OilCardRechargeResultActivity extends BaseMVPActivity<ICardBalanceView, CardBalancePresenter> implements ICardBalanceView, View.OnClickListener, OnRefreshListener {

    private TextView tv_recharge_pay_result_text;
    private LinearLayout layout_content;
    private SmartRefreshLayout mSRLMessageContentRefresh;
    private TextView tv_recharge_money;
    private TextView tv_give_money;
    private TextView tv_recharge_after_money;
    private TextView tvEncourageMoney;
    private LinearLayout llEncourageMoney;
    private Button btn_back_home;
    private Button btn_immediate_use;
    private PlaceholderView mPVPlaceholder;
    private String outTradeNo;
    /**
     * Holds the current countdown subscription; it is replaced whenever polling restarts and
     * disposed in onDestroy.
     */
    private Disposable disposable;
    /**
     * Assigned in initData, so onRefresh relies on initData having run.
     */
    private AttendActivityFragment framgentActivity;
    private RechargeResult rechargeResult;
    private TextView selectType;
    private LinearLayout llAward;
    private RecyclerView rvAward;
    private RefuelPaySuccessAwardAdapter adapter;
    private RewardDetailsDialog dialog;
    /**
     * Taken from the RechargeResult or from the intent extra; it keys the result request, the
     * fragment load, the reward query and the reward claim.
     */
    private String rechargeNo;
    private TitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oilcard_recharge_pay_result);

        initView();
        initData();
    }

    /**
     * Sends a custom analytics event through UmTrackUtils with a fixed key and label.
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_recharge_result", "充值结果");
    }

    public void initView() {
        // Kept in a field because getRechargeResultSuccess changes the title for each status.
        titleView = new TitleView(this, "充值结果").showBackButton();
        tv_recharge_pay_result_text = (TextView) findViewById(R.id.tv_recharge_pay_result_text);
        layout_content = (LinearLayout) findViewById(R.id.layout_content);
        mSRLMessageContentRefresh = (SmartRefreshLayout) findViewById(R.id.srl_message_content_refresh);
        tv_recharge_money = (TextView) findViewById(R.id.tv_recharge_money);
        tv_give_money = (TextView) findViewById(R.id.tv_give_money);
        tv_recharge_after_money = (TextView) findViewById(R.id.tv_recharge_after_money);
        tvEncourageMoney = (TextView) findViewById(R.id.tv_encourage_money);
        llEncourageMoney = (LinearLayout) findViewById(R.id.ll_encourage_money);
        btn_back_home = (Button) findViewById(R.id.btn_back_home);
        btn_immediate_use = (Button) findViewById(R.id.btn_immediate_use);
        mPVPlaceholder = (PlaceholderView) findViewById(R.id.pv_placeholder);
        selectType = findViewById(R.id.select_type);
        llAward = findViewById(R.id.ll_award);
        rvAward = findViewById(R.id.rv_award);

        btn_back_home.setOnClickListener(this);
        btn_immediate_use.setOnClickListener(this);
        mPVPlaceholder.setOnClickListener(this);
        mSRLMessageContentRefresh.setOnRefreshListener(this);
        // Only pull-to-refresh is used, because the screen shows a single result.
        mSRLMessageContentRefresh.setEnableLoadMore(false);
        // The reward adapter must exist before any getAwardSuccess callback calls setNewData on
        // it.
        initAdapter();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back_home:
                finish();
                break;
            case R.id.btn_immediate_use:
                // Opens the payment code screen and closes this one.
                startActivity(PaymentCodeActivity.getInstance(this));
                finish();
                break;
            case R.id.pv_placeholder:
                // Tapping the placeholder retries after a null result or a network failure.
                getRechargeResult();
                break;
            default:
                break;
        }
    }

    /**
     * Passes a whole result as a serializable extra; initData checks for it before the string
     * extras.
     */
    public static void openActivity(Context context, RechargeResult rechargeResult) {
        Intent intent = new Intent(context, OilCardRechargeResultActivity.class);
        intent.putExtra("rechargeResult", rechargeResult);
        context.startActivity(intent);
    }

    /**
     * Passes only the order numbers, so initData has to fetch the result itself.
     */
    public static void openActivity(Context context, String outTradeNo, String rechargeNo) {
        Intent intent = new Intent(context, OilCardRechargeResultActivity.class);
        intent.putExtra("outTradeNo", outTradeNo);
        intent.putExtra("rechargeNo", rechargeNo);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getRechargeResult();
        // A refresh also reloads the embedded fragment with the same rechargeNo.
        framgentActivity.startLoadData(rechargeNo);
    }

    public void initData() {
        rechargeResult = (RechargeResult) getIntent().getSerializableExtra("rechargeResult");
        if (rechargeResult != null) {
            outTradeNo = rechargeResult.getOutTradeNo();
            rechargeNo = rechargeResult.getRechargeNo();
            // A passed-in result is drawn exactly as a server reply would be, so a pending status
            // starts polling without a first request.
            getRechargeResultSuccess(rechargeResult);
        } else {
            outTradeNo = getIntent().getStringExtra("outTradeNo");
            rechargeNo = getIntent().getStringExtra("rechargeNo");
            getRechargeResult();
        }

        // The fragment must be declared in the layout under this id, because it is cast and used
        // right away with no null check.
        framgentActivity = (AttendActivityFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_attend_activity);

        framgentActivity.setActivity(this);
        framgentActivity.setAttendActivityType(1);
        framgentActivity.startLoadData(rechargeNo);
    }

    public void getRewardData() {
        // Rewards are requested only while the reward section is hidden; after getAwardSuccess
        // shows it, further calls do nothing until a claim or a failure hides it again.
        if (llAward.getVisibility() != View.VISIBLE) {
            appPresenter.chooseTheirOwnPriceData(this, rechargeNo, 18);
        }
    }

    private void initAdapter() {
        rvAward.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RefuelPaySuccessAwardAdapter(this);
        rvAward.setAdapter(adapter);
        adapter.setOnItemClickListener(new RefuelPaySuccessAwardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ConsumptionRewardsBean item) {
                //领取
                detailsDialog(item);
            }
        });
    }

    private void detailsDialog(ConsumptionRewardsBean item) {
        // The dialog is created on the first tap and reused for every later tap.
        if (dialog == null) {
            dialog = new RewardDetailsDialog(this);
        }
        // 每次都重新绑定，保证领取的是当前点击的奖励
        dialog.setOnClick(new RewardDetailsDialog.OnClickListener() {
            @Override
            public void receive() {
                // The claim sends the item's foreign key, prize pool type and rule section, the
                // station and user ids from mConfig, rechargeNo and 18.
                appPresenter.chooseTheirOwnPriceReceive(OilCardRechargeResultActivity.this,
                        item.foreignKey,
                        item.prizePoolType, mConfig.getSelectStationId(),
                        mConfig.getTuyouUserId(),
                        rechargeNo, item.ruleSectionId, 18);
            }
        });
        dialog.show();
        dialog.setData(item);
    }

    /**
     * 请求充值结果
     */
    private void getRechargeResult() {
        // The request is keyed by the enterprise id from mConfig and rechargeNo; outTradeNo is not
        // sent.
        appPresenter.getRechargeResult(this, mConfig.getEnterpriseId(), rechargeNo);
    }

    @Override
    protected CardBalancePresenter createPresenter() {
        return new CardBalancePresenter(this);
    }

    @Override
    public void onBalanceListSuccess(CardBalanceData bean) {

    }

    @Override
    public void onError(int code, String massage) {

    }

    @Override
    public void getRechargeResultSuccess(RechargeResult rechargeResult) {
        // The pull indicator is stopped first, so it ends on every path, including a null result.
        mSRLMessageContentRefresh.finishRefresh();
        if (rechargeResult == null) {
            // On a null result the content layout keeps whatever visibility it already had.
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无数据，请重试");
            return;
        }
        mPVPlaceholder.hidePlaceholderView();
        layout_content.setVisibility(View.VISIBLE);
        if (rechargeResult != null && rechargeResult.getStatus() == 1) { // 充值成功
            titleView.setTitle("充值成功");
            tv_recharge_pay_result_text.setText("恭喜，充值成功！");
            tv_recharge_pay_result_text.setTextColor(getResources().getColor(R.color.c212121));
            tv_recharge_money.setText(rechargeResult.getRechargeAmount() + "元");
            tv_give_money.setText(rechargeResult.getGiveAmount() + "元");
            // The incentive row is shown only for a non-empty, non-zero value. The row's visibility
            // is never reset here.
            if (!TextUtils.isEmpty(rechargeResult.getIncentiveFund()) && Float.parseFloat(rechargeResult.getIncentiveFund()) != 0) {
                llEncourageMoney.setVisibility(View.VISIBLE);
                tvEncourageMoney.setText(rechargeResult.getIncentiveFund() + "元");
            }
            // A null or empty balance becomes an empty string, so the label shows only the unit.
            String balance = "";
            if (rechargeResult.getBalance() != null && !rechargeResult.getBalance().equals("")) {
                balance = rechargeResult.getBalance();
            }
            tv_recharge_after_money.setText(balance + "元");
        } else if (rechargeResult != null && rechargeResult.getStatus() == 2) { //表示订单已作废，需重新下单。
            titleView.setTitle("订单作废");
            tv_recharge_pay_result_text.setText("此笔充值订单已作废！如需支付请重新下单。");
            tv_recharge_pay_result_text.setTextColor(getResources().getColor(R.color.red));
            // A voided order clears the amount fields, but the incentive row is not touched.
            tv_recharge_money.setText("");
            tv_give_money.setText("");
            tv_recharge_after_money.setText("");
        } else {    //支付请求中
            titleView.setTitle("充值中...");
            tv_recharge_pay_result_text.setText("充值结果获取中...");
            tv_recharge_pay_result_text.setTextColor(getResources().getColor(R.color.red));
            tv_recharge_money.setText(rechargeResult.getRechargeAmount() + "元");
            String giveMoney;
            // While pending, the bonus and the incentive fund are shown together as one sum; for
            // example, a give amount of 5 and an incentive of 2 add to 7, which parseYuan then
            // formats.
            if (!TextUtils.isEmpty(rechargeResult.getIncentiveFund())) {
                giveMoney = DoubleUtil.parseYuan(DoubleUtil.add(rechargeResult.getGiveAmount(), rechargeResult.getIncentiveFund()));
            } else {
                giveMoney = rechargeResult.getGiveAmount();
            }

            tv_give_money.setText(giveMoney + "元");
            String balance = "";
            if (rechargeResult.getBalance() != null && !rechargeResult.getBalance().equals("")) {
                balance = rechargeResult.getBalance();
            }
            tv_recharge_after_money.setText(balance + "元");
            // Starts the next round of polling; a pending reply from that request will call this
            // again.
            againRequestRechargeResult();
        }

    }

    // 倒计时结束后再请求一次充值结果
    private void againRequestRechargeResult() {
        // Waits 3 seconds, then emits 0, 1 and 2 one second apart on the main thread, then
        // requests the result again. If the status is still pending, a new countdown starts, so
        // polling repeats until status 1 or 2 or a failure. A countdown still running (a refresh
        // came while pending) is dropped first, so only one polls.
        if (disposable != null) {
            disposable.dispose();
        }
        // intervalRange(0, 3, 3, 1) waits three seconds and then emits 0, 1 and 2 one second
        // apart, so the new request fires about five seconds after this point.
        disposable = Flowable.intervalRange(0, 3, 3, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // For aLong 0, 1 and 2 the label counts 3s, 2s and 1s, replacing the
                        // pending text that was set just before.
                        tv_recharge_pay_result_text.setText("正在获取充值结果..." + (3 - aLong) + "s");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        getRechargeResult();
                    }
                })
                .subscribe();

    }


    @Override
    public void getRechargeResultFailed(String msg) {
        // A failure hides the content and shows the tappable network placeholder; no new countdown
        // is started, so polling stops here.
        layout_content.setVisibility(View.GONE);
        mSRLMessageContentRefresh.finishRefresh();
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "网络异常，请重试");
    }

    @Override
    public void getAwardSuccess(List<ConsumptionRewardsBean> data) {
        // The label uses the list size; for example, three rewards give "3选1".
        if (data != null && data.size() != 0) {
            llAward.setVisibility(View.VISIBLE);
            selectType.setText(data.size() + "选1");
        } else {
            llAward.setVisibility(View.GONE);
        }
        // The adapter receives the data even when it is null or empty.
        adapter.setNewData(data);
    }

    @Override
    public void getAwardFailed(String msg) {
        llAward.setVisibility(View.GONE);
        // Empty messages, and messages containing the already-claimed text, produce no toast.
        if (!TextUtils.isEmpty(msg) && !msg.contains("已领取")) {
            ToastUitl.showShort(msg);
        }
    }

    @Override
    public void getReceiveSuccess() {
        ToastUitl.showShort("领取成功");
        // Hiding the section lets a later getRewardData call request the rewards again.
        llAward.setVisibility(View.GONE);
    }

    @Override
    public void getReceiveFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUitl.showShort(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending countdown, which would otherwise call getRechargeResult after
        // the screen is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}

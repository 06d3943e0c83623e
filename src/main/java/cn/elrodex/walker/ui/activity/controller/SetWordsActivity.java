/*
 * Runs the word-collecting campaign screen. It loads the campaign for the current user and station
 * through the presenter and fills in the word grid, the count of remaining chances, the date
 * range, the prize fragment and the refuel and top-up rule texts. The user can then draw a word,
 * give a word to a friend, claim a word someone gave them, or redeem a full set. Control runs from
 * onCreate or onNewIntent into initData, then getIntentParam, then an optional login, then
 * reloadData, then requestSetWordsActivity, and ends in getSetWordsActivitySuccess or
 * getSetWordsActivityFailed. The give-log id and activity id are stashed in mConfig so they
 * survive the login round trip, and each load callback resets them to -1. Most dialogs and
 * callbacks end by requesting the campaign again, so the screen shows the server's current counts.
 */
package cn.elrodex.walker.ui.activity.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.JMLinkResponse;
import cn.jiguang.jmlinksdk.api.JMLinkResponseObj;
import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.CollectWordsDetailsBean;
import cn.elrodex.walker.ui.activity.adapter.SetWordsAdapter;
import cn.elrodex.walker.ui.activity.adapter.SetWordsStationAdapter;
import cn.elrodex.walker.ui.activity.model.ActivityStatus;
import cn.elrodex.walker.ui.activity.model.GiftTextDetail;
import cn.elrodex.walker.ui.activity.model.LotteryWordBean;
import cn.elrodex.walker.ui.activity.model.ShareWordBean;
import cn.elrodex.walker.ui.activity.model.WordsActivityBean;
import cn.elrodex.walker.ui.activity.model.WordsStationBean;
import cn.elrodex.walker.ui.activity.presenter.SetWordsPresenter;
import cn.elrodex.walker.ui.activity.view.ISetWordsView;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.ui.my.controller.CouponReceiveActivity;
import cn.elrodex.walker.utils.DateUtils;
import cn.elrodex.walker.utils.FileUtil.StringUtils;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.utils.VerifyLoginUtils;
import cn.elrodex.walker.utils.share.IShareListener;
import cn.elrodex.walker.utils.share.ShareDialog;
import cn.elrodex.walker.utils.share.model.ShareContentBean;
import cn.elrodex.walker.view.CustomDialog;
import cn.elrodex.walker.view.MyDialog;
import cn.elrodex.walker.view.PlaceholderView;
import cn.elrodex.walker.view.TitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 集字活动页面
 */
public class SetWordsActivity extends BaseMVPActivity<ISetWordsView, SetWordsPresenter> implements ISetWordsView, View.OnClickListener, SetWordsAdapter.WordsItemClickListener, OnRefreshListener {

    /**
     * @value 加油集一字/充值集一字
     */
    private static final int RuleSetTypeTimes = 1;
    /**
     * Rule type 2 means tiered amount ranges, where each range grants a number of draw chances.
     * Both rule-text builders switch on 1 and 2 and return an empty string for any other type.
     */
    private static final int RuleSetTypeSection = 2;

    /**
     * Intent extra key that openActivity writes and getIntentParam reads. A value of -1 means
     * there is no gift to look up.
     */
    public static final String EXTRA_DATA_GIVE_ID = "wordActivityGiveLogId";

    private TitleView titleView;
    private LinearLayout llOil;
    private LinearLayout llRecharge;
    private SmartRefreshLayout smartRefreshLayout;
    private NestedScrollView svContent;
    private PlaceholderView mPVPlaceholder;
    private TextView tv_oil_products;
    private TextView tv_oil_payments;
    private TextView tv_oil_rules;
    private TextView tv_recharge_activity_rules;
    private TextView tv_setwords_prize;
    private Button btnTransferRecord;
    private Button btnChouWords;
    private Button btnCompleteWords;
    private RecyclerView rvSetWords;
    private RecyclerView rvSetWordStation;
    private SetWordsAdapter setWordsAdapter;
    private SetWordsStationAdapter setWordsStationAdapter;
    private TextView tvActivityDate;
    private TextView tvCanLotteryNum;
    private TextView tv_setwords;
    /**
     * Prize-list fragment declared in the layout. initViews casts it directly, so the layout must
     * hold a fragment of this type under fragment_prize.
     */
    private ActivityPrizeFragment mFragment;
    /**
     * Holds the MyDialog shown most recently. Each show method overwrites it, and button handlers
     * dismiss whatever it holds when they are clicked.
     */
    private MyDialog dialog;
    /**
     * Same role as dialog, but for the CustomDialog-based popups: activity finished, give
     * confirmation, redeem success and unusual state.
     */
    private CustomDialog customDialog;

    /**
     * @value 把字赠送给朋友后的日志ID，不为-1时证明需要通过接口获取数据后再进行弹框显示提示信息
     */
    private int wordActivityGiveLogId = -1;
    /**
     * @value 赠送给朋友后活动记录的活动ID
     */
    private int wordActivityId = -1;
    /**
     * @value 活动记录的活动ID
     */
    private int activityId = -1;

    /**
     * Read from the "flag" extra. Deep-link routing sets it to 1, and onClick then opens
     * MainActivity before finishing when the back button is pressed.
     */
    private int flag = -1;
    /**
     * Word last tapped that had a count above zero. getShareWordsSuccess uses it as the share
     * text, so it must be set before that callback arrives.
     */
    private String selectedWord;
    private ShareDialog mShareDialog;
    /**
     * Latest campaign payload, which stays null until the first successful load. The draw and
     * redeem clicks do nothing while it, or its info object, is null.
     */
    private WordsActivityBean wordsActivityBean;

    /**
     * Starts this screen with a give-log id. getIntentParam ignores -1, so pass -1 when there is
     * no gift to show.
     */
    public static void openActivity(Context mContext, int wordActivityGiveLogId) {
        Intent intent = new Intent(mContext, SetWordsActivity.class);
        intent.putExtra(EXTRA_DATA_GIVE_ID, wordActivityGiveLogId);
        mContext.startActivity(intent);
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_setword", "集字活动");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews looks up views. Passing null to initData
        // makes getIntentParam fall back to the launching intent.
        setContentView(R.layout.activity_setwords);
        initViews();
        initData(null);
    }

    /**
     * The order matters. getIntentParam first copies the ids into mConfig so reloadData can read
     * them after a login screen. The content is then hidden behind a loading placeholder. If the
     * user cancels login, only a toast appears and the placeholder stays.
     */
    private void initData(Intent intents) {
        getIntentParam(intents);
        svContent.setVisibility(View.GONE);
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "数据加载中");
        if (!mConfig.isLogged()) {
            VerifyLoginUtils verifyLoginUtils = new VerifyLoginUtils();
            verifyLoginUtils.startLogin(this, new VerifyLoginUtils.OnLoginResultListener() {
                @Override
                public void loginSuccess() {
                    reloadData();
                }

                @Override
                public void loginCancel() {
                    Toast.makeText(SetWordsActivity.this, "取消登录", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            reloadData();
        }
    }

    /**
     * Reads the ids back from mConfig rather than trusting the fields, and treats values of zero
     * or below as none. Example: a link with giftId "57" leads getIntentParam to store 57, and
     * this method sets the field to 57 and mConfig's gift id to -1. The success callback then
     * looks up gift 57, and a later reload does not repeat it. mConfig's activity id is not
     * cleared here.
     */
    private void reloadData() {
        wordActivityGiveLogId = -1;
        wordActivityId = -1;
        if (mConfig.getGiftId() > 0) {
            wordActivityGiveLogId = mConfig.getGiftId();
        }
        if (mConfig.getActivityId() > 0) {
            wordActivityId = mConfig.getActivityId();
        }
        mConfig.setGiftId(-1);
        requestSetWordsActivity();
    }

    /**
     * An explicit intent, passed from onNewIntent, takes precedence over getIntent(). The int
     * extra is applied first. The string extras "giftId" and "activityId", which come from
     * deep-link parameters, override it and must be decimal integers, since Integer.parseInt
     * throws otherwise. Both fields are then written to mConfig even when they are -1, which
     * overwrites any earlier values.
     */
    private void getIntentParam(Intent intents) {
        Intent intent = getIntent();
        if (intents != null) {
            intent = intents;
        }
        if (intent != null) {
            flag = intent.getIntExtra("flag", -1);
            int giveLogId = intent.getIntExtra(EXTRA_DATA_GIVE_ID, -1);
            if (giveLogId != -1) {
                wordActivityGiveLogId = giveLogId;
            }
            String giftId = intent.getStringExtra("giftId");
            String activityId = intent.getStringExtra("activityId");
            if (giftId != null) {
                wordActivityGiveLogId = Integer.parseInt(giftId);
            }
            if (activityId != null) {
                wordActivityId = Integer.parseInt(activityId);
            }
            mConfig.setGiftId(wordActivityGiveLogId);
            mConfig.setActivityId(wordActivityId);
        }
    }

    /**
     * 请求获取集字活动数据接口
     */
    private void requestSetWordsActivity() {
        // wordActivityId is -1 unless a link supplied it. Everything else comes from mConfig, and
        // the answer arrives in getSetWordsActivitySuccess or getSetWordsActivityFailed.
        appPresenter.getSetWordsActivity(this, wordActivityId, mConfig.getEnterpriseId(), mConfig.getSelectStationId(), mConfig.getTuyouUserId(), mConfig.getGradeConfigId());
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleView = new TitleView(this, "集字活动").showBackButton();
        // Routes the title bar's back click to this class's onClick, which handles the
        // btn_title_back id.
        titleView.showBackButton(this);
        llOil = findViewById(R.id.ll_oil);
        llRecharge = findViewById(R.id.ll_recharge);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh just requests the campaign again, and both load callbacks call
        // finishRefresh to stop the spinner. Load-more is turned off.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);
        svContent = findViewById(R.id.sv_content);
        tv_oil_products = findViewById(R.id.tv_oil_products);
        tv_oil_payments = findViewById(R.id.tv_oil_payments);
        tv_oil_rules = findViewById(R.id.tv_oil_rules);
        tv_recharge_activity_rules = findViewById(R.id.tv_recharge_activity_rules);
        tvActivityDate = findViewById(R.id.tv_setwords_activity_date);
        tvCanLotteryNum = findViewById(R.id.tv_setwords_lottery_num);
        btnTransferRecord = findViewById(R.id.btn_give_record);
        btnChouWords = findViewById(R.id.btn_chou_word);
        btnCompleteWords = findViewById(R.id.btn_complete);
        rvSetWords = findViewById(R.id.rv_setwords);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);
        rvSetWordStation = findViewById(R.id.rv_setwords_station);
        mFragment = (ActivityPrizeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_prize);
        mFragment.setPrizeSource(2);
        // The word grid gets its layout manager in getSetWordsActivitySuccess, because the column
        // count depends on how many words come back.
        setWordsAdapter = new SetWordsAdapter(SetWordsActivity.this);
        setWordsAdapter.setOnItemClickListener(this);
        rvSetWords.setAdapter(setWordsAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvSetWordStation.setLayoutManager(linearLayoutManager);
        setWordsStationAdapter = new SetWordsStationAdapter(this);
        rvSetWordStation.setAdapter(setWordsStationAdapter);
        // Tapping the placeholder retries the load, for example after getSetWordsActivityFailed
        // has shown an error message there.
        mPVPlaceholder.setOnClickListener(this);
        btnChouWords.setOnClickListener(this);
        btnTransferRecord.setOnClickListener(this);
        btnCompleteWords.setOnClickListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        requestSetWordsActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                // When the screen was opened from a link (flag 1), back leads to MainActivity
                // instead of just closing this screen.
                if (flag == 1) {
                    openActivity(MainActivity.class);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.pv_placeholder:
                requestSetWordsActivity();
                break;
            case R.id.btn_chou_word:
                // Nothing happens until a payload with activity info has loaded.
                if (wordsActivityBean == null || wordsActivityBean.getWordActivityInfoVO() == null) {
                    break;
                }
                // Status 1 is the only status that allows drawing. With zero chances only a toast
                // appears. Otherwise the loading dialog's next() sends the draw request.
                if (wordsActivityBean != null && wordsActivityBean.getWordActivityInfoVO().getWordActivity().getActivityStatus() == 1) {
                    if (wordsActivityBean.getLotteryNum() > 0) {
                        showSetWordsLoadingDialog();
                    } else {
                        ToastUitl.showLong("您当前集字机会为0，请先通过加油或充值获得集字机会");
                    }
                } else {
                    // Any other status shows ActivityStatus's message both as a toast and as the
                    // title of the finish dialog.
                    String msg = ActivityStatus.getMsg(wordsActivityBean.getWordActivityInfoVO().getWordActivity().getActivityStatus());
                    ToastUitl.showLong(msg);
                    showActivityFinishDialog(msg, "您来晚啦，该集字" + msg + "啦!");
                }
                break;
            case R.id.btn_give_record:
                startActivity(new Intent(this, TransferRecordActivity.class));
                break;
            case R.id.btn_complete:
                if (wordsActivityBean == null || wordsActivityBean.getWordActivityInfoVO() == null) {
                    break;
                }
                if (wordsActivityBean != null && wordsActivityBean.getWordActivityInfoVO().getWordActivity().getActivityStatus() == 1) {
                    // The redeem button is only visible when every word has a count above zero
                    // (see getSetWordsActivitySuccess). This sends one log id per word to
                    // wordActivitySynthesis, and the answer arrives in
                    // getWordActivitySynthesisSuccess or getWordActivitySynthesisFailed.
                    List<Integer> wordActivityLogIds = getHasCompletedWordsLogIds(wordsActivityBean.getTextCollectedVOS());
                    appPresenter.wordActivitySynthesis(this, mConfig.getSelectStationId(), mConfig.getTuyouUserId(),
                            wordsActivityBean.getWordActivityInfoVO().getWordActivity().getId(), wordActivityLogIds);
                } else {
                    String msg = ActivityStatus.getMsg(wordsActivityBean.getWordActivityInfoVO().getWordActivity().getActivityStatus());
                    ToastUitl.showLong(msg);
                    showActivityFinishDialog(msg, "您来晚啦，该集字" + msg + "啦!");
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected SetWordsPresenter createPresenter() {
        return new SetWordsPresenter();
    }

    @Override
    public void getGiftTextDetailSuccess(GiftTextDetail bean) {
        wordActivityGiveLogId = -1;
        wordActivityId = -1;
        if (bean.getReceiveStatus() == 1) {
            showReceiveDialog(bean);
        } else {
            showWordsActivityUnusualDialog("奖品已被领取", "很遗憾！\"" + bean.getWordData() + "\"字已被领取！");
        }
    }

    @Override
    public void getGiftTextDetailFailed(String msg) {
        wordActivityGiveLogId = -1;
        wordActivityId = -1;
        ToastUitl.showLong(msg);
    }

    @Override
    public void getSetWordsActivitySuccess(WordsActivityBean wordsActivityBean) {
        smartRefreshLayout.finishRefresh();
        this.wordsActivityBean = wordsActivityBean;
        if (wordsActivityBean != null) {
            mPVPlaceholder.hidePlaceholderView();
            svContent.setVisibility(View.VISIBLE);
            // Shown only when every word has been collected at least once (see
            // isCompleteCollectionSetWords).
            btnCompleteWords.setVisibility(isCompleteCollectionSetWords(wordsActivityBean.getTextCollectedVOS()) ? View.VISIBLE : View.GONE);
            // Columns equal the word count capped at 4, with a minimum of 1, because
            // GridLayoutManager rejects a span below 1. Example: 6 words give 4 columns and 2
            // rows, 3 words give 3 columns, and 0 words give 1 column.
            int num = wordsActivityBean.getTextCollectedVOS().size() <= 4 ? wordsActivityBean.getTextCollectedVOS().size() : 4;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, Math.max(num, 1));
            rvSetWords.setLayoutManager(gridLayoutManager);
            setWordsAdapter.setNewData(wordsActivityBean.getTextCollectedVOS());
            tvCanLotteryNum.setText("你还有 " + wordsActivityBean.getLotteryNum() + " 次集字机会");
            if (wordsActivityBean.getWordActivityInfoVO() != null) {
                String startDate = wordsActivityBean.getWordActivityInfoVO().getWordActivity().getStartDate();
                String endDate = wordsActivityBean.getWordActivityInfoVO().getWordActivity().getEndDate();
                // Start and end dates are reformatted with DateUtils.dateFormatMD2 and joined with
                // "-".
                tvActivityDate.setText(DateUtils.getStringByFormat(startDate, DateUtils.dateFormatMD2) + "-" + DateUtils.getStringByFormat(endDate, DateUtils.dateFormatMD2));
                mFragment.setPrizeToRv(wordsActivityBean.getWordActivityInfoVO().getActivityRelatedPrizePoolVOS());
                if (wordsActivityBean.getWordActivityInfoVO().getRefuelGetWordRuleInfoVO() != null) {
                    // Each rule section is made visible only when the payload carries that rule.
                    llOil.setVisibility(View.VISIBLE);
                    tv_oil_products.setText(wordsActivityBean.getWordActivityInfoVO().getRefuelGetWordRuleInfoVO().getOilTypes());
                    tv_oil_payments.setText(wordsActivityBean.getWordActivityInfoVO().getRefuelGetWordRuleInfoVO().getPayTypes());
                    tv_oil_rules.setText(getOilsWordsRuleInfo(wordsActivityBean.getWordActivityInfoVO().getRefuelGetWordRuleInfoVO()));
                }
                if (wordsActivityBean.getWordActivityInfoVO().getTopUpGetWordRuleInfoVO() != null) {
                    llRecharge.setVisibility(View.VISIBLE);
                    tv_recharge_activity_rules.setText(getRechargeWordsRuleInfo(wordsActivityBean.getWordActivityInfoVO().getTopUpGetWordRuleInfoVO()));
                    // The top-up entries come as station-strategy pairs and are grouped per
                    // station before display.
                    setWordsStationAdapter.setNewData(getWordsStations(wordsActivityBean.getWordActivityInfoVO().getTopUpGetWordRuleInfoVO().getStationAndStrategyVOS()));
                }
                // The finish dialog is shown on every successful load of a campaign that is not
                // active, refreshes included. For an active campaign, the id is remembered and any
                // pending gift is looked up.
                if (wordsActivityBean.getWordActivityInfoVO().getWordActivity().getActivityStatus() != 1) {
                    String msg = ActivityStatus.getMsg(wordsActivityBean.getWordActivityInfoVO().getWordActivity().getActivityStatus());
                    showActivityFinishDialog(msg, "您来晚啦，该集字" + msg);
                } else {
                    activityId = wordsActivityBean.getWordActivityInfoVO().getWordActivity().getId();
                    if (wordActivityGiveLogId != -1) {
                        appPresenter.giftTextDetails(this, mConfig.getTuyouUserId(), wordActivityGiveLogId);
                    }
                }
            }
        } else {
            svContent.setVisibility(View.GONE);
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "服务器未返回活动数据！");
        }
        // Ids are reset after every load, whether or not they were used, so a refresh or retry
        // never repeats the gift lookup.
        wordActivityGiveLogId = -1;
        wordActivityId = -1;
    }

    @Override
    public void getSetWordsActivityFailed(String msg) {
        smartRefreshLayout.finishRefresh();
        svContent.setVisibility(View.GONE);
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, msg);
        wordActivityGiveLogId = -1;
        wordActivityId = -1;
    }

    /**
     * 判断是否集齐所有字
     */
    private boolean isCompleteCollectionSetWords(List<WordsActivityBean.TextCollectedVOSBean> textCollectedVOSs) {
        boolean isCompleted = true;
        for (WordsActivityBean.TextCollectedVOSBean textCollectedVOSBean : textCollectedVOSs) {
            if (textCollectedVOSBean.getWordNumber() == 0) {
                isCompleted = false;
                break;
            }
        }
        return isCompleted;
    }

    /**
     * Takes the first log id of each word, in list order, so each word must have at least one id.
     * That holds whenever the redeem button is visible.
     */
    private List<Integer> getHasCompletedWordsLogIds(List<WordsActivityBean.TextCollectedVOSBean> textCollectedVOSs) {
        List<Integer> list = new ArrayList<>();
        for (WordsActivityBean.TextCollectedVOSBean textCollectedVOSBean : textCollectedVOSs) {
            list.add(textCollectedVOSBean.getWordActivityLogIds().get(0));
        }
        return list;
    }

    /**
     * 获取奖品内容
     */
    private String getAwardContent(WordsActivityBean.WordActivityInfoVOBean.WordActivityPrizeInfoVOBean wordActivityPrizeInfoVOBean) {
        if (wordActivityPrizeInfoVOBean == null) {
            return "暂无";
        }
        StringBuffer sb = new StringBuffer();
        if (wordActivityPrizeInfoVOBean.getHasGoods() == 1 && StringUtils.hasLength(wordActivityPrizeInfoVOBean.getGoodsName())) {
            sb.append(wordActivityPrizeInfoVOBean.getGoodsName());
        }
        if (wordActivityPrizeInfoVOBean.getHasMoney() == 1 && StringUtils.hasLength(wordActivityPrizeInfoVOBean.getRechargeAmount())) {
            if (wordActivityPrizeInfoVOBean.getHasGoods() == 1) {
                sb.append("、");
            }
            sb.append(wordActivityPrizeInfoVOBean.getRechargeAmount() + "元充值金");
        }
        List<CollectWordsDetailsBean.CollectWordsDetailsCoupon> wordActivityCouponVOSBeans = wordActivityPrizeInfoVOBean.getWordActivityCouponVOS();
        if (wordActivityPrizeInfoVOBean.getHasCoupon() == 1 && wordActivityCouponVOSBeans != null && wordActivityCouponVOSBeans.size() > 0) {
            if (wordActivityPrizeInfoVOBean.getHasGoods() == 1 || wordActivityPrizeInfoVOBean.getHasMoney() == 1) {
                sb.append("、");
            }
            int count = wordActivityCouponVOSBeans.size();
            for (int i = 0; i < count; i++) {
                if (i != 0) {
                    sb.append("、");
                }
                CollectWordsDetailsBean.CollectWordsDetailsCoupon wordActivityCouponVOSBean = wordActivityCouponVOSBeans.get(i);
                sb.append(wordActivityCouponVOSBean.getCouponName() + "×" + wordActivityCouponVOSBean.getCouponNumber());
            }
        }
        return sb.toString();
    }

    /**
     * 获取加油集字规则内容
     */
    private String getOilsWordsRuleInfo(WordsActivityBean.WordActivityInfoVOBean.RefuelGetWordRuleInfoVOBean refuelGetWordRuleInfoVOBean) {
        if (refuelGetWordRuleInfoVOBean == null) {
            return "暂无";
        }
        StringBuffer sb = new StringBuffer();
        int ruleSetType = refuelGetWordRuleInfoVOBean.getRuleSetType();
        switch (ruleSetType) {
            case RuleSetTypeTimes:
                sb.append("每消费" + refuelGetWordRuleInfoVOBean.getMoney() + "元，获取一次抽字机会；");
                break;
            case RuleSetTypeSection:
                List<WordsActivityBean.WordActivityInfoVOBean.RefuelGetWordRuleInfoVOBean.WordActivityMoneysBean> wordActivityMoneysBeans = refuelGetWordRuleInfoVOBean.getWordActivityMoneys();
                if (wordActivityMoneysBeans != null && wordActivityMoneysBeans.size() > 0) {
                    int count = wordActivityMoneysBeans.size();
                    for (int i = 0; i < count; i++) {
                        WordsActivityBean.WordActivityInfoVOBean.RefuelGetWordRuleInfoVOBean.WordActivityMoneysBean wordActivityMoneysBean = wordActivityMoneysBeans.get(i);
                        String text = "消费" + wordActivityMoneysBean.getMinMoney() + "元-" + wordActivityMoneysBean.getMaxMoney() + "元（含），获取" + wordActivityMoneysBean.getGetWordNum() + "次抽字机会；";
                        if (i < count - 1) {
                            sb.append((i + 1) + "、" + text + "\n");
                        } else {
                            sb.append((i + 1) + "、" + text);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return sb.toString();
    }

    /**
     * 获取充值集字规则内容
     */
    private String getRechargeWordsRuleInfo(WordsActivityBean.WordActivityInfoVOBean.TopUpGetWordRuleInfoVOBean refuelGetWordRuleInfoVOBean) {
        if (refuelGetWordRuleInfoVOBean == null) {
            return "暂无";
        }
        StringBuffer sb = new StringBuffer();
        int ruleSetType = refuelGetWordRuleInfoVOBean.getRuleSetType();
        switch (ruleSetType) {
            case RuleSetTypeTimes:
                sb.append("每充值" + refuelGetWordRuleInfoVOBean.getMoney() + "元，获取一次抽字机会；");
                break;
            case RuleSetTypeSection:
                List<WordsActivityBean.WordActivityInfoVOBean.TopUpGetWordRuleInfoVOBean.WordActivityStrategyVosBean> wordActivityMoneysBeans = refuelGetWordRuleInfoVOBean.getWordActivityStrategyVos();
                if (wordActivityMoneysBeans != null && wordActivityMoneysBeans.size() > 0) {
                    int count = wordActivityMoneysBeans.size();
                    for (int i = 0; i < count; i++) {
                        WordsActivityBean.WordActivityInfoVOBean.TopUpGetWordRuleInfoVOBean.WordActivityStrategyVosBean wordActivityMoneysBean = wordActivityMoneysBeans.get(i);
                        String text = "充值" + wordActivityMoneysBean.getMinMoney() + "元-" + wordActivityMoneysBean.getMaxMoney() + "元（含），获取" + wordActivityMoneysBean.getGetWordNum() + "次抽字机会；";
                        if (i < count - 1) {
                            sb.append((i + 1) + "、" + text + "\n");
                        } else {
                            sb.append((i + 1) + "、" + text);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return sb.toString();
    }

    /**
     * 按油站归类充值策略名称
     */
    private List<WordsStationBean> getWordsStations(List<WordsActivityBean.WordActivityInfoVOBean.TopUpGetWordRuleInfoVOBean.StationAndStrategyVOSBean> stationAndStrategyVOSBeans) {
        List<WordsStationBean> wordsStationBeanList = new ArrayList<>();
        if (stationAndStrategyVOSBeans != null && stationAndStrategyVOSBeans.size() > 0) {
            int count = stationAndStrategyVOSBeans.size();
            for (int i = 0; i < count; i++) {
                WordsActivityBean.WordActivityInfoVOBean.TopUpGetWordRuleInfoVOBean.StationAndStrategyVOSBean stationAndStrategyVOSBean =
                        stationAndStrategyVOSBeans.get(i);
                String stationName = stationAndStrategyVOSBean.getWordActivityStationVO().getStationName();
                if (wordsStationBeanList.size() > 0) {
                    int num = wordsStationBeanList.size();
                    for (int j = 0; j < num; j++) {
                        WordsStationBean wordsStationBean = wordsStationBeanList.get(j);
                        if (wordsStationBean.getStationName().equals(stationName)) {
                            if (wordsStationBean.getStrategyNames() == null) {
                                List<String> strategys = new ArrayList<>();
                                wordsStationBean.setStrategyNames(strategys);
                            }
                            wordsStationBean.getStrategyNames().add(stationAndStrategyVOSBean.getTopUpStrategyName());
                            wordsStationBeanList.set(j, wordsStationBean);
                            break;
                        } else {
                            // A new group is added only after the inner scan reaches the last
                            // existing group without a match.
                            if (j == num - 1) {
                                WordsStationBean wordsStationBean1 = new WordsStationBean();
                                wordsStationBean1.setStationName(stationName);
                                List<String> strategys = new ArrayList<>();
                                strategys.add(stationAndStrategyVOSBean.getTopUpStrategyName());
                                wordsStationBean1.setStrategyNames(strategys);
                                // num is the size before the scan, so this appends at the end.
                                // Because the loop bound is fixed, the new group is not scanned
                                // again in this pass.
                                wordsStationBeanList.add(num, wordsStationBean1);
                            }
                        }
                    }
                } else {
                    // The first entry always starts the list, since there is nothing to compare
                    // against yet.
                    WordsStationBean wordsStationBean = new WordsStationBean();
                    wordsStationBean.setStationName(stationName);
                    List<String> strategys = new ArrayList<>();
                    strategys.add(stationAndStrategyVOSBean.getTopUpStrategyName());
                    wordsStationBean.setStrategyNames(strategys);
                    wordsStationBeanList.add(0, wordsStationBean);
                }
            }
        }
        return wordsStationBeanList;
    }

    @Override
    public void onWordItemClick(WordsActivityBean.TextCollectedVOSBean bean) {
        if (bean.getWordNumber() > 0) {
            if (bean.getWordActivityLogIds() != null && bean.getWordActivityLogIds().size() > 0) {
                selectedWord = bean.getWordData();
                showGiveDialog(bean.getWordData(), bean.getWordActivityLogIds().get(0));
            } else {
                ToastUitl.showLong("会员集字记录Ids为空！");
            }
        } else {
            showNoSetWordDialog(bean.getWordData());
        }

    }

    @Override
    public void getLotteryWordSuccess(LotteryWordBean lotteryWordBean) {
        if (lotteryWordBean != null) {
            showSetWordsDialog(lotteryWordBean.getWordData());
        } else {
            ToastUitl.showLong("返回数据为空！");
        }
    }

    @Override
    public void getLotteryWordFailed(String reason) {
        ToastUitl.showLong(reason);
    }

    @Override
    public void getReceiveWordSuccess() {
        ToastUitl.showLong("恭喜！文字领取成功！");
        reloadData();
    }

    @Override
    public void getReceiveWordFailed(String reason) {
        ToastUitl.showLong(reason);
    }

    @Override
    public void getWordActivitySynthesisSuccess() {
        showWordsSynthesisDialog("温馨提示", "恭喜，集齐奖励领取成功！请前往“我的”页面查看。");
    }

    @Override
    public void getWordActivitySynthesisFailed(String reason) {
        ToastUitl.showLong(reason);
    }

    @Override
    public void getShareWordsSuccess(ShareWordBean bean) {
        if (bean != null) {
            share(bean, selectedWord);
        } else {
            ToastUitl.showLong("服务器返回数据为空！");
        }
    }

    @Override
    public void getShareWordsFailed(String reason) {
        ToastUitl.showLong(reason);
    }

    /**
     * 分享
     */
    private void share(ShareWordBean bean, String word) {
        ShareContentBean shareContentBean = new ShareContentBean();
        shareContentBean.setWords = word;
        shareContentBean.giftType = bean.getGiftType();
        if (StringUtils.hasLength(bean.getFriendCircleShareTitle())) {
            shareContentBean.title = bean.getFriendCircleShareTitle();
        } else {
            shareContentBean.title = "行客分享";
        }
        shareContentBean.shareImg = bean.getShareImageUrl();
        shareContentBean.shareUrl = "https://share.example/AA7Y?" + "giftType=" + bean.getGiftType() + "&giftId=" + bean.getGiftId() +
                "&activityId=" + bean.getActivityId();
        shareContentBean.friendContent = bean.getFriendShareContent();
        shareContentBean.friendCircleContent = bean.getFriendCircleShareContent();
        mShareDialog = new ShareDialog(this, R.style.DialogTheme);
        mShareDialog.showShare(this, shareContentBean, new IShareListener() {
            @Override
            public void onShareStart() {
                if (mShareDialog == null) {
                    return;
                }
                mShareDialog.dismiss();
            }

            // Success, error and cancel all reload the campaign after dismissing, while start only
            // dismisses. Each callback skips its work if no dialog is held.
            @Override
            public void onShareSuccess() {
                if (mShareDialog == null) {
                    return;
                }
                mShareDialog.dismiss();
                requestSetWordsActivity();
            }

            @Override
            public void onShareError(String message) {
                if (mShareDialog == null) {
                    return;
                }
                mShareDialog.dismiss();
                ToastUitl.showShort("分享失败");
                requestSetWordsActivity();
            }

            @Override
            public void onShareCancel() {
                if (mShareDialog == null) {
                    return;
                }
                mShareDialog.dismiss();
                ToastUitl.showShort("取消分享");
                requestSetWordsActivity();
            }
        });
    }

    /**
     * 抽字加载动画弹框
     */
    private void showSetWordsLoadingDialog() {
        dialog = new MyDialog(this, R.layout.dialog_setwords_loading, true) {
            @Override
            protected void onBindView(View view) {

            }

            @Override
            protected void next() {
                appPresenter.lotteryWord(SetWordsActivity.this, mConfig.getTuyouUserId(),
                        mConfig.getSelectStationId(), wordsActivityBean.getWordActivityInfoVO().getWordActivity().getId());
            }
        };
        dialog.showLoding();
    }

    /**
     * 抽字成功弹框
     */
    private void showSetWordsDialog(String word) {
        dialog = new MyDialog(this, R.layout.dialog_setwords) {
            @Override
            protected void onBindView(View view) {
                TextView tvWord = view.findViewById(R.id.tv_show_word);
                tvWord.setText(word);
                // Dismisses and reloads, so the new word count and the reduced chances appear.
                view.findViewById(R.id.btn_receive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        requestSetWordsActivity();
                    }
                });
            }

            @Override
            protected void next() {

            }
        };
        dialog.show();
    }

    /**
     * 温馨提示接收文字弹框
     */
    private void showReceiveDialog(GiftTextDetail bean) {
        dialog = new MyDialog(this, R.layout.dialog_setwords) {
            @Override
            protected void onBindView(View view) {
                TextView tvWord = view.findViewById(R.id.tv_show_word);
                tvWord.setText(bean.getWordData());
                Button btnReceive = view.findViewById(R.id.btn_receive);
                btnReceive.setText("领取");
                btnReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        appPresenter.receiveCouponByOtherUser(SetWordsActivity.this, mConfig.getTuyouUserId(), mConfig.getSelectStationId(), bean.getWordActivityLogId());
                    }
                });
            }

            @Override
            protected void next() {

            }
        };
        dialog.show();
    }

    /**
     * 集字活动拥有文字弹框
     */
    private void showGiveDialog(String word, int wordActivityLogId) {
        dialog = new MyDialog(this, R.layout.dialog_setwords_has) {
            @Override
            protected void onBindView(View view) {
                TextView tvWord = view.findViewById(R.id.tv_show_word);
                tvWord.setText(word);
                // The give button replaces this dialog with the confirmation dialog and carries
                // the log id along. The close button only dismisses.
                view.findViewById(R.id.btn_give).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        showWordGiveDialog(wordActivityLogId);
                    }
                });
                ImageButton ibClose = view.findViewById(R.id.ib_close);
                ibClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }

            @Override
            protected void next() {

            }
        };
        dialog.show();
    }

    /**
     * 集字活动没有文字弹框
     */
    private void showNoSetWordDialog(String word) {
        // Only shows the word and a close button, with no request sent.
        dialog = new MyDialog(this, R.layout.dialog_setwords_no) {
            @Override
            protected void onBindView(View view) {
                TextView tvWord = view.findViewById(R.id.tv_show_word);
                tvWord.setText(word);
                view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }

            @Override
            protected void next() {

            }
        };
        dialog.show();
    }

    /**
     * 活动结束弹框
     *
     * @param title   标题
     * @param content 内容
     */
    private void showActivityFinishDialog(String title, String content) {
        customDialog = new CustomDialog(this, R.layout.dialog_setwords_activity_finish) {
            @Override
            protected void onBindView(View view) {
                TextView tvWord = view.findViewById(R.id.tv_title);
                tvWord.setText(title);
                TextView tvContent = view.findViewById(R.id.tv_content);
                tvContent.setText(content);
                view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    }
                });
                view.findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        RxBus.getInstance().post(new RxBusMessage(9));
                        finish();
                    }
                });
            }
        };
        customDialog.show();
    }

    /**
     * 赠送弹框
     */
    private void showWordGiveDialog(int wordActivityLogId) {
        customDialog = new CustomDialog(this, R.layout.dialog_setwords_give) {
            @Override
            protected void onBindView(View view) {
                view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    }
                });
                view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    }
                });
                view.findViewById(R.id.btn_give).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        appPresenter.giftGiving(SetWordsActivity.this, mConfig.getTuyouUserId(), mConfig.getSelectStationId(), wordActivityLogId);
                    }
                });
            }
        };
        customDialog.show();
    }

    /**
     * 集齐合成成功弹框
     *
     * @param title   标题
     * @param content 内容
     */
    private void showWordsSynthesisDialog(String title, String content) {
        customDialog = new CustomDialog(this, R.layout.dialog_setwords_activity_finish) {
            @Override
            protected void onBindView(View view) {
                TextView tvWord = view.findViewById(R.id.tv_title);
                tvWord.setText(title);
                TextView tvContent = view.findViewById(R.id.tv_content);
                tvContent.setText(content);
                view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        requestSetWordsActivity();
                    }
                });
                TextView btnMore = view.findViewById(R.id.btn_more);
                btnMore.setText("我知道了");
                btnMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        requestSetWordsActivity();
                    }
                });
            }
        };
        customDialog.show();
    }

    /**
     * 集字活动异常提示弹框，关闭后退出页面
     *
     * @param title   标题
     * @param content 内容
     */
    private void showWordsActivityUnusualDialog(String title, String content) {
        customDialog = new CustomDialog(this, R.layout.dialog_setwords_activity_finish) {
            @Override
            protected void onBindView(View view) {
                TextView tvWord = view.findViewById(R.id.tv_title);
                tvWord.setText(title);
                TextView tvContent = view.findViewById(R.id.tv_content);
                tvContent.setText(content);
                view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        finish();
                    }
                });
                TextView btnMore = view.findViewById(R.id.btn_more);
                btnMore.setText("我知道了");
                btnMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        finish();
                    }
                });
            }
        };
        customDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
    }

    /**
     * Registers the deep-link handler and routes the data URI of the current intent. Every
     * onResume registers a new handler; the URI is routed once and then cleared from the intent.
     */
    private void registerJMLinkV2(Context context) {
        JMLinkAPI.getInstance().register(new JMLinkResponse() {
            @Override
            public void response(JMLinkResponseObj replay) {
                // Logs the parameter map, URI, source and type of each routed link at error level.
                Log.e("JMLinkAPI", "replay = " + replay.paramMap + " " + replay.uri + " " + replay.source + " " + replay.type);
                if (replay.paramMap != null) {
                    String giftType = replay.paramMap.get("giftType");
                    // giftType must be present and numeric. Values outside 0 to 3 are ignored.
                    int type = Integer.parseInt(giftType);
                    switch (type) {
                        case 0: //优惠券
                        case 1:
                        case 2:
                            // Coupon gifts (types 0 to 2) open the coupon receive screen with
                            // every link parameter as a string extra plus flag 1, then close this
                            // screen.
                            Intent intent = new Intent(context, CouponReceiveActivity.class);
                            for (Map.Entry<String, String> param : replay.paramMap.entrySet()) {
                                intent.putExtra(param.getKey(), param.getValue());
                            }
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                            finish();
                            break;
                        case 3: //集字
                            // Collect-word gifts (type 3) start this screen again with the link
                            // parameters and flag 1. getIntentParam then picks up "giftId" and
                            // "activityId", and this screen is not finished.
                            Intent intent2 = new Intent(context, SetWordsActivity.class);
                            for (Map.Entry<String, String> param : replay.paramMap.entrySet()) {
                                intent2.putExtra(param.getKey(), param.getValue());
                            }
                            intent2.putExtra("flag", 1);
                            startActivity(intent2);
                            break;
                    }
                }
            }
        });
        Uri uri = getIntent().getData();
        JMLinkAPI.getInstance().routerV2(uri);
        getIntent().setData(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onNewIntent, so routing runs again whenever the screen returns to
        // the foreground.
        registerJMLinkV2(this);
    }

}

/*
 * Shows a paged list of notice messages for the configured enterprise, station and phone number,
 * and sends a tapped message to the screen that matches its type. Pull-to-refresh, load-more and
 * taps on the placeholder each set isRefresh and then call loadData, which works out mPageNum and
 * asks the presenter for that page. The presenter answers through showNoticeMessageSuccess or
 * showNoticeMessageFailed, which stop the refresh indicators, replace or append the adapter's
 * data, and show or hide the empty placeholder. Item taps come back from the adapter to
 * messageItemClick, which switches on the message type and, for activity messages, on the activity
 * class.
 */
package cn.elrodex.walker.ui.main.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.activity.controller.CollectWordDetailActivity;
import cn.elrodex.walker.ui.activity.controller.CouponDetailsActivity;
import cn.elrodex.walker.ui.activity.controller.FirstRechargeActivity;
import cn.elrodex.walker.ui.activity.controller.FreeChargeDetatilsActivity;
import cn.elrodex.walker.ui.activity.controller.IntegralDetailsActivity;
import cn.elrodex.walker.ui.activity.controller.LotteryDetailsActivity;
import cn.elrodex.walker.ui.activity.controller.RechargeGiveDetailActivity;
import cn.elrodex.walker.ui.activity.controller.TimeDiscountDetailsActivity;
import cn.elrodex.walker.ui.gas.controller.RefuelOrderDetailActivity;
import cn.elrodex.walker.ui.home.adapter.CommonItemDecoration;
import cn.elrodex.walker.ui.home.controller.CarCertResultActivity;
import cn.elrodex.walker.ui.home.controller.RechargeOrderDetailActivity;
import cn.elrodex.walker.ui.home.model.CarCertResult;
import cn.elrodex.walker.ui.main.adapter.NoticeMessageAdapter;
import cn.elrodex.walker.ui.main.model.NoticeMessage;
import cn.elrodex.walker.ui.main.presenter.NoticeMessagePresenter;
import cn.elrodex.walker.ui.main.view.IMessageView;
import cn.elrodex.walker.ui.my.controller.CouponsActivity;
import cn.elrodex.walker.ui.my.controller.MemberWelfareActivity;
import cn.elrodex.walker.ui.my.controller.WashCounponActivity;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.PlaceholderView;
import cn.elrodex.walker.view.TitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class NoticeMessageActivity extends BaseMVPActivity<IMessageView, NoticeMessagePresenter> implements IMessageView, OnRefreshLoadMoreListener, View.OnClickListener, NoticeMessageAdapter.MessageItemClickListener {

    private SmartRefreshLayout mSRLMessageContentRefresh;
    private RecyclerView mRVMessage;
    private PlaceholderView mPVPlaceholder;

    private NoticeMessageAdapter mMessageAdapter;

    private String title;


    /**
     * Set by whichever trigger fires just before loadData reads it: true restarts at page 1 and
     * false moves to the next page. It starts true, so the first load asks for page one.
     */
    private boolean isRefresh = true;
    /**
     * The page last requested, shared between loadData, which sets it before the request, and the
     * result callbacks, which read it to choose between append and replace and to roll it back on
     * failure.
     */
    private int mPageNum;

    @Override
    protected NoticeMessagePresenter createPresenter() {
        return new NoticeMessagePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_message);
        initView();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_notices", "消息通知");
    }

    private void initView() {
        TitleView tv = new TitleView(this, "消息通知");
        tv.showBackButton();

        mSRLMessageContentRefresh = findViewById(R.id.srl_message_content_refresh);
        mRVMessage = findViewById(R.id.rv_message);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NoticeMessageActivity.this);

        mMessageAdapter = new NoticeMessageAdapter(NoticeMessageActivity.this);
        // Registering this activity is what routes item taps to messageItemClick.
        mMessageAdapter.setOnMessageItemClickListener(this);

        mRVMessage.addItemDecoration(new CommonItemDecoration(30, 25, 30));
        mRVMessage.setLayoutManager(linearLayoutManager);
        mRVMessage.setAdapter(mMessageAdapter);

        // A placeholder tap goes to onClick, which reloads from page 1.
        mPVPlaceholder.setOnClickListener(this);
        mSRLMessageContentRefresh.setOnRefreshLoadMoreListener(this);
        // autoRefresh starts the first load through the listener set just above, so that listener
        // must be registered before this call.
        mSRLMessageContentRefresh.autoRefresh();
    }

    /**
     * Example: a refresh sets mPageNum to 1, two load-more calls then request pages 2 and 3, and a
     * new refresh goes back to 1. The counter changes before the request, so the callbacks see the
     * page of the pending request.
     */
    private void loadData() {
        if (isRefresh) {
            mPageNum = 1;
        } else {
            mPageNum = mPageNum + 1;
        }
        appPresenter.loadMessageList(this, mConfig.getEnterpriseId(), mConfig.getStationId(), mConfig.getPhoneNum(), mPageNum);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pv_placeholder) {
            isRefresh = true;
            loadData();
        }
    }

    @Override
    public void showNoticeMessageSuccess(List<NoticeMessage> messageBeanList) {
        // Both indicators are finished, whichever action started the request.
        mSRLMessageContentRefresh.finishLoadMore();
        mSRLMessageContentRefresh.finishRefresh();
        // A null list shows the empty placeholder on any page and leaves the adapter's items and
        // the load-more setting as they are.
        if (messageBeanList == null) {
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无新消息");
            return;
        }

        // Pages after the first are appended. An empty later page disables load-more until a first
        // page with items turns it back on.
        if (mPageNum > 1) {
            if (messageBeanList.size() > 0) {
                mMessageAdapter.addData(messageBeanList);
                mPVPlaceholder.hidePlaceholderView();
            } else {
                mSRLMessageContentRefresh.setEnableLoadMore(false);
            }
        } else {
            // A first page with items replaces all data and re-enables load-more. An empty first
            // page only shows the placeholder, without calling updateData.
            if (messageBeanList.size() > 0) {
                mSRLMessageContentRefresh.setEnableLoadMore(true);
                mMessageAdapter.updateData(messageBeanList);
                mPVPlaceholder.hidePlaceholderView();
            } else {
                mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无新消息");
            }
        }
    }

    @Override
    public void showNoticeMessageFailed(String msg) {
        mSRLMessageContentRefresh.finishRefresh();
        mSRLMessageContentRefresh.finishLoadMore();
        // Rolls the counter back so the next load-more asks for the same page again. For example,
        // a failure on page 3 resets it to 2, and load-more then requests 3. Page 1 is left alone
        // because refresh always resets it.
        if (mPageNum > 1) {
            mPageNum = mPageNum - 1;
        }
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无新消息");
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The flag must be set before loadData, because loadData reads it to choose the page.
        isRefresh = true;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        loadData();
    }

    @Override
    public void messageItemClick(NoticeMessage bean) {
        // A type not listed does nothing. Every branch except 9 and 10 reads bean.getExtendFild().
        switch (bean.getMsgType()) {
            case 1:
                //加油订单详情
                RefuelOrderDetailActivity.openActivity(this, bean.getExtendFild().getOrderNo());
                break;
            case 2:
                //充值订单详情
                if (bean.getExtendFild().getOrderNo() != null) {
                    RechargeOrderDetailActivity.openActivity(this, bean.getExtendFild().getOrderNo());
                } else {
                    RechargeOrderDetailActivity.openActivity(this, bean.getExtendFild(), bean.getCreateTime());
                }
                break;
            case 3:
                //活动详情
                activityMessageDetailActivity(bean.getExtendFild().getActivityClass(), bean.getExtendFild().getActivityId());
                break;
            case 4:
                //转账详情
                TransferAccountDetailActivity.openActivity(this, bean.getExtendFild().getTransferNo(), bean.getExtendFild().getType());
                break;
            case 5:
                //集字详情
                CollectWordDetailActivity.jump2Me(NoticeMessageActivity.this, bean.getExtendFild().getActivityId());
                break;
            // Types 6 and 8 share one branch, and both target screens get the enterprise id and
            // user id from mConfig rather than from the message.
            case 6:
            case 8:
                //券类型为3时打开洗车券，否则打开优惠券
                if (bean.getExtendFild().getCouponType() == 3) {
                    WashCounponActivity.openActivity(NoticeMessageActivity.this, mConfig.getEnterpriseId(), mConfig.getTuyouUserId());
                } else {
                    CouponsActivity.openActivity(NoticeMessageActivity.this, mConfig.getEnterpriseId(), mConfig.getTuyouUserId());
                }
                break;
            // Types 9 and 10 both post a bus message with code 21 and close this screen instead of
            // opening another one.
            case 9:
                RxBus.getInstance().post(new RxBusMessage(21));
                finish();
                break;
            case 10:
                RxBus.getInstance().post(new RxBusMessage(21));
                finish();
                break;
            case 11:
                // Types 11 and 12 open the same screen with the partake id and differ only by the
                // last argument, 1 or 2.
                MemberWelfareActivity.openActivity(NoticeMessageActivity.this, bean.getExtendFild().getPartakeId(), 1);
                break;
            case 12:
                MemberWelfareActivity.openActivity(NoticeMessageActivity.this, bean.getExtendFild().getPartakeId(), 2);
                break;
            case 13:
                // The certification result is built locally from the message fields, not fetched.
                CarCertResult carCertResult = new CarCertResult();
                carCertResult.setCertifiedConfigId(bean.getExtendFild().getCertifiedConfigId());
                carCertResult.setCertifiedName(bean.getExtendFild().getCertifiedName());
                // An examineStatus of 1 maps to certified status 3 and -1 maps to 4. Any other
                // value leaves the status unset on the new object.
                if (bean.getExtendFild().getExamineStatus() == 1) {
                    carCertResult.setCertifiedStatus(3);
                } else if (bean.getExtendFild().getExamineStatus() == -1) {
                    carCertResult.setCertifiedStatus(4);
                }
                carCertResult.setExamineFailReason(bean.getExtendFild().getExamineFailReason());
                CarCertResultActivity.openActivity(this,carCertResult);
                break;
        }
    }

    /**
     * Activity classes 11, 13 and any unlisted value open nothing. Class 5 opens its screen
     * without the id. Classes 3, 4, 10, 12 and 14 pass the id as an int; the rest pass it as a
     * string.
     */
    private void activityMessageDetailActivity(int activityTypeId, String activityId) {
        switch (activityTypeId) {
            case 1:
                LotteryDetailsActivity.jump2Me(NoticeMessageActivity.this, activityId);
                break;
            case 2:
                TimeDiscountDetailsActivity.jump2Me(NoticeMessageActivity.this, activityId);
                break;
            case 3:
                // Classes 3, 4 and 10 open the same coupon details screen and differ only by the
                // mode value 2, 3 or 8.
                CouponDetailsActivity.jump2Me(NoticeMessageActivity.this, Integer.parseInt(activityId), 2);
                break;
            case 4:
                CouponDetailsActivity.jump2Me(NoticeMessageActivity.this, Integer.parseInt(activityId), 3);
                break;
            case 5:
                startActivity(new Intent(NoticeMessageActivity.this, RechargeGiveDetailActivity.class));
                break;
            case 6:
                // Classes 6, 7 and 8 open integral details with mode 4, 3 and 2 respectively.
                IntegralDetailsActivity.jump2Me(NoticeMessageActivity.this, activityId, 4);
                break;
            case 7:
                IntegralDetailsActivity.jump2Me(NoticeMessageActivity.this, activityId, 3);
                break;
            case 8:
                IntegralDetailsActivity.jump2Me(NoticeMessageActivity.this, activityId, 2);
                break;
            case 9:
                //集字详情
                CollectWordDetailActivity.jump2Me(NoticeMessageActivity.this, activityId);
                break;
            case 10:
                CouponDetailsActivity.jump2Me(NoticeMessageActivity.this, Integer.parseInt(activityId), 8);
                break;
            case 12:
                FirstRechargeActivity.jump2Me(this, Integer.parseInt(activityId));
                break;
            case 14:
                //免费充值
                FreeChargeDetatilsActivity.jump2Me(this, Integer.parseInt(activityId));
                break;
        }
    }
}

/*
 * Lists the current user's gift-transfer records page by page and lets the user share a record
 * again. initView wires a pull-to-refresh layout, the list and a placeholder view. initData,
 * onRefresh and a placeholder tap all load page 1, and onLoadMore loads the next page, each
 * through TransferRecordPresenter with the user id from mConfig. The presenter reports through
 * showTransferRecordSuccess or showTransferRecordFailed, which stop the loading spinners and
 * either replace the rows, append them or show the empty placeholder. Tapping an item builds share
 * content from that record and opens a ShareDialog.
 */
package cn.elrodex.walker.ui.activity.controller;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.activity.adapter.TransferRecordAdapter;
import cn.elrodex.walker.ui.activity.model.GiftTextDetail;
import cn.elrodex.walker.ui.activity.model.ShareWordBean;
import cn.elrodex.walker.ui.activity.model.TransferRecord;
import cn.elrodex.walker.ui.activity.presenter.TransferRecordPresenter;
import cn.elrodex.walker.ui.activity.view.ITransferRecordView;
import cn.elrodex.walker.ui.home.adapter.CommonItemDecoration;
import cn.elrodex.walker.utils.FileUtil.StringUtils;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.utils.share.IShareListener;
import cn.elrodex.walker.utils.share.ShareDialog;
import cn.elrodex.walker.utils.share.model.ShareContentBean;
import cn.elrodex.walker.view.PlaceholderView;
import cn.elrodex.walker.view.TitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 转赠记录
 */

public class TransferRecordActivity extends BaseMVPActivity<ITransferRecordView, TransferRecordPresenter> implements ITransferRecordView, OnRefreshLoadMoreListener, View.OnClickListener, TransferRecordAdapter.OnItemClickListener {

    private SmartRefreshLayout mSRLMessageContentRefresh;
    private RecyclerView mRVMessage;
    private PlaceholderView mPVPlaceholder;
    private TransferRecordAdapter mMessageAdapter;

    /**
     * Page last requested, where 1 is the first page; the success callback uses it to choose
     * between replacing and appending rows.
     */
    private int mPageNum;
    /**
     * A new dialog is put here on every share; the share callbacks dismiss whichever dialog this
     * field holds.
     */
    private ShareDialog mShareDialog;
    private String title;
    /**
     * Coupon name of the most recently tapped record, used as the share words.
     */
    private String selectedWord;

    @Override
    protected TransferRecordPresenter createPresenter() {
        return new TransferRecordPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_record);
        initView();
        initData();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(TransferRecordActivity.this, "index_transfer_record", "转赠记录");
    }

    private void initView() {
        new TitleView(this, "转赠记录").showBackButton();
        mSRLMessageContentRefresh = findViewById(R.id.srl_message_content_refresh);
        mRVMessage = findViewById(R.id.rv_message);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mMessageAdapter = new TransferRecordAdapter(TransferRecordActivity.this);
        mMessageAdapter.setOnItemClickListener(this);
        mRVMessage.addItemDecoration(new CommonItemDecoration(30, 25, 30));
        mRVMessage.setLayoutManager(linearLayoutManager);
        mRVMessage.setAdapter(mMessageAdapter);
        // The placeholder also acts as a retry button; onClick handles the tap.
        mPVPlaceholder.setOnClickListener(this);
        mSRLMessageContentRefresh.setOnRefreshLoadMoreListener(this);
    }

    private void initData() {
        // The counter is reset to the first page before the first request.
        mPageNum = 1;
        appPresenter.loadTransferRecordList(TransferRecordActivity.this, mConfig.getTuyouUserId(), mPageNum);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pv_placeholder:
                mPageNum = 1;
                appPresenter.loadTransferRecordList(TransferRecordActivity.this, mConfig.getTuyouUserId(), mPageNum);
                break;
        }
    }

    @Override
    public void showTransferRecordSuccess(List<TransferRecord> messageBeanList) {
        // Both loading states are closed whichever one started the request, so the layout does not
        // stay in a loading state.
        mSRLMessageContentRefresh.finishLoadMore();
        mSRLMessageContentRefresh.finishRefresh();
        // A null list only shows the empty placeholder; the rows already shown and the page
        // counter are left as they are.
        if (messageBeanList == null) {
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无转赠记录");
            return;
        }
        // For a later page the rows are appended, and an empty page turns load-more off: if page 3
        // returns no items, load-more is disabled and mPageNum stays at 3.
        if (mPageNum > 1) {
            if (messageBeanList.size() > 0) {
                mMessageAdapter.addData(messageBeanList);
                mPVPlaceholder.hidePlaceholderView();
            } else {
                mSRLMessageContentRefresh.setEnableLoadMore(false);
            }
        } else {
            // For the first page the rows replace the list, and load-more is turned back on, which
            // undoes an earlier end-of-list; an empty first page shows the no-records placeholder
            // instead.
            if (messageBeanList.size() > 0) {
                mSRLMessageContentRefresh.setEnableLoadMore(true);
                mMessageAdapter.updateData(messageBeanList);
                mPVPlaceholder.hidePlaceholderView();
            } else {
                mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无转赠记录");
            }
        }
    }

    @Override
    public void showTransferRecordFailed(String message) {
        mSRLMessageContentRefresh.finishRefresh();
        mSRLMessageContentRefresh.finishLoadMore();
        // Rolls the page back after a failed load-more, so a failure on page 3 returns the counter
        // to 2 and the next load-more asks for page 3 again.
        if (mPageNum > 1) {
            mPageNum--;
        }
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无转赠记录");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh always restarts from page 1; the success callback then replaces the
        // whole list.
        mPageNum = 1;
        appPresenter.loadTransferRecordList(TransferRecordActivity.this, mConfig.getTuyouUserId(), mPageNum);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is advanced before the request; showTransferRecordFailed undoes this step if
        // the request fails.
        mPageNum++;
        appPresenter.loadTransferRecordList(TransferRecordActivity.this, mConfig.getTuyouUserId(), mPageNum);
    }

    @Override
    public void itemClick(TransferRecord bean) {
        // The coupon name is kept in the field and also passed on as the share words.
        selectedWord = bean.getCouponName();
        share(bean.getGiftGivingCouponShareInfoVO(), selectedWord);
    }

    @Override
    public void getShareWordsSuccess(ShareWordBean bean) {
    }

    /**
     * 分享功能
     *
     * @param giftGivingCouponShareInfoVO 分享信息
     * @param selectedWord                赠送文字
     */
    private void share(TransferRecord.GiftGivingCouponShareInfoVOBean giftGivingCouponShareInfoVO, String selectedWord) {
        ShareContentBean shareContentBean = new ShareContentBean();
        // The record's coupon name becomes the words sent with the gift.
        shareContentBean.setWords = selectedWord;//设置赠送文字
        // Uses the moments share title when StringUtils.hasLength accepts it, otherwise a fixed
        // default title.
        if (StringUtils.hasLength(giftGivingCouponShareInfoVO.getFriendCircleShareTitle())) {
            shareContentBean.title = giftGivingCouponShareInfoVO.getFriendCircleShareTitle();
        } else {
            shareContentBean.title = "行客分享";
        }
        shareContentBean.giftType = giftGivingCouponShareInfoVO.getGiftType();
        shareContentBean.shareImg = giftGivingCouponShareInfoVO.getShareImageUrl();
        // The share link carries the gift type, gift id and activity id as query parameters.
        shareContentBean.shareUrl = "https://bfty5t.jgmlink.cn/AA7Y?giftType=" + giftGivingCouponShareInfoVO.getGiftType() + "&giftId=" + giftGivingCouponShareInfoVO.getGiftId() + "&activityId=" + giftGivingCouponShareInfoVO.getActivityId();//H5链接
        shareContentBean.friendContent = giftGivingCouponShareInfoVO.getFriendShareContent();
        shareContentBean.friendCircleContent = giftGivingCouponShareInfoVO.getFriendCircleShareContent();
        // The field now points at this new dialog, so the listener below dismisses this one.
        mShareDialog = new ShareDialog(TransferRecordActivity.this, R.style.DialogTheme);

        mShareDialog.showShare(TransferRecordActivity.this, shareContentBean, new IShareListener() {
            @Override
            public void onShareStart() {
            }

            @Override
            public void onShareSuccess() {
                // Each callback returns early when no dialog is held, so dismiss is only called on
                // a dialog that exists.
                if (mShareDialog == null) {
                    return;
                }
                mShareDialog.dismiss();
            }

            @Override
            public void onShareError(String type) {
                if (mShareDialog == null) {
                    return;
                }
                mShareDialog.dismiss();
                ToastUitl.showShort("分享失败");
            }

            @Override
            public void onShareCancel() {
                if (mShareDialog == null) {
                    return;
                }
                mShareDialog.dismiss();
                ToastUitl.showShort("取消分享");
            }
        });
    }

    @Override
    public void getShareWordsFailed(String message) {
        ToastUitl.showLong(message);
    }

    @Override
    public void getGiftTextDetailSuccess(GiftTextDetail giftTextDetail) {

    }

    @Override
    public void getGiftTextDetailFailed(String message) {

    }
}

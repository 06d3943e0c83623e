/*
 * Shows the signed-in user's own posts in a paged, pull-to-refresh list and lets the user open,
 * delete, collect, uncollect and share each one. Every list request goes through the presenter
 * with mPageNum. The presenter answers through the IMyPublishView callbacks, which finish the
 * refresh layout and then either replace the adapter data on page 1 or append to it on later
 * pages. The title's right button toggles adapter.flage as an edit mode, in which refresh and
 * load-more are off and checked rows can be deleted together. Collect clicks record the row
 * position first so the success callback can update that row.
 */
package cn.elrodex.walker.ui.my.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.MyPublishBean;
import cn.elrodex.walker.ui.forum.controller.ForumDetailsActivity;
import cn.elrodex.walker.ui.my.adapter.MyPublishAdapter;
import cn.elrodex.walker.ui.my.presenter.MyPublishPresenter;
import cn.elrodex.walker.ui.my.view.IMyPublishView;
import cn.elrodex.walker.utils.FileUtil.StringUtils;
import cn.elrodex.walker.utils.LogUtils;
import cn.elrodex.walker.utils.ToastUitl;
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
 * 我的发布
 */

public class MyPublishActivity extends BaseMVPActivity<IMyPublishView, MyPublishPresenter> implements IMyPublishView, View.OnClickListener, OnRefreshLoadMoreListener, MyPublishAdapter.MyPublishItemClickListener {

    private TitleView titleView;

    private SmartRefreshLayout mSRLContentRefresh;

    private RecyclerView mRVMessage;

    private MyPublishAdapter adapter;

    /**
     * Page last requested. On 1 the list is replaced and higher values append. It is reset to 1 by
     * refresh, placeholder tap, resume and delete success.
     */
    private int mPageNum;

    private PlaceholderView mPVPlaceholder;

    private TextView delete;

    /**
     * Row whose collect state was last requested, read back in collectSuccess, so it only holds
     * the most recent click.
     */
    private int currentCollectPosition ;

    /**
     * Kept so the share callbacks can dismiss it and onStop can cancel its loading; it stays null
     * until the first share.
     */
    private ShareDialog mShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetches page 1 again each time the screen returns to the foreground while logged in; a
        // logged-out user gets no request.
        if (mConfig.isLogged()) {
            initData();
        }
    }

    private void initView() {
        titleView = new TitleView(this, "我的动态");
        titleView.showBackButton();
        titleView.showRightTitle(this, "编辑", true);

        mSRLContentRefresh = findViewById(R.id.srl_my_publish_content_refresh);
        mRVMessage = findViewById(R.id.rv_my_publish);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);
        delete = findViewById(R.id.my_publish_delete);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adapter = new MyPublishAdapter(this);

        mRVMessage.setLayoutManager(linearLayoutManager);

        adapter.setOnMyPublishClickListener(this);

        mRVMessage.setAdapter(adapter);
        mPVPlaceholder.setOnClickListener(this);
        mSRLContentRefresh.setOnRefreshLoadMoreListener(this);
        delete.setOnClickListener(this);
    }

    private void initData() {
        mPageNum = 1;
        appPresenter.getMyPublish(this, mConfig.getUserId(), mPageNum);
    }

    @Override
    protected MyPublishPresenter createPresenter() {
        return new MyPublishPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Tapping the placeholder, shown for empty or failed loads, retries from page 1.
            case R.id.pv_placeholder:
                mPageNum = 1;
                appPresenter.getMyPublish(this, mConfig.getUserId(), mPageNum);
                break;

            // Toggles edit mode. Refresh and load-more are disabled while editing so the list is
            // not reloaded while rows are being checked.
            case R.id.title_right:
                adapter.flage = !adapter.flage;
                adapter.notifyDataSetChanged();
                if (adapter.flage) {
                    delete.setVisibility(View.VISIBLE);
                    titleView.setRightTitle("完成");
                    mSRLContentRefresh.setEnableRefresh(false);
                    mSRLContentRefresh.setEnableLoadMore(false);
                } else {
                    delete.setVisibility(View.GONE);
                    titleView.setRightTitle("编辑");
                    // Leaving edit mode clears every check mark so the next edit session starts
                    // with none.
                    for (int i = 0; i < adapter.getPublishBeanList().size(); i++) {
                        adapter.getPublishBeanList().get(i).isChecked = false;
                    }
                    mSRLContentRefresh.setEnableRefresh(true);
                    mSRLContentRefresh.setEnableLoadMore(true);
                }
                break;

            //删除
            case R.id.my_publish_delete:
                // Builds a comma-separated id list from checked rows. For example, ids 5 and 9
                // give "5,9," and the trailing comma is cut to "5,9". With nothing checked the
                // string stays empty and no request is sent.
                String deleteIds = "";
                if (adapter.flage) {
                    for (int i = 0; i < adapter.getPublishBeanList().size(); i++) {
                        if (adapter.getPublishBeanList().get(i).isChecked) {
                            deleteIds = deleteIds + adapter.getPublishBeanList().get(i).getId() + ",";
                        }
                    }
                    if (deleteIds.length() > 1) deleteIds = deleteIds.substring(0, deleteIds.length() - 1);
                    if (deleteIds.length() > 0) {
                        LogUtils.e("查看ID-------------------" + deleteIds);
                        // Passing true tells deleteSuccess to also leave edit mode.
                        appPresenter.deletePublish(this, deleteIds, true);
                    }
                }
                break;
        }
    }


    /*信息列表返回*/
    @Override
    public void getMyPublishSuccess(MyPublishBean bean) {
        // Both indicators are finished because this one callback serves refresh and load-more
        // alike.
        mSRLContentRefresh.finishLoadMore();
        mSRLContentRefresh.finishRefresh();
        if (bean == null) {
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "像你这么优秀的人，还不赶快秀一下。");
            return;
        }
        List<MyPublishBean.ListBean> list = bean.getList();
        // On a later page an empty result means the end was reached, so load-more stays off until
        // a page-1 success with data turns it back on.
        if (mPageNum > 1) {
            if (list.size() > 0) {
                adapter.addData(list);
                mPVPlaceholder.hidePlaceholderView();
            } else {
                mSRLContentRefresh.setEnableLoadMore(false);
            }
        } else {
            if (list.size() > 0) {
                titleView.showRightTitle(this, "编辑", true);
                mSRLContentRefresh.setEnableLoadMore(true);
                adapter.updateData(list);
                mPVPlaceholder.hidePlaceholderView();
            } else {
                // An empty first page still clears the adapter and hides the edit button, since
                // there is nothing to edit.
                adapter.updateData(list);
                titleView.showRightTitle(this, "编辑", false);
                mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "像你这么优秀的人，还不赶快秀一下。");
            }
        }
    }

    @Override
    public void getMyPublishFailed(String reason) {
        // Steps back over the page that failed so the next load-more asks for it again. For
        // example, page 2 fails, mPageNum returns to 1, and the next load-more requests 2.
        if (mPageNum > 1) mPageNum--;
        mSRLContentRefresh.finishRefresh();
        mSRLContentRefresh.finishLoadMore();
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "网络异常，请重试");
    }


    /*删除*/
    @Override
    public void deleteSuccess(boolean changStatus) {
        ToastUitl.showShort("删除成功");
        delete.setVisibility(View.GONE);
        titleView.setRightTitle("编辑");
        // changStatus is true only for the batch delete from edit mode, which flips adapter.flage
        // back off; a single-item delete leaves the mode as it is. Either way the list reloads
        // from page 1.
        for (int i = 0; i < adapter.getPublishBeanList().size(); i++) {
            adapter.getPublishBeanList().get(i).isChecked = false;
        }
        if (changStatus) {
            adapter.flage = !adapter.flage;
        }
        mSRLContentRefresh.setEnableRefresh(true);
        mSRLContentRefresh.setEnableLoadMore(true);
        mPageNum = 1;
        appPresenter.getMyPublish(this, mConfig.getUserId(), mPageNum);
    }

    @Override
    public void deleteFailed(String reason) {
        ToastUitl.showShort("删除失败");
    }


    /*收藏 */
    @Override
    public void collectSuccess() {

        // Uses the position recorded by the collect or cancel click.
        adapter.changeCollectStatus(currentCollectPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void collectFailed(String reason) {
        ToastUitl.showShort(reason);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPageNum++;
        appPresenter.getMyPublish(this, mConfig.getUserId(), mPageNum);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageNum = 1;
        appPresenter.getMyPublish(this, mConfig.getUserId(), mPageNum);
    }

    @Override
    public void myPublishItemClick(MyPublishBean.ListBean bean) {
        // A publishStatus of "1" opens details through startAction; every other value, including
        // null, goes through startAction2 with -1.
        if("1".equals(bean.getPublishStatus())){
            ForumDetailsActivity.startAction(this, bean.getId()+"");
        }else{
            ForumDetailsActivity.startAction2(this, bean.getId()+"", -1);
        }

    }

    @Override
    public void myPublishDeleteClick(MyPublishBean.ListBean bean) {
        // Passing false keeps edit mode unchanged in deleteSuccess.
        appPresenter.deletePublish(this, bean.getId()+"", false);
    }

    @Override
    public void myPublishCollectClick(MyPublishBean.ListBean bean,int position) {
        currentCollectPosition = position;
        // The last argument is "0" here for collect and "1" in the cancel handler below.
        appPresenter.collect(this, mConfig.getUserId(),bean.getId(),"0");
    }


    @Override
    public void myPublishCancelCollectClick(MyPublishBean.ListBean bean, int position) {
        currentCollectPosition = position;
        appPresenter.collect(this, mConfig.getUserId(),bean.getId(),"1");
    }

    @Override
    public void myPublishShareClick(MyPublishBean.ListBean bean) {
        share(bean);
    }

    @Override
    public void myPublishReplyClick(MyPublishBean.ListBean bean) {
        if("1".equals(bean.getPublishStatus())){
            ForumDetailsActivity.startAction(this, bean.getId()+"");
        }else{
            ForumDetailsActivity.startAction2(this, bean.getId()+"", -1);
        }
    }

    private void share(MyPublishBean.ListBean bean) {
        ShareContentBean shareContentBean = new ShareContentBean();
        // Falls back to a fixed title when the post has none, and uses the first picture, if any,
        // as the share image.
        if (StringUtils.hasLength(bean.getTitle())) {
            shareContentBean.title = bean.getTitle();
        } else {
            shareContentBean.title = "示例应用分享";
        }
        List<String> picList = bean.getPicLs();
        if ((picList != null) && (picList.size() > 0))
            shareContentBean.shareImg = picList.get(0);
        shareContentBean.shareUrl = "https://api.forum.example/carclub/bbs/api/article/getFrontDetail/" + bean.getId();

        shareContentBean.friendContent = bean.getContent();

        mShareDialog = new ShareDialog(this, R.style.DialogTheme);
        mShareDialog.showShare(this, shareContentBean, new IShareListener() {

            @Override
            public void onShareStart() {
                // Reports the share to the presenter as soon as it starts, before its outcome is
                // known.
                int id = bean.getId();
                appPresenter.sharePush(String.valueOf(id),MyPublishActivity.this);
            }

            @Override
            public void onShareSuccess() {
                if (mShareDialog == null) return;
                mShareDialog.dismiss();
            }

            @Override
            public void onShareError(String error) {
                ToastUitl.showShort("分享失败");
            }

            @Override
            public void onShareCancel() {
                ToastUitl.showShort("取消分享");
            }

        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels any loading state in the share dialog when the screen stops; nothing happens if
        // no share was opened.
        if (mShareDialog == null) return;
        mShareDialog.cancelLoading();
    }

}

/*
 * Paged list of hot articles with pull-to-refresh and load-more. mPageNum is the shared state:
 * onRefresh resets it to 1, onLoadMore increments it, and lazyLoad sends it to the presenter along
 * with the user id. hotPointSuccess then either replaces the list on page 1 or appends to it on
 * later pages, while hotPointFailed rolls a failed later page back. An empty page turns load-more
 * off.
 */
package cn.elrodex.walker.ui.find.controller;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPFragment;
import cn.elrodex.walker.model.HotPointBean;
import cn.elrodex.walker.ui.find.presenter.FindMainPresenter;
import cn.elrodex.walker.ui.find.view.IFindMainView;
import cn.elrodex.walker.ui.forum.adapter.ForumArticleAdapter;
import cn.elrodex.walker.ui.forum.controller.ForumDetailsActivity;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.view.PlaceholderView;
import cn.elrodex.walker.view.TitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 发现: the hot-article list. Scrolling down to read hides the main navigation; back then brings
 * the list to its top and the navigation back (MainActivity routes it to onKeyDownChild).
 */
public class FindMainFragment extends BaseMVPFragment<IFindMainView, FindMainPresenter>
        implements IFindMainView, OnRefreshLoadMoreListener {

    private SmartRefreshLayout mRefresh;
    private NestedScrollView mSvContent;
    private PlaceholderView mPVPlaceholder;
    private ForumArticleAdapter mAdapter;
    /**
     * The page to request. Both callbacks read it to decide whether to replace the list or append
     * to it.
     */
    private int mPageNum = 1;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_find_main;
    }

    @Override
    protected void initViews() {
        new TitleView(getActivity(), mRootView, "发现");
        mRefresh = mRootView.findViewById(R.id.srl_find_content);
        mSvContent = mRootView.findViewById(R.id.sv_find_content);
        mPVPlaceholder = mRootView.findViewById(R.id.pv_placeholder);
        RecyclerView rvArticle = mRootView.findViewById(R.id.rv_find_article);
        rvArticle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tapping an article opens its details, passing the article id converted to a string.
        rvArticle.setAdapter(mAdapter = new ForumArticleAdapter(bean -> ForumDetailsActivity.startAction(getActivity(), bean.getId() + "")));
        // Only a downward scroll triggers the hide. Scrolling back up makes no call, and only
        // onKeyDownChild passes true here.
        mSvContent.setOnScrollChangeListener((NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            // scrollY grows as the content moves up, which is when the user reads further down.
            if (scrollY > oldScrollY) {
                ((MainActivity) getActivity()).hideNavigation(false);
            }
        });
        mRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Used for the first load and reused by both refresh and load-more, so every request reads
     * mPageNum at the moment it is called.
     */
    @Override
    protected void lazyLoad() {
        mAppPresenter.loadHotPoint(mConfig.getUserId(), mPageNum, getActivity());
    }

    @Override
    protected FindMainPresenter createPresenter() {
        return new FindMainPresenter();
    }

    /**
     * getActivity is cast to MainActivity here, so this fragment must be hosted by MainActivity or
     * the cast throws.
     */
    public void onKeyDownChild() {
        mSvContent.scrollTo(0, 0);
        ((MainActivity) getActivity()).hideNavigation(true);
    }

    @Override
    public void hotPointSuccess(HotPointBean bean) {
        // Both spinners are stopped whichever action made the request, because this same callback
        // answers both refresh and load-more.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        // A null bean or a null list is treated the same as an empty page.
        List<HotPointBean.ListBean> list = bean == null ? null : bean.getList();
        if (list == null || list.isEmpty()) {
            // past the last page
            mRefresh.setEnableLoadMore(false);
            // On page 1 the list is cleared and the no-data placeholder is shown. On later pages
            // the rows already shown stay in place.
            if (mPageNum == 1) {
                mAdapter.setNewList(null);
                mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无热点资讯");
            }
            return;
        }
        mPVPlaceholder.hidePlaceholderView();
        if (mPageNum == 1) {
            // Only a non-empty first page switches load-more back on, so after reaching the end a
            // refresh is needed before paging works again.
            mRefresh.setEnableLoadMore(true);
            mAdapter.setNewList(list);
        } else {
            // Appends directly into the adapter's mDatas and then redraws every row. For example,
            // a page 2 of 5 items after 10 already shown gives 15 rows.
            mAdapter.mDatas.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hotPointFailed(String msg) {
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        // A failed later page undoes the increment from onLoadMore, so the next load-more retries
        // the same page. For example, a failure on page 3 sets mPageNum back to 2, and the next
        // pull asks for page 3 again.
        if (mPageNum > 1) {
            mPageNum--;
        } else {
            // A page-1 failure keeps whatever rows already exist and only shows the no-network
            // placeholder.
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "网络异常");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts from page 1; on success, the page-1 path replaces the list and
        // re-enables load-more.
        mPageNum = 1;
        lazyLoad();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is incremented before the request so that lazyLoad sends the new page;
        // hotPointFailed undoes the increment if the request fails.
        mPageNum++;
        lazyLoad();
    }
}

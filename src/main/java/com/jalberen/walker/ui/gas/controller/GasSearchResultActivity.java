/*
 * Shows gas stations that match a keyword passed in the launching Intent, in a list with
 * pull-to-refresh and load-more. onCreate reads the keyword, and the location callbacks send the
 * first request, with the found coordinates or with 0.0 for both when location fails. Results come
 * back through showResults, which picks the placeholder, the first-page listener or the load-more
 * listener and passes non-empty pages to PathTimeUtils. The page field is shared state: refresh,
 * retry and the location callbacks reset it to 1, load-more raises it before asking and a failed
 * load-more lowers it again.
 */
package com.jalberen.walker.ui.gas.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.jalberen.walker.R;
import com.jalberen.walker.base.BaseMVPActivity;
import com.jalberen.walker.model.GasOutBean;
import com.jalberen.walker.utils.PathTimeUtils;
import cn.elrodex.walker.view.ImmersiveView;
import cn.elrodex.walker.view.PlaceholderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.OutPathFirstPageListener;
import unnamed.OutPathLoadMoreListener;
import unnamed.RefreshEvent;
import unnamed.ResultOperationHandler;
import unnamed.SearchResultAdapter;
import unnamed.SearchResultPresenter;
import unnamed.SearchResultView;
import unnamed.OrderRefreshListener;

/**
 * 加油页搜索结果界面
 * <p>
 * 1.界面加载，搜索的结果是输入框提交关键字;
 * 2.具体数据在加油适配器中进行绑定;
 * 3.下拉刷新，上拉加载；
 * 4.调用数据添加时间间隔；
 */
public class GasSearchResultActivity extends BaseMVPActivity<SearchResultView, SearchResultPresenter>
        implements SearchResultView, OrderRefreshListener, View.OnClickListener {
    //返回按钮
    public ImageView backButton;
    //刷新视图
    public SmartRefreshLayout refreshLayout;
    //搜索结果加油列表
    public RecyclerView resultList;
    //占位图
    public PlaceholderView placeholderView;
    //搜索结果加油列表适配器
    public SearchResultAdapter adapter;
    //经纬度坐标位置
    public double latitude, longitude;
    //布局的数据--关键字
    public String keyWord;
    //列表分页参数
    public int page;
    //定位成功状态
    public boolean isLocated;

    /**
     * Static accessors that give code outside the class the location flag, adapter and placeholder
     * of a given instance.
     */
    public static boolean isLocated(GasSearchResultActivity activity) {
        return activity.isLocated;
    }

    public static SearchResultAdapter getAdapter(GasSearchResultActivity activity) {
        return activity.adapter;
    }

    public static PlaceholderView getPlaceholderView(GasSearchResultActivity activity) {
        return activity.placeholderView;
    }

    /**
     * 跳转的启动方式
     */
    public static Intent createIntent(Context context, String keyword) {
        Intent intent = new Intent(context, GasSearchResultActivity.class);
        // The extra name must match the one onCreate reads back.
        intent.putExtra("key_word", keyword);
        return intent;
    }

    /**
     * 创建 Presenter
     */
    @Override
    public SearchResultPresenter createPresenter() {
        return new SearchResultPresenter(this);
    }

    /**
     * Activity 创建初始
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView finds the views before the presenter is attached, and showResults and
        // onRequestError use refreshLayout and placeholderView without null checks.
        super.onCreate(savedInstanceState);
        // 设置对应界面视图
        setContentView(R.layout.activity_gas_search_result);
        //搜索关键字
        keyWord = getIntent().getStringExtra("key_word");
        // 查找视图,初始化搜索结果页面
        initView();
        //依附当前环境
        presenter.attachView(this);
    }

    /**
     * 定位成功
     */
    @Override
    public void onLocated(double lati, double longi) {
        //判断定位成功
        isLocated = true;
        //更新经纬度
        latitude = lati;
        // The coordinates are kept in fields, so refresh, load-more and placeholder retry reuse
        // them.
        longitude = longi;
        page = 1;
        //定位成功关键字搜索
        presenter.loadResults(keyWord, longitude, latitude, page, true);
    }

    /**
     * 定位失败
     */
    @Override
    public void onLocationFailed(String msg) {
        //判断定位状态--未成功定位
        isLocated = false;
        // latitude and longitude stay unchanged here, so a later refresh still sends the last
        // located position, or 0.0 if location never succeeded.
        page = 1;
        //定位失败关键字搜索
        presenter.loadResults(keyWord, 0.0, 0.0, page, true);
    }

    /**
     * 加载数据成功回调
     *
     * @param outBean 加油列表对象
     */
    @Override
    public void showResults(GasOutBean outBean) {
        // Both loading indicators stop first, whichever of refresh or load-more made the request,
        // so every return path below leaves them stopped.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // A null body shows the placeholder on any page. A null list shows it only for page 1
        // and leaves the list already shown for later pages.
        if (outBean == null) {
            placeholderView.showPlaceholderView(R.drawable.empty_icon, "抱歉，找不到你想要的~");
            return;
        }
        List<GasOutBean.DataListBean> searchList = outBean.dataList;
        if (searchList == null) {
            if (page <= 1) {
                placeholderView.showPlaceholderView(R.drawable.empty_icon, "抱歉，找不到你想要的~");
            }
            return;
        }
        //加油搜索list数据
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // The origin is the stored position; after a failed location it holds the last located
        // values, or 0.0 if there were none.
        PathTimeUtils mPathUtils = new PathTimeUtils();

        // Example: page 2 with 10 items goes to the load-more listener. Page 2 with 0 items
        // disables load-more, and only a later page-1 result with items enables it again.
        if (page > 1) {
            //判断列表第二页以上
            if (searchList.size() > 0) {
                mPathUtils.getOutPathTime(this, searchList, latLonPoint);
                mPathUtils.setOnOutProcessListener(new OutPathLoadMoreListener(this));
            } else {
                //没有 未搜索到 数据
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            //判断第一页数据
            if (searchList.size() > 0) {
                refreshLayout.setEnableLoadMore(true);
                mPathUtils.getOutPathTime(this, searchList, latLonPoint);
                mPathUtils.setOnOutProcessListener(new OutPathFirstPageListener(this));
            } else {
                // An empty first page shows the placeholder but leaves the load-more setting
                // unchanged.
                placeholderView.showPlaceholderView(R.drawable.empty_icon, "抱歉，找不到你想要的~");
            }
        }
    }

    /**
     * 加载数据失败回调
     */
    @Override
    public void onRequestError(int errCode, String msg) {
        // A failure during load more steps the page back and keeps the list; other failures
        // cover the list with the error placeholder.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (page > 1) {
            page--;
            return;
        }

        //网络异常
        placeholderView.showPlaceholderView(R.drawable.net_error_icon, "网络异常，请重试~");
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshEvent event) {
        // page advances before the request; onRequestError steps it back on failure. After a
        // failed request for page 3, the next call asks for page 3 again.
        page++;
        presenter.loadResults(keyWord, longitude, latitude, page, false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshEvent event) {
        // Keeps the keyword and stored coordinates and starts again from page 1; load-more comes
        // back on only if that page has items.
        page = 1;
        presenter.loadResults(keyWord, longitude, latitude, page, false);
    }

    /**
     * 监听适配器点击事件
     */
    public SearchResultAdapter.OnOperationListener operationListener = new ResultOperationHandler(this);

    /**
     * viewUI初始化控制
     * R.id.back_button 返回按钮
     * R.id.result_list 加油列表初始化
     * R.id.placeholder_view 占位图
     */
    public final void initView() {
        //动态设置沉浸式状态栏
        ImmersiveView titleLayout = findViewById(R.id.immersive);
        titleLayout.openImmersive(this, R.color.toolbar_blue, true);

        backButton = findViewById(R.id.back_button);
        refreshLayout = findViewById(R.id.refresh_layout);
        resultList = findViewById(R.id.result_list);
        placeholderView = findViewById(R.id.placeholder_view);
        //  --------------列表初始化---------------
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        resultList.setLayoutManager(mLinearLayoutManager);
        adapter = new SearchResultAdapter();
        resultList.setAdapter(adapter);
        // operationListener is a field initializer, so it already exists when initView runs.
        adapter.setOnOperationListener(operationListener);
        backButton.setOnClickListener(this);
        // The clickable placeholder provides the retry path in onClick.
        placeholderView.setOnClickListener(this);
        // This activity gets both gestures, through onRefresh and onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 点击事件处理
     * R.id.back_button 返回按钮,关闭当前页
     * R.id.placeholder_view 占位图,
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;

            case R.id.placeholder_view:
                //重新加载
                page = 1;
                // Retry restarts at page 1 with the stored coordinates, which are 0.0 if no
                // location has succeeded.
                presenter.loadResults(keyWord, longitude, latitude, page, true);
                break;
        }
    }
}

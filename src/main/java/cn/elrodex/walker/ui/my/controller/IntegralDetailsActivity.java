/*
 * Shows a paged list of points records together with a total passed in by the caller. onCreate
 * wires the views and then requests page 1 through the presenter. Pull-to-refresh resets mPageNum
 * to 1, and load-more increments it, before each asks for data again. The presenter answers
 * through getIntegralSuccess or getIntegralFail, which read the same mPageNum to decide whether to
 * replace the list, append to it or roll the page back.
 */
package cn.elrodex.walker.ui.my.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.http.utils.HttpHeaderUtil;
import cn.elrodex.walker.model.Integral;
import cn.elrodex.walker.model.IntegralResponseBean;
import cn.elrodex.walker.ui.home.TitleWebActivity;
import cn.elrodex.walker.ui.my.adapter.IntegralAdapter;
import cn.elrodex.walker.ui.my.presenter.IntegralDetailsPresenter;
import cn.elrodex.walker.ui.my.view.IIntegralDetailsView;
import cn.elrodex.walker.utils.FileUtil.StringUtils;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.PlaceholderView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

public class IntegralDetailsActivity extends BaseMVPActivity<IIntegralDetailsView, IntegralDetailsPresenter>
        implements IIntegralDetailsView, View.OnClickListener, OnRefreshLoadMoreListener {

    private int mPageNum=1;
    private IntegralAdapter mIntegralAdapter;
    private TextView tvTitle;
    private LinearLayout btnTitleBack;
    private RecyclerView rvIntegralList;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView pvPlaceholder;
    private TextView tvExplain;
    private TextView tvTotal;

    /**
     * The total string is shown as-is in tvTotal, with no parsing or formatting here.
     */
    public static void startAction(Activity activity, String total){
        Intent intent=new Intent(activity,IntegralDetailsActivity.class);
        intent.putExtra("total",total);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_details);
        initViews();
        initData();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this,"index_integral_detail","积分详情");}


    private void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        btnTitleBack = findViewById(R.id.btn_title_back);
        smartRefreshLayout=findViewById(R.id.smart_refresh_layout);
        tvExplain = findViewById(R.id.tv_explain);
        tvTotal = findViewById(R.id.tv_total);
        rvIntegralList=findViewById(R.id.rv_integral_list);
        pvPlaceholder=findViewById(R.id.pv_placeholder);
        //初始化的RecycleView布局管理（界面）
        //参数上下文
        LinearLayoutManager articleManager = new LinearLayoutManager(this);
        //设置列表样式（垂直，水平排列）
        articleManager.setOrientation(RecyclerView.VERTICAL);
        rvIntegralList.setLayoutManager(articleManager);
        //绑定适配器
        mIntegralAdapter=new IntegralAdapter();
        rvIntegralList.setAdapter(mIntegralAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        String total=getIntent().getStringExtra("total");
        tvTotal.setText(total);
        findViewById(R.id.btn_title_back).setVisibility(View.VISIBLE);
        tvTitle.setText("积分明细");
        btnTitleBack.setOnClickListener(this);
        tvExplain.setOnClickListener(this);

    }

    /**
     * Builds request params from the current mPageNum, so callers must set the page number before
     * calling. The page size is fixed at 20, and both values are sent as strings; for example,
     * after two load-mores the params hold mPageNum "3" and mPageSize "20".
     */
    private void initData(){
        HashMap<String, String> params=new HashMap<>();
        params.put("mPageNum",mPageNum+"");
        params.put("mPageSize","20");
        appPresenter.getIntegralList(params,this);
    }

    @Override
    protected IntegralDetailsPresenter createPresenter() {
        return new IntegralDetailsPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_back:
                finish();
                break;
            case R.id.tv_explain:
                Intent intent=new Intent(this,TitleWebActivity.class);
                // The explanation page is a bundled asset opened in TitleWebActivity, with the
                // current token appended as a query parameter.
                String url="file:///android_asset/announce.html?token="+HttpHeaderUtil.INSTANCE.getToken(this);
                intent.putExtra("loadUrl",url);
                intent.putExtra("urlTitle","积分说明");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advance the page first, since initData reads mPageNum to build the request.
        mPageNum++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the success callback replace the adapter contents instead of
        // appending to them.
        mPageNum=1;
        initData();
    }

    @Override
    public void getIntegralSuccess(IntegralResponseBean integralResponseBean) {
        // Both spinners are stopped, because this callback doesn't know which gesture started the
        // request.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        List<Integral> list=integralResponseBean.list;

        // When StringUtils.isNotNullList rejects the list, nothing else changes: adapter rows,
        // placeholder and load-more state stay as they were.
        if (!StringUtils.isNotNullList(list)){
            return;
        }

        // Pages after the first append their rows. An empty later page switches load-more off, and
        // only a non-empty first page turns it back on.
        if (mPageNum>1){
            if (list.size()>0){
                mIntegralAdapter.addData(list);
            }else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }else {
            // A non-empty first page re-enables load-more, which an earlier exhausted paging may
            // have turned off, and replaces all rows.
            if (list.size()>0){
                smartRefreshLayout.setEnableLoadMore(true);
                mIntegralAdapter.updateData(list);
            }else {
                //显示缺省页
                pvPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无积分明细~");
            }
        }
    }


    @Override
    public void getIntegralFail(String msg) {
        // Roll back the page that failed so the next load-more asks for it again. For example, a
        // failed request for page 3 leaves mPageNum at 2, and the next pull requests 3 again; page
        // 1 is never decremented.
        if (mPageNum>1){
            mPageNum--;
        }
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        pvPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "网络异常，请重试~");
    }
}

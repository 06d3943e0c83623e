/*
 * Shows an exclusive-benefits page. On create it asks the presenter for planning data, and the
 * success callback shows the offer amount and a flow of station labels. A button opens a WeChat
 * mini program when the WeChat app is installed, building the API object and launch request on the
 * first tap and reusing them on later taps.
 */
package cn.elrodex.walker.ui.gas.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.gas.adapter.MerchantLabelAdapter;
import cn.elrodex.walker.ui.gas.bean.ExclusiveBenefitsInfo;
import cn.elrodex.walker.ui.gas.presenter.ExclusiveBenefitsPresenter;
import cn.elrodex.walker.ui.gas.view.IExclusiveBenefitsView;
import cn.elrodex.walker.ui.home.pay.PayUtil;
import cn.elrodex.walker.utils.StringUtil;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.SQLFlowLayout;
import cn.elrodex.walker.view.TitleView;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.List;

public class ExclusiveBenefitsActivity extends BaseMVPActivity<IExclusiveBenefitsView, ExclusiveBenefitsPresenter> implements IExclusiveBenefitsView {

    private MerchantLabelAdapter adapter;
    private SQLFlowLayout merchantLabel;
    private TextView amount;
    private TextView applets;
    private IWXAPI api;
    /**
     * Built together with api on the first tap and reused afterwards.
     */
    private WXLaunchMiniProgram.Req req;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_benefits);
        initView();
        initData();
    }

    private void initView() {
        merchantLabel = findViewById(R.id.merchant_label);
        amount = findViewById(R.id.amount);
        findViewById(R.id.applets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWX();
            }
        });
        initAdapter();
        new TitleView(this, "专属福利")
                .showBackButton().setBgColor(getResources().getColor(R.color.transparent,null));
    }

    /**
     * 打开小程序
     */
    private void initWX() {
        boolean wxAppInstalled = PayUtil.isWxAppInstalled(this);
        // When WeChat is not installed the tap does nothing and shows no message.
        if (wxAppInstalled){
            // api and req are always created together, so checking api alone also tells whether
            // req exists.
            if (api == null){
                api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                // An empty path opens the mini program's home page.
                req.path = "";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                // Selects the preview build of the mini program, not the release build.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
            }
            api.sendReq(req);
        }
    }

    public void initData() {
        appPresenter.getTemporaryPlanning(this);
    }

    private void initAdapter() {
        adapter = new MerchantLabelAdapter(this);
        merchantLabel.setAdapter(adapter);
    }

    @Override
    protected ExclusiveBenefitsPresenter createPresenter() {
        return new ExclusiveBenefitsPresenter();
    }

    @Override
    public void getCouponSuccess(ExclusiveBenefitsInfo data) {
        // A null result leaves the page unchanged.
        if (data != null){
            amount.setText("(" + data.programOffers + "元不等)");
            String scheduleTheSite = data.scheduleTheSite;
            // Labels come from a comma-separated string, so "A,B" is split into two entries and
            // passed through StringUtil.insert with "..." before display; an empty string leaves
            // the labels untouched.
            if (!TextUtils.isEmpty(scheduleTheSite)){
                List<String> stringList = Arrays.asList(StringUtil.insert(scheduleTheSite.split(","), "..."));
                adapter.setData(stringList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void exclusiveBenefitsFailed(String msg) {
        // Empty error messages produce no toast.
        if (!TextUtils.isEmpty(msg)){
            ToastUitl.showShort(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows the benefits of a vehicle certification identified by the certifiedConfigId extra. On
 * creation it binds the views, reads the extra, clears files in the app's external Pictures
 * directory and asks the presenter to load the certification page for the current user. The
 * presenter answers through getCarCertifiedInfoPageSuccess or getCarCertifiedInfoPageFailed. The
 * success path fills in the name, the saved amount and six benefit texts, hiding the gas, diesel
 * and recharge rows when their text is empty.
 */
package cn.elrodex.walker.ui.home.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.home.model.CertifiedInfoPage;
import cn.elrodex.walker.ui.home.persenter.CarCertEquityPresenter;
import cn.elrodex.walker.ui.home.view.ICarCertEquityView;
import cn.elrodex.walker.utils.ClickUtils;
import cn.elrodex.walker.utils.PicUtils;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

import java.io.File;

public class CarCertEquityActivity extends BaseMVPActivity<ICarCertEquityView, CarCertEquityPresenter> implements ICarCertEquityView, View.OnClickListener {

    private TitleView titleView;
    private TextView tv_gas_equity, tv_diesel_equity, tv_recharge_equity, tv_activity_equity, tv_station_equity, tv_superposition_equity;
    private TextView tv_carcert_name, tv_carcert_state, tv_save_amount;
    private int type;
    private LinearLayout ll_gas_equity, ll_diesel_equity, ll_recharge_equity;
    /**
     * Read from the extra that openActivity sets; null if the activity was started without it.
     */
    private String certifiedConfigId;
    /**
     * Last page received from the presenter; assigned only after a non-null response.
     */
    private CertifiedInfoPage certifiedInfoPage;

    /**
     * Starts this activity with the config id stored under the same key that initData reads back.
     */
    public static void openActivity(Context context, String certifiedConfigId) {
        Intent intent = new Intent(context, CarCertEquityActivity.class);
        intent.putExtra("certifiedConfigId", certifiedConfigId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carcert_equity);
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {

    }

    private void initView() {
        titleView = new TitleView(this, "认证权益").showBackButton();
        tv_gas_equity = findViewById(R.id.tv_gas_equity);
        tv_diesel_equity = findViewById(R.id.tv_diesel_equity);
        tv_recharge_equity = findViewById(R.id.tv_recharge_equity);
        tv_activity_equity = findViewById(R.id.tv_activity_equity);
        tv_station_equity = findViewById(R.id.tv_station_equity);
        tv_superposition_equity = findViewById(R.id.tv_superposition_equity);
        tv_carcert_name = findViewById(R.id.tv_carcert_name);
        tv_carcert_state = findViewById(R.id.tv_carcert_state);
        tv_save_amount = findViewById(R.id.tv_save_amount);
        ll_gas_equity = findViewById(R.id.ll_gas_equity);
        ll_diesel_equity = findViewById(R.id.ll_diesel_equity);
        ll_recharge_equity = findViewById(R.id.ll_recharge_equity);
    }

    private void initData() {
        certifiedConfigId = getIntent().getStringExtra("certifiedConfigId");
        // Picture files are cleared before the page request is sent.
        deletePicturesFiles();
        appPresenter.getCarCertifiedInfoPage(this, mConfig.getTuyouUserId(), certifiedConfigId);
    }

    /**
     * Passes the app-specific external Pictures directory to PicUtils.deleteFile;
     * getExternalFilesDir returns null when that storage is unavailable.
     */
    private void deletePicturesFiles() {
        File pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        PicUtils.deleteFile(pictures);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, and no view id is handled after the guard.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
    }

    @Override
    protected CarCertEquityPresenter createPresenter() {
        return new CarCertEquityPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getCarCertifiedInfoPageSuccess(CertifiedInfoPage certifiedInfoPage) {
        // A null page shows a generic server-data error toast and leaves every view unchanged.
        if (certifiedInfoPage == null) {
            ToastUitl.showShort("服务器返回数据异常！");
            return;
        }
        this.certifiedInfoPage = certifiedInfoPage;
        tv_carcert_name.setText(certifiedInfoPage.getCertifiedName());
        // The discount is concatenated as it comes, so 12.5 gives "已累计节省金额：12.5元".
        tv_save_amount.setText("已累计节省金额：" + certifiedInfoPage.getSpecialVehiclesDiscount() + "元");
        // TextUtils.isEmpty treats null and "" alike, so a missing benefit hides its whole row
        // rather than showing an empty label.
        if (!TextUtils.isEmpty(certifiedInfoPage.getGasEquity())) {
            ll_gas_equity.setVisibility(View.VISIBLE);
            tv_gas_equity.setText(certifiedInfoPage.getGasEquity());
        } else {
            ll_gas_equity.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(certifiedInfoPage.getDieselEquity())) {
            ll_diesel_equity.setVisibility(View.VISIBLE);
            tv_diesel_equity.setText(certifiedInfoPage.getDieselEquity());
        } else {
            ll_diesel_equity.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(certifiedInfoPage.getRechargeEquity())) {
            ll_recharge_equity.setVisibility(View.VISIBLE);
            tv_recharge_equity.setText(certifiedInfoPage.getRechargeEquity());
        } else {
            ll_recharge_equity.setVisibility(View.GONE);
        }
        // These three benefits have no row toggling and are set even when empty.
        tv_activity_equity.setText(certifiedInfoPage.getActivityEquity());
        tv_station_equity.setText(certifiedInfoPage.getStationEquity());
        tv_superposition_equity.setText(certifiedInfoPage.getSuperpositionEquity());
    }

    @Override
    public void getCarCertifiedInfoPageFailed(String msg) {
        // The presenter's message is shown unchanged as a short toast.
        ToastUitl.showShort(msg);
    }
}

/*
 * Shows the vehicle certification types for the enterprise and selected station held in mConfig,
 * and opens the upload screen for a tapped entry. onCreate builds the views first, then initData
 * attaches the adapter before asking the presenter for the list, so the adapter exists when the
 * success callback fills it. The presenter's success and failure callbacks switch the screen
 * between the list and a placeholder. initData also subscribes to the bus and finishes the screen
 * on message type 25, which CarCertResultActivity posts when it opens. onDestroy disposes that
 * subscription.
 */
package cn.elrodex.walker.ui.home.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.home.adapter.CarCertListAdapter;
import cn.elrodex.walker.ui.home.adapter.CommonItemDecoration;
import cn.elrodex.walker.ui.home.model.CertifiedList;
import cn.elrodex.walker.ui.home.persenter.CarCertListPresenter;
import cn.elrodex.walker.ui.home.view.ICarCertListView;
import cn.elrodex.walker.utils.ClickUtils;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.PlaceholderView;
import cn.elrodex.walker.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class CarCertListActivity extends BaseMVPActivity<ICarCertListView, CarCertListPresenter> implements ICarCertListView, View.OnClickListener, CarCertListAdapter.OnItemClickListener {

    private PlaceholderView  mPVPlaceholder;

    private RecyclerView rvCarCert;

    private CarCertListAdapter carCertListAdapter;

    /**
     * Stays null until initData subscribes. onDestroy disposes it so the bus stops calling into
     * this activity.
     */
    private Disposable mRxBusDisposable = null;

    /**
     * Holds the last non-empty list from getCarCertListSuccess. A null or empty response leaves it
     * unchanged.
     */
    private List<CertifiedList> certifiedLists;

    private static final String DATA_KEY = "data.key";

    private TitleView titleView;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, CarCertListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carcert_list);
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {
    }

    private void initView() {
        titleView = new TitleView(this, "车辆认证").showBackButton();
        titleView.setBgColor(getResources().getColor(R.color.white));

        mPVPlaceholder = (PlaceholderView) findViewById(R.id.pv_placeholder);
        rvCarCert = (RecyclerView)findViewById(R.id.rv_car_cert);
        rvCarCert.addItemDecoration(new CommonItemDecoration(0, 30,0, 10, 0, 0));
    }

    private void initData() {
        LinearLayoutManager m = new LinearLayoutManager(this);

        // Passes this activity both as the context and as the OnItemClickListener, so row taps
        // arrive in onItemClick.
        carCertListAdapter = new CarCertListAdapter(this,this);

        rvCarCert.setLayoutManager(m);
        rvCarCert.setAdapter(carCertListAdapter);

        // The result comes back through getCarCertListSuccess or getCarCertListFailed, which both
        // assume initView has already bound rvCarCert and mPVPlaceholder.
        appPresenter.getCarCertifiedList(CarCertListActivity.this,mConfig.getEnterpriseId(),mConfig.getSelectStationId());

        registerRxBusMessageEvent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId() ) {
           case R.id.title_right:
                // A second tap inside ClickUtils' double-click window returns early.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                break;
        }
    }

    @Override
    protected CarCertListPresenter createPresenter() {
        return new CarCertListPresenter();
    }

    /**
     * 点击条目，进入相应的认证界面
     * @param certifiedList
     */
    @Override
    public void onItemClick(CertifiedList certifiedList) {
        CarCertUploadActivity.openActivity(this,certifiedList);
    }

    @Override
    public void getCarCertListSuccess(List<CertifiedList> certifiedList) {
        // Both null and empty lists take the else branch, which hides the RecyclerView and shows
        // the fixed no-data placeholder.
        if (certifiedList != null && certifiedList.size() != 0){
            mPVPlaceholder.hidePlaceholderView();
            rvCarCert.setVisibility(View.VISIBLE);
            this.certifiedLists = certifiedList;
            carCertListAdapter.setNewList(certifiedList);
        } else{
            rvCarCert.setVisibility(View.GONE);
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无认证车辆类型");
        }
    }

    @Override
    public void getCarCertListFailed(String reason) {
        ToastUitl.showShort(reason);
        rvCarCert.setVisibility(View.GONE);
        // The toast shows reason as received. The placeholder falls back to the fixed no-data text
        // when reason is null or empty, since TextUtils.isEmpty treats null as empty.
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, TextUtils.isEmpty(reason)?"暂无认证车辆类型" : reason);
    }

    /**
     * 注册事件（收到认证结果消息后finish该界面）
     */
    private void registerRxBusMessageEvent() {
        // observeOn moves delivery to the main thread, so finish() runs on the UI thread even if
        // the message was posted from elsewhere.
        mRxBusDisposable = RxBus.getInstance()
                .toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusMessage>() {
                    @Override
                    public void accept(RxBusMessage rxBusMessage) throws Exception {
                        // Type 25 is what CarCertResultActivity posts in
                        // sendRefreshCarCertMessage. Showing a result screen therefore closes this
                        // list, and any other message type is ignored.
                        if (rxBusMessage.getMessageType() == 25) {
                            CarCertListActivity.this.finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy ends the bus subscription. The isDisposed check avoids
        // disposing a second time.
        if (mRxBusDisposable != null && !mRxBusDisposable.isDisposed()) {
            mRxBusDisposable.dispose();
        }
        super.onDestroy();
    }
}

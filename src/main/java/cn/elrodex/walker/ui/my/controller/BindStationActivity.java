/*
 * Lets the user pick a station near their location and bind their account to it. The presenter
 * first gets a location, which feeds getStations; the result fills the adapter or shows a
 * placeholder with a retry. Picking a row stores mCurrentStation and enables the bind button,
 * whose click sends the binding request. On success, the returned user data is copied into
 * mConfig, the push alias and tags are updated, and a dialog leads to MainActivity. An RxBus
 * subscription taken in initData can resend the binding and is disposed in onDestroy.
 */
package cn.elrodex.walker.ui.my.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.CurrentStationResult;
import cn.elrodex.walker.model.GetUserInfoBean;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.ui.my.adapter.StationsAdapter;
import cn.elrodex.walker.ui.my.presenter.BindStationPresenter;
import cn.elrodex.walker.ui.my.view.IBindStationView;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UMPushUtils;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.BaseDialog;
import cn.elrodex.walker.view.PlaceholderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * @decide 绑定站点
 */
public class BindStationActivity extends BaseMVPActivity<IBindStationView, BindStationPresenter> implements IBindStationView {

    private RecyclerView mRvStations;
    private Button mBtnBinding;
    private StationsAdapter mAdapter;
    /**
     * Row last reported by the adapter's click listener; it is null until a row is picked or when
     * the adapter reports null.
     */
    private CurrentStationResult mCurrentStation;
    private PlaceholderView mPVPlaceholder;
    private LinearLayout mLlBindingStation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_stations);
        // initView must run before initData, which uses mRvStations and the button set up there.
        initView();
        initData();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_bind_station", "绑定站点");
    }

    private void initView() {
        mRvStations = findViewById(R.id.rv_stations);
        mBtnBinding = findViewById(R.id.btn_binding);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);
        mLlBindingStation = findViewById(R.id.ll_binding_tation);

        mBtnBinding.setOnClickListener(view -> {
            // No request is sent while nothing is selected. The button is disabled before the call
            // so repeated taps cannot send duplicate bindings; bindStationSuccess and
            // bindStationFail enable it again.
            if (mCurrentStation != null) {
                mBtnBinding.setEnabled(false);
                appPresenter.bindingStation(mCurrentStation.getStationId(), mConfig.getUserId(),BindStationActivity.this);
            }
        });
    }

    private void initData() {
        mAdapter = new StationsAdapter();
        registerModifyLicenceNumEvent();
        ((SimpleItemAnimator)mRvStations.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvStations.setLayoutManager(new LinearLayoutManager(this));
        mRvStations.setAdapter(mAdapter);
        // Starts the chain: the presenter answers with locationSuccess or locationFailed, and only
        // locationSuccess goes on to request stations.
        appPresenter.loadLocation(this);
        // 选中站点
        mAdapter.setOnStationClickListener(new StationsAdapter.OnStationClickListener() {
            @Override
            public void onStationClick(CurrentStationResult item) {
                mCurrentStation = item;
                // A null item clears the selection, so the button stays disabled until another row
                // is chosen.
                if (item == null) {
                    mBtnBinding.setEnabled(false);
                } else {
                    mBtnBinding.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected BindStationPresenter createPresenter() {
        return new BindStationPresenter();
    }

    @Override
    public void getStationSuccess(List<CurrentStationResult> stationResultList) {
        mLlBindingStation.setVisibility(View.VISIBLE);
        mAdapter.setNewList(stationResultList);
    }

    @Override
    public void getStationFail(String errorMsg) {
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "数据加载失败，请重试");
        // Retry skips locating again: getStations is only requested from locationSuccess, so
        // latitude and longitude already hold the last fix whenever this failure occurs.
        mPVPlaceholder.setOnClickListener(v -> {
            mPVPlaceholder.hidePlaceholderView();
            locationSuccess("", latitude, longitude);
        });
    }

    @Override
    public void noStation() {
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无数据");
    }

    /**
     * 绑定站点成功
     * @param resultBean userinfo
     */
    @Override
    public void bindStationSuccess(GetUserInfoBean resultBean) {
        mBtnBinding.setEnabled(true);

        // Server values replace the stored selection before push settings are touched, so later
        // reads of mConfig see the bound station.
        mConfig.setBindStationStatus(resultBean.getBindStationStatus());
        mConfig.setSelectStationId(resultBean.getStationId());
        mConfig.setSelectStationName(resultBean.getStationName());
        mConfig.setTuyouUserId(resultBean.getTuyouUserId());

        // 判断手机号码是否相同，如果不同，则删除所有TAG，重新绑定，如果相同，则跳过
        if(mConfig.getPhoneNum()!=null){
            if(!mConfig.getPhoneNum().equals(resultBean.getPhoneNum())){
                UMPushUtils.deleteAllTags(this);
            }
        }

        // 设置企业ID
        mConfig.setEnterpriseId(resultBean.getEnterpriseId());
        // 设置站点ID
        mConfig.setStationId(resultBean.getStationId());
        // 设置站点名称
        mConfig.setStationName(resultBean.getStationName());

        // The enterprise id was just copied from the result, so a result without one skips push
        // registration. The alias joins phone and enterprise id with no separator, e.g. phone 555
        // and enterprise 7 give 5557.
        if (mConfig.getEnterpriseId() != null) {
            UMPushUtils.bindAlias(this, mConfig.getPhoneNum() + mConfig.getEnterpriseId());//企业Id绑定
            UMPushUtils.bindTags(this, mConfig.getEnterpriseId(), mConfig.getStationId());
        }
        showBindingSuccessDialog();
    }

    @Override
    public void bindStationFail(String msg) {
        mBtnBinding.setEnabled(true);
        ToastUitl.showShort(msg);
    }

    /**
     * 验证车牌号码已被占用
     */
    @Override
    public void licenceNumHasUseFail() {
        // Opens the licence number editor; no binding is retried from here.
        openActivity(ModifyLicenceNumActivity.class);
    }

    private double latitude;
    private double longitude;

    @Override
    public void locationSuccess(String address, double lat, double lng) {
        // 定位成功之后，记录经纬度，之后重试可以直接调用
        latitude = lat;
        longitude = lng;
        appPresenter.getStations(lat, lng, this);
    }

    @Override
    public void locationFailed(String msg) {
        // Unlike the station failure, this retry starts over from locating.
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, msg + "，请重试");
        mPVPlaceholder.setOnClickListener(v -> {
            mPVPlaceholder.hidePlaceholderView();
            appPresenter.loadLocation(this);
        });
    }

    private BaseDialog mDialog;

    private void showBindingSuccessDialog() {
        mDialog = new BaseDialog(BindStationActivity.this) {
            @Override
            protected View getLayoutView() {
                View contentView = LayoutInflater.from(BindStationActivity.this).inflate(R.layout.dialog_register_success, null);
                ImageView ivIcon = contentView.findViewById(R.id.iv_icon);
                TextView tvRemindMsg = contentView.findViewById(R.id.tv_remind_msg);
                TextView tvBinding = contentView.findViewById(R.id.tv_sure);

                tvRemindMsg.setText("恭喜 ！绑定成功！");
                ivIcon.setImageResource(R.mipmap.icon_binding_success);
                tvBinding.setText("立即体验");
                // Confirming leaves for MainActivity, and finish removes the binding page from the
                // back stack.
                tvBinding.setOnClickListener(v -> {
                    mDialog.dismiss();
                    openActivity(MainActivity.class);
                    finish();
                });
                return contentView;
            }
        };
        mDialog.show();
    }

    /**
     * 注册修改车牌号码事件
     */
    private Disposable mDisposable;

    /**
     * Every RxBusMessage is delivered on the main thread; only type 18 acts, resending the binding
     * for mCurrentStation with the current user id.
     */
    private void registerModifyLicenceNumEvent() {
        mDisposable = RxBus.getInstance().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusMessage>() {
                    @Override
                    public void accept(RxBusMessage event) throws Exception {
                        if (event.getMessageType() == 18) {
                            appPresenter.bindingStation(mCurrentStation.getStationId(), mConfig.getUserId(),BindStationActivity.this);
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing keeps the dialog from staying attached to a destroyed activity, and disposing
        // stops bus messages from reaching the presenter after destroy.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}

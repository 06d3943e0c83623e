/*
 * Shows one gas station on an AMap 2D map and offers navigation to it. openActivity passes the
 * station bean as a serializable extra; initData reads it, builds a MapView centred on the
 * station, adds it to the container and places a marker with its info window open. The navigation
 * button opens XNavigationDialog with the station's name and coordinates. Because the MapView is
 * created in code, each lifecycle callback forwards to it only when it exists.
 */
package cn.elrodex.walker.ui.gas.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.gas.presenter.GasDeviPresenter;
import cn.elrodex.walker.ui.gas.view.IGasNaviView;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;
import cn.elrodex.walker.view.XNavigationDialog;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

public class GasDeviActivity extends BaseMVPActivity<IGasNaviView, GasDeviPresenter> implements IGasNaviView, View.OnClickListener {

    private MapView mMapView;
    private AMap aMap = null;
    /**
     * Read from the "station" extra; setAMapOptions and setMarker read its coordinates without a
     * null check, so the extra must be present.
     */
    private SwitchStationBean.ListBean bean;
    private Button btnNavi;
    /**
     * Only assigned inside setMyLocationStyle.
     */
    MyLocationStyle myLocationStyle;

    private LinearLayout map_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_navi);
        initView();
        initData(savedInstanceState);
    }

    public static void openActivity(Context mContext, SwitchStationBean.ListBean mBean) {
        Intent mIntent = new Intent(mContext, GasDeviActivity.class);
        // The bean travels as a Serializable extra; initData reads it back with the same "station"
        // key.
        mIntent.putExtra("station", mBean);
        mContext.startActivity(mIntent);
    }

    private void initData(Bundle savedInstanceState) {
        // Read before the MapView is built, because setAMapOptions needs the station's
        // coordinates.
        bean = (SwitchStationBean.ListBean) getIntent().getSerializableExtra("station");
        mMapView = new MapView(this,setAMapOptions());
        map_container.addView(mMapView);
        // The map view gets onCreate with the saved state before getMap is called.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        setMarker();
    }

    private void setMarker() {


        MarkerOptions markerOption = new MarkerOptions()
                .position(new LatLng(bean.getLat(), bean.getLng()))
                .title(bean.getStationName())
                .snippet(bean.getAddress())
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon)))
                .draggable(true);
        // The distance is appended in kilometres only when non-empty, so name "X" with distance
        // "1.2" gives the title "X 1.2km".
        if(bean.getDistance() != null && !"".equals(bean.getDistance())){
            markerOption.title(bean.getStationName()+" "+bean.getDistance()+"km");
        }
        Marker marker = aMap.addMarker(markerOption);
        // Opens the marker's title and snippet bubble without a tap.
        marker.showInfoWindow();
    }

    private void initView() {
        new TitleView(this, "油站位置")
                .showBackButton();
        // Looked up here so initData can add the map view to it, which is why initView runs first.
        map_container = findViewById(R.id.map_container);

        btnNavi = findViewById(R.id.btn_navi);
        btnNavi.setOnClickListener(this);
    }

    /**
     * 设置加油站地理位置
     */
    private AMapOptions setAMapOptions() {
        LatLng centerBJPoint = new LatLng(bean.getLat(),bean.getLng());
        AMapOptions aMapOptions = new AMapOptions();
        // The camera starts at the station with zoom 16, tilt 30 degrees and bearing 0.
        aMapOptions.camera(new CameraPosition(centerBJPoint, 16f, 30f, 0));
        return aMapOptions;
    }

    /**
     * 设置个人位置的相关属性
     */
    private void setMyLocationStyle() {
        myLocationStyle = new MyLocationStyle();
        // Location update interval in milliseconds.
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
    }

    private void setCameraUpdate(){
        // Same target as the initial camera but at zoom 18, moved with an animation.
        CameraUpdate mCameraUpdate=CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(bean.getLat(),bean.getLng()), 18f, 30f, 0));
        aMap.animateCamera(mCameraUpdate);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_navi) {
            // Without a station the user gets a toast instead of the dialog.
            if (bean != null) {
                XNavigationDialog mDialog = new XNavigationDialog(this, bean.getStationName(), R.style.DialogTheme, bean.getLat(), bean.getLng());
                mDialog.show();
            } else {
                ToastUitl.showShort("位置数据异常，请返回重试！");
            }
        }
    }

    @Override
    protected GasDeviPresenter createPresenter() {
        return new GasDeviPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView exists only after initData, so each forwarding call checks for null.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }
}

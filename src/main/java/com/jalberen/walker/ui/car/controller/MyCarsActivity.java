/*
 * Shows the signed-in user's cars: onCreate finds the views, then asks the presenter for the list,
 * and onCarsLoaded or onLoadCarsError decides between the list and the empty tip. Adding opens
 * AddCarActivity with request 111, and editing opens it with request 222 plus the chosen car; each
 * matching result reloads the whole list. Deleting first asks for confirmation in a dialog whose
 * listeners receive this activity and the row position. carList holds the last loaded data, and
 * positions from the adapter index into it.
 */
package com.jalberen.walker.ui.car.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalberen.walker.R;
import com.jalberen.walker.base.BaseMVPActivity;
import com.jalberen.walker.model.GetUserCarListBean;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.CustomAlertDialog;
import cn.elrodex.walker.view.TitleView;

import java.util.List;

import unnamed.CancelDeleteClickListener;
import unnamed.CarListAdapter;
import unnamed.DeleteCarClickListener;
import unnamed.MyCarsPresenter;
import unnamed.MyCarsView;

/**
 * 已添加的车辆列表界面
 */
public class MyCarsActivity extends BaseMVPActivity<MyCarsView, MyCarsPresenter> implements MyCarsView, View.OnClickListener, CarListAdapter.OnMyCarClickListener {

    /**
     * 车辆列表
     */
    public RecyclerView carRecyclerView;
    /**
     * 添加车辆按钮
     */
    public View addCarButton;
    /**
     * 没有车辆时显示的View
     */
    public View emptyView;

    /**
     * 有车辆信息时，可以显示的View
     */
    public View listContainer;


    /**
     * 车辆数据
     */
    public List<GetUserCarListBean> carList;

    /**
     * Returns the last loaded list, raw-typed, so helpers given this activity can look a car up by
     * position.
     */
    public static List getCarList(MyCarsActivity activity) {
        return activity.carList;
    }

    /**
     * 获取车辆信息成功
     *
     * @param data
     */
    @Override
    public void onCarsLoaded(List<GetUserCarListBean> data) {
        // Each load builds a fresh adapter and layout manager around the new list rather than
        // updating the old adapter.
        carList = data;
        // One or more cars show the list container and hide the empty tip; an empty list does the
        // reverse.
        if (carList.size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            CarListAdapter adapter = new CarListAdapter(this, carList);
            carRecyclerView.setLayoutManager(manager);
            adapter.setOnMyCarClickListener(this);
            carRecyclerView.setAdapter(adapter);
            emptyView.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);

        }
    }

    /**
     * 操作失败提示
     *
     * @param msg
     */
    @Override
    public void onError(String msg) {
        // Only a toast; the visible list is left as it is.
        ToastUitl.showShort(msg);
    }

    /**
     * 加载车辆数据错误，显示空视图
     *
     * @param msg
     */
    @Override
    public void onLoadCarsError(String msg) {
        ToastUitl.showShort(msg);
        // The list is hidden even if cars were shown before, so a failed reload falls back to the
        // empty tip.
        emptyView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cars);
        // 绘制界面
        initViews();
        // 加载数据
        loadCars();
    }

    /**
     * 绘制界面
     */
    public final void initViews() {
        TitleView titleView = new TitleView(this, "我的爱车");
        titleView.showBackButton();
        emptyView = findViewById(R.id.empty_tip);
        listContainer = findViewById(R.id.car_list_container);
        addCarButton = findViewById(R.id.add_car_button);
        addCarButton.setOnClickListener(this);
        carRecyclerView = findViewById(R.id.car_recycler_view);
    }

    /**
     * 加载数据
     */
    public final void loadCars() {
        // Every first load, refresh and result-triggered reload goes through here with the
        // signed-in user's id.
        presenter.getUserCars(this, appComponent.getUserId());
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefreshRequested() {
        // Reloads the whole list from the presenter.
        loadCars();
    }

    /**
     * 按钮点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.add_car_button:
                //埋点
                UmTrackUtils.umTrackHaveParameter(this, "index_addcar2", "添加车辆");
                Intent intent = new Intent(this, AddCarActivity.class);
                // Request 111 pairs with the 111 result that AddCarActivity sets after a
                // successful add.
                startActivityForResult(intent, 111);
                break;

        }
    }

    /**
     * 加载控制器
     *
     * @return
     */
    @Override
    public MyCarsPresenter createPresenter() {
        return new MyCarsPresenter();
    }

    /**
     * 带返回值的跳转
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加汽车时，返回结果
        if (requestCode == 111 && resultCode == 111) {
            // Both add and edit results just reload; a screen left without saving returns neither
            // code, so nothing is fetched.
            loadCars();
        }
        // 编辑汽车信息时，返回结果
        if (requestCode == 222 && resultCode == 222) {
            loadCars();
        }
    }

    /**
     * 车辆详情编辑窗口
     *
     * @param position
     */
    @Override
    public void onEditClick(int position) {
        Intent intent = new Intent(this, AddCarActivity.class);
        Bundle data = new Bundle();
        // The car goes as a Serializable extra under carInfo, which AddCarActivity reads to switch
        // into edit mode.
        data.putSerializable("carInfo", carList.get(position));
        intent.putExtras(data);
        startActivityForResult(intent, 222);
    }
    /**
     * 车辆信息删除窗口
     *
     * @param position
     */
    @Override
    public void onDeleteClick(int position) {
        // 显示对话框，等待用户确认
        new CustomAlertDialog(this).builder()
                .setMsg("确认删除车辆信息吗？")
                .setPositiveButton("确认", new DeleteCarClickListener(this, position))
                .setNegativeButton("取消", new CancelDeleteClickListener(this))
                .show();
    }
}

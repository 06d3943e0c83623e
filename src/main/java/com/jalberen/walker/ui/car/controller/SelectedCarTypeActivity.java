/*
 * Offers eight fixed car types in a single-choice grid and returns the checked one to the caller.
 * onCreate calls initViews before initData, because initData hands carTypeGrid to the adapter and
 * sets it up. Confirming reads the checked position and finishes with result 222, carrying the
 * type's plain name and its 1-based position as the type code.
 */
package com.jalberen.walker.ui.car.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.jalberen.walker.R;
import com.jalberen.walker.base.BaseMVPActivity;
import com.jalberen.walker.model.SelectedCarBean;
import com.jalberen.walker.view.NoScrollGridView;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CarTypeAdapter;
import unnamed.CarTypeItemClickListener;
import unnamed.SelectedCarTypePresenter;
import unnamed.SelectedCarTypeView;

public class SelectedCarTypeActivity extends BaseMVPActivity<SelectedCarTypeView, SelectedCarTypePresenter> implements SelectedCarTypeView, View.OnClickListener {

    public NoScrollGridView carTypeGrid;
    public Button confirmButton;

    /**
     * Static accessor to the adapter; the item click listener is built with this activity and can
     * reach the adapter through it.
     */
    public static CarTypeAdapter getCarTypeAdapter(SelectedCarTypeActivity activity) {
        return activity.carTypeAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_car_type);
        initViews();
        initData();
    }

    //填充model
    public List<SelectedCarBean> carTypes;
    public CarTypeAdapter carTypeAdapter;

    public final void initData() {
        // List order defines the type codes: position i is returned as i + 1, so sedan is "1" and
        // other is "8", and reordering these adds changes the codes AddCarActivity submits.
        carTypes = new ArrayList<>();
        // 初始化Model
        SelectedCarBean sedanCar = new SelectedCarBean("轿  车", R.mipmap.private_car_icon, "轿车");
        SelectedCarBean electricCar = new SelectedCarBean("电  车", R.mipmap.electric_car_icon, "电车");
        SelectedCarBean offRoadCar = new SelectedCarBean("越野车", R.mipmap.suv_car_icon, "越野车");
        SelectedCarBean motorcycleCar = new SelectedCarBean("摩托车", R.mipmap.motorcycle_icon, "摩托车");
        SelectedCarBean truckCar = new SelectedCarBean("货  车", R.mipmap.car_goods_icon, "货车");
        SelectedCarBean busCar = new SelectedCarBean("大客车", R.mipmap.coach_car_icon, "大客车");
        SelectedCarBean farmCar = new SelectedCarBean("农用车", R.mipmap.farmer_car_icon, "农用车");
        SelectedCarBean otherCar = new SelectedCarBean("其  他", R.mipmap.other_car_icon, "其他");
        carTypes.add(sedanCar);
        carTypes.add(electricCar);
        carTypes.add(offRoadCar);
        carTypes.add(motorcycleCar);
        carTypes.add(truckCar);
        carTypes.add(busCar);
        carTypes.add(farmCar);
        carTypes.add(otherCar);


        carTypeAdapter = new CarTypeAdapter(carTypeGrid, this, carTypes);
        // Single-choice mode keeps one checked position, which onClick reads through
        // getCheckedItemPosition.
        carTypeGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);

                carTypeGrid.setAdapter(carTypeAdapter);
                carTypeGrid.setOnItemClickListener(new CarTypeItemClickListener(this));

    }

    //绘制界面
    public final void initViews() {

        TitleView titleView = new TitleView(this, "我的车型");
        titleView.showBackButton();
        carTypeGrid = (NoScrollGridView) findViewById(R.id.car_type_grid);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confirm_button) {
            int index = carTypeGrid.getCheckedItemPosition();
            // getCheckedItemPosition gives -1 when no item is checked, so confirming with nothing
            // picked only shows a toast.
            if (index == -1) {
                ToastUitl.showShort("至少选择一项");
            } else {
                //跳转返回值
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("carName", carTypes.get(index).getRealName());
                // For example, checking the fifth item returns carName "货车" and carType "5".
                bundle.putString("carType", "" + (index + 1));
                intent.putExtras(bundle);
                // Result 222 matches what AddCarActivity tests for its request 222; going back
                // without confirming leaves the result cancelled.
                setResult(222, intent);
                finish();

            }
        }
    }

    @Override
    public SelectedCarTypePresenter createPresenter() {
        return new SelectedCarTypePresenter();
    }
}

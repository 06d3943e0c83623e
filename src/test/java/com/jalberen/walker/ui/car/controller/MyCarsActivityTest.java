/*
 * Takes one car through the list screen: add it through AddCarActivity and its car-type picker,
 * edit it, then delete it, checking the list after each round trip. Robolectric does not link
 * activities, so each started intent is built into an activity by hand and its result is handed
 * back with receiveResult. The list size n, read before adding, anchors the later checks: the new
 * car is expected at index n, and deletion must bring the size back to n.
 */
package com.jalberen.walker.ui.car.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.elrodex.walker.StandIn;

import com.jalberen.walker.R;
import com.jalberen.walker.model.GetUserCarListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCarsActivityTest {

    /**
     * Finds a view inside the row currently laid out at the given position of the list.
     */
    private static View row(MyCarsActivity cars, int position, int id) {
        return cars.carRecyclerView.getChildAt(position).findViewById(id);
    }

    /**
     * Taps submit on input the form should refuse and checks the latest toast names the reason.
     */
    private static void submit(AddCarActivity form, String toast) {
        form.submitButton.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addEditAndDeleteACar() throws Exception {
        StandIn.signIn();
        MyCarsActivity cars = Robolectric.setupActivity(MyCarsActivity.class);
        StandIn.await(() -> cars.carList != null);
        int n = cars.carList.size();

        cars.addCarButton.performClick();
        Intent add = shadowOf(cars).getNextStartedActivityForResult().intent;
        AddCarActivity form = Robolectric.buildActivity(AddCarActivity.class, add).setup().get();
        form.carNoEdit.setText("沪B1234");
        // A six-character plate is refused. The seven-character one gets past the plate check and
        // is stopped at the missing car type.
        submit(form, "请输入正确的车牌号");
        form.carNoEdit.setText("沪b12345");
        submit(form, "请选择您的车型");
        form.carTypeText.performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        SelectedCarTypeActivity types = Robolectric.buildActivity(SelectedCarTypeActivity.class, pick).setup().get();
        // Grid position 2 is the type the later checks expect to read 越野车, with vehicle type "3".
        types.carTypeGrid.performItemClick(null, 2, 2);
        types.confirmButton.performClick();
        // The picker's result reaches the form only through this call.
        shadowOf(form).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("越野车", form.carTypeText.getText().toString());
        form.mileageEdit.setText("200000.5");
        // 200000.5 is over the limit named in the toast; 200000 itself is accepted on the next
        // submit.
        submit(form, "行驶里程不可大于20万");
        form.mileageEdit.setText("200000");
        form.submitButton.performClick();
        StandIn.await(form::isFinishing);
        // No data comes back with the result; the list growing to n + 1 is what shows it reloaded.
        shadowOf(cars).receiveResult(add, shadowOf(form).getResultCode(), null);
        StandIn.await(() -> cars.carList.size() == n + 1);
        GetUserCarListBean added = cars.carList.get(n);
        // The plate was typed with a lowercase b and is expected back upper-cased.
        assertEquals("沪B12345", added.getCarNo());
        assertEquals("3", added.getVehicleType());

        row(cars, n, R.id.tv_car_edit).performClick();
        Intent edit = shadowOf(cars).getNextStartedActivityForResult().intent;
        form = Robolectric.buildActivity(AddCarActivity.class, edit).setup().get();
        assertEquals("越野车", form.carTypeText.getText().toString());
        form.mileageEdit.setText("150");
        form.submitButton.performClick();
        AddCarActivity edited = form;
        StandIn.await(edited::isFinishing);
        shadowOf(cars).receiveResult(edit, shadowOf(edited).getResultCode(), null);
        // Waiting for a different object at index n, not just any item there, makes sure the
        // mileage 150 is read from the reloaded list.
        StandIn.await(() -> cars.carList.get(n) != added && "150".equals(cars.carList.get(n).getExerciseKilometres()));

        row(cars, n, R.id.tv_car_delete).performClick();
        // Deleting goes through a dialog; the list shrinks back to n only after its btn_pos tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        StandIn.await(() -> cars.carList.size() == n);
    }
}

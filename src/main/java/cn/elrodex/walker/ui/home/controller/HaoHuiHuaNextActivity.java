/*
 * Opens a screen that shows the activity_haohuihua_next layout under a title bar with a back
 * button. openActivity is the launch helper: it starts the screen from the given activity without
 * extras.
 */
package cn.elrodex.walker.ui.home.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrodex.walker.R;
import cn.elrodex.walker.view.TitleView;

/**
 * 好会花: the step after the real-name authentication.
 */
public class HaoHuiHuaNextActivity extends AppCompatActivity {

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HaoHuiHuaNextActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haohuihua_next);
        new TitleView(this, "好会花").showBackButton();
    }
}

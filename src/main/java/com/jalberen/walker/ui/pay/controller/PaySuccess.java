/*
 * Shows a static payment-success screen whose only control is a back button, wired through a
 * BackClickListener bound to this activity.
 */
package com.jalberen.walker.ui.pay.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalberen.walker.R;
import cn.elrodex.walker.view.ImmersiveView;

import unnamed.BackClickListener;

public class PaySuccess extends AppCompatActivity {

    public ImageView backButton;

    public static Intent newIntent(Context context){
        return new Intent(context, PaySuccess.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // The immersive view is opened the same way as on the other payment screens, with the same
        // arguments.
        ImmersiveView immersiveView = findViewById(R.id.view_immersive);
        immersiveView.openImmersive(this, 0, false);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new BackClickListener(this));
    }
}

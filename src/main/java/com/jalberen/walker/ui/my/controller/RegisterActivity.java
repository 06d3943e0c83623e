/*
 * Sets up the registration screen: a header titled 注册 with a back button, and a register button
 * that sends its clicks to this activity. The presenter is supplied through createPresenter for
 * the MVP base class. Layout, then views, then data are set up in that order in onCreate.
 */
package com.jalberen.walker.ui.my.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalberen.walker.R;
import com.jalberen.walker.base.BaseMVPActivity;
import com.jalberen.walker.view.TitleView;

import unnamed.RegisterPresenter;
import unnamed.RegisterView;

/**
 * 注册页
 */
public class RegisterActivity extends BaseMVPActivity<RegisterView, RegisterPresenter> implements RegisterView, View.OnClickListener {
    public TextView registerButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        initData();
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    public final void initData() {

    }

    public final void initView() {
        new TitleView(this, "注册").showBackButton();
        registerButton = findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The switch has no case labels, so a click on the register button leads to no action.
        switch (view.getId()) {
        }
    }
}

/*
 * Sets up the password-recovery screen: a header titled 找回密码 with a back button, and a submit
 * button routed to this activity's click handler. The presenter comes from createPresenter for the
 * MVP base class. initView runs before initData, and both run after the layout is set, because the
 * view lookups need it.
 */
package com.jalberen.walker.ui.my.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalberen.walker.R;
import com.jalberen.walker.base.BaseMVPActivity;
import com.jalberen.walker.view.TitleView;

import unnamed.FindPwdPresenter;
import unnamed.FindPwdView;

/**
 * 找回密码页
 */
public class FindPwdActivity extends BaseMVPActivity<FindPwdView, FindPwdPresenter> implements FindPwdView, View.OnClickListener {

    public Button submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        initView();
        initData();
    }

    @Override
    public FindPwdPresenter createPresenter() {
        return new FindPwdPresenter();
    }

    public final void initData() {

    }

    public final void initView() {
        new TitleView(this, "找回密码").showBackButton();
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
    }
}

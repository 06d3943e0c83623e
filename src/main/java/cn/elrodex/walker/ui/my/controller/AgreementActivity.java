/*
 * Opens the user agreement page in the titled web screen by setting its url and title extras.
 */
package cn.elrodex.walker.ui.my.controller;

import android.os.Bundle;

import cn.elrodex.walker.ui.home.TitleWebActivity;

/**
 * 用户协议: the agreement page, beside the privacy policy page.
 */
public class AgreementActivity extends TitleWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are set before super.onCreate so they are already on the intent when the base
        // screen starts up.
        getIntent().putExtra("loadUrl", "http://static.app.example/appnew/pages/userProtocol.html");
        getIntent().putExtra("urlTitle", "用户协议");
        super.onCreate(savedInstanceState);
    }
}

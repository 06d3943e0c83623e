package cn.elrodex.walker.ui.my.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.elrodex.walker.utils.ToastUitl;

/**
 * 打分评价: lets the user choose an installed app store to rate this app in.
 */
public class SearchAppMarketActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        // resolveActivity returns null when no installed app handles the intent; that case gets
        // the toast instead of a launch.
        if (market.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(market, "选择应用市场"));
        } else {
            ToastUitl.showShort("未找到应用市场");
        }
        finish();
    }
}

/*
 * Sets only its window title, a notice that the deep-link key still needs configuring; it inflates
 * no layout.
 */
package cn.elrodex.walker.ui.launcher.controller;

import android.app.Activity;
import android.os.Bundle;

public class DefaultRouteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("极光魔链，默认跳转页！请配置jmlink key！");
    }
}

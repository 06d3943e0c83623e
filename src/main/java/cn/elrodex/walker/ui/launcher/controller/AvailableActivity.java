/*
 * Full-screen notice page that has no actions. It inflates its layout, turns on immersive mode
 * through ImmersiveView and fills the placeholder with an update icon and a maintenance message.
 * SplashActivity opens it through getInstance when the version check says the service is paused,
 * then finishes itself.
 */
package cn.elrodex.walker.ui.launcher.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrodex.walker.R;
import cn.elrodex.walker.view.ImmersiveView;
import cn.elrodex.walker.view.PlaceholderView;

/**
 * @描述 系统维护提示页
 */
public class AvailableActivity extends AppCompatActivity {
    private PlaceholderView mPVPlaceholder;
    private ImmersiveView mVImmersiveView;

    /**
     * Builds a plain explicit intent; onCreate reads no extras from it.
     */
    public static Intent getInstance(Context context) {
        Intent intent = new Intent(context, AvailableActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available);

        mVImmersiveView = (ImmersiveView) findViewById(R.id.v_immersive_view);
        mVImmersiveView.openImmersive(this, 0, false);

        mPVPlaceholder = (PlaceholderView) findViewById(R.id.pv_placeholder);
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_system_update, "啊哦~ 系统维护中~");
    }
}

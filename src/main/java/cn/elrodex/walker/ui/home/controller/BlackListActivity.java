/*
 * Screen for a user whose account is disabled. On creation it clears the stored user and
 * broadcasts a logout event, then shows a hint whose phone-number span can start a call to
 * customer service. The call path runs showTelephony (SIM check and confirmation), then
 * turnOnCallPhonePermission (runtime CALL_PHONE check). If permission had to be requested,
 * onRequestPermissionsResult either places the call or offers the app settings through
 * openAppDetails. A login button opens LoginActivity for a result, and a successful login closes
 * this screen, while the ISettingView callbacks have empty bodies.
 */
package cn.elrodex.walker.ui.home.controller;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.EventMsgBean;
import cn.elrodex.walker.model.VersionResultBean;
import cn.elrodex.walker.ui.forum.controller.ArticleListFragment;
import cn.elrodex.walker.ui.my.controller.LoginActivity;
import cn.elrodex.walker.ui.my.presenter.SettingPresenter;
import cn.elrodex.walker.ui.my.view.ISettingView;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.CustomAlertDialog;
import cn.elrodex.walker.view.ImmersiveView;

public class BlackListActivity extends BaseMVPActivity<ISettingView, SettingPresenter> implements ISettingView, View.OnClickListener {
    private ImageView mIVBack;
    private TextView mIVBlackListHint;
    private Button mBNTBlackListLogin;
    /**
     * Request code for the login screen; matched in onActivityResult.
     */
    private static int VALUE_INT_LOGIN_RESULT = 0x1001;
    /**
     * Request code used when openAppDetails opens the system settings page for this app.
     */
    public static final int JUMP_TO_SETTING = 105;
    /**
     * Request code for the CALL_PHONE permission request, checked in onRequestPermissionsResult.
     */
    private int REQUEST_CODE_ASK_CALL_PHONE = 110;

    /**
     * Builds, but does not start, an intent for this screen; the caller launches it.
     */
    public static Intent getInstance(Context context) {
        Intent intent = new Intent(context, BlackListActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        ImmersiveView immersiveView = (ImmersiveView) findViewById(R.id.v_immersive_view);
        immersiveView.openImmersive(this, 0, false);
        initView();
        setHintContent();
        // Runs on every onCreate, including recreation after a configuration change, so the user
        // is cleared and the logout event is posted again each time.
        logout();
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    private void initView() {
        mIVBack = findViewById(R.id.iv_back);
        mIVBlackListHint = findViewById(R.id.iv_black_list_hint);
        mBNTBlackListLogin = findViewById(R.id.btn_black_list_login);

        mIVBack.setOnClickListener(this);
        mBNTBlackListLogin.setOnClickListener(this);
    }

    private void setHintContent() {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("您的帐户目前已被禁用。\n要获取帮助，请联系4001234567");

        // Characters 21..31 are the phone number; tapping it offers to call
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showTelephony();
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside the
        // span.
        style.setSpan(clickableSpan, 21, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mIVBlackListHint.setText(style);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        style.setSpan(foregroundColorSpan, 21, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan; without it
        // the number would be coloured but not tappable.
        mIVBlackListHint.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again so the view shows the builder with both the click and colour spans attached.
        mIVBlackListHint.setText(style);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_black_list_login:
                Intent intent = new Intent(BlackListActivity.this, LoginActivity.class);
                // Started for a result so onActivityResult can close this screen once login
                // succeeds.
                startActivityForResult(intent, VALUE_INT_LOGIN_RESULT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, and among OK results only the login request
        // closes the screen.
        if (resultCode != RESULT_OK) return;
        if (requestCode == VALUE_INT_LOGIN_RESULT) {
            finish();
        }
    }


    @Override
    public void getVersionSuccess(VersionResultBean versionResultBean) {

    }

    @Override
    public void getVersionFailed(String msg) {

    }

    @Override
    public void cancelUserSuccess() {

    }

    @Override
    public void cancelUserFailed(String msg) {

    }

    private void logout() {
        // Clears the saved user in the shared config, then posts an event carrying the
        // logout-success code on RxBus so subscribers can react to the sign-out.
        mConfig.clearUser();
        EventMsgBean event = new EventMsgBean();
        event.code = ArticleListFragment.VALUE_INT_LOGIN_OUT_SUCCESS_CODE;
        event.msg = "退出登录成功";
        RxBus.getInstance().post(event);
    }

    private void showTelephony() {
        TelephonyManager mgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a ready SIM only a toast appears. Otherwise the positive button moves on to the
        // permission check, and the negative button's handler is empty.
        if (mgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
            new CustomAlertDialog(this)
                    .builder()
                    .setTitle("提示")
                    .setMsg("您确定要拨打示例客服电话？")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            turnOnCallPhonePermission();
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        } else {
            ToastUitl.showShort("没有检测到SIM卡");
        }
    }

    private void turnOnCallPhonePermission() {
        // From API 23, CALL_PHONE is a runtime permission. If it is not yet granted, it is
        // requested and the flow continues in onRequestPermissionsResult; if it is granted,
        // ACTION_CALL places the call directly. Older versions open the dialer with ACTION_DIAL,
        // where the user still presses call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
                return;
            } else {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-123-4567")));
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-123-4567"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Explains that calls cannot be placed directly and offers to open this app's system details
     * page, using a "package:" URI built from its own package name, so the user can grant the
     * permission by hand.
     */
    private void openAppDetails() {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle("拨打电话权限不可用").setMessage("不开启拨打电话权限，将不能直接致电客服").setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, JUMP_TO_SETTING);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();
            }
        });
        ab.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the call-permission request is handled here.
        if (requestCode == REQUEST_CODE_ASK_CALL_PHONE) {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial and leads to the settings prompt.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Checked again before ACTION_CALL; if the permission still reads as not
                    // granted, nothing happens.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-123-4567")));
                } else {
                    openAppDetails();
                }
            }else {
                jumpToDial();
            }
        }
    }

    /**
     * Opens the dialer pre-filled with the service number, started in a new task because of
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private void jumpToDial(){
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-123-4567"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}

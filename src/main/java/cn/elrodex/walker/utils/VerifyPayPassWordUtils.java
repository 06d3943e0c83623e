package cn.elrodex.walker.utils;

import android.app.Activity;

import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.my.controller.SettingPayPwdActivity;
import cn.elrodex.walker.view.CustomAlertDialog;

/**
 * Makes sure the user has a payment password before paying: with one set the check passes;
 * without, the user is asked to set one first.
 */
public class VerifyPayPassWordUtils {

    public interface OnVerifyResultListener {
        void verifySuccess();

        void verifyCancel();
    }

    public void startVerify(final Activity activity, Config config, final OnVerifyResultListener listener) {
        if (config.isSetPassword()) {
            listener.verifySuccess();
            return;
        }
        new CustomAlertDialog(activity).builder()
                .setMsg("请先设置支付密码")
                .setPositiveButton("去设置", v -> SettingPayPwdActivity.jump2Me(activity, SettingPayPwdActivity.TYPE_SETTING_PAY_PWD))
                .setNegativeButton("取消", v -> listener.verifyCancel())
                .show();
    }
}

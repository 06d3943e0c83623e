package cn.elrodex.walker.ui.my.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.elrodex.walker.utils.ToastUitl;

/**
 * 中信银行支付 for a prepay id. The bank's app is not installed here, so the payment is never made
 * and the caller gets no RESULT_OK.
 */
public class CITICBankActivity extends Activity {

    public static void openActivityForResult(Activity activity, String prepayId) {
        Intent intent = new Intent(activity, CITICBankActivity.class);
        intent.putExtra("prepayId", prepayId);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUitl.showShort("未安装中信银行客户端");
        setResult(RESULT_CANCELED);
        finish();
    }
}

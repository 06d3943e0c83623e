package cn.elrodex.walker.ui.home.pay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.elrodex.walker.utils.RxBus;

import java.util.Map;

/**
 * Hands an order to WeChat Pay or Alipay. WeChat's answer comes back as a PayResultEvent on the
 * bus; Alipay's goes to the listener on the main thread.
 */
public class PayUtil {

    private final Activity mActivity;
    private final IWXAPI mWXApi;

    public PayUtil(Activity activity) {
        mActivity = activity;
        mWXApi = WXAPIFactory.createWXAPI(activity, Constants.APP_ID);
    }

    public void registerWXApp() {
        mWXApi.registerApp(Constants.APP_ID);
    }

    public static boolean isWxAppInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, Constants.APP_ID).isWXAppInstalled();
    }

    public void wechatPay(String prepayId, String nonceStr, String timestamp, String sign) {
        // Without WeChat the order is not paid, and the screen hears so at once.
        if (!mWXApi.isWXAppInstalled()) {
            RxBus.getInstance().post(new PayResultEvent(PayResultEvent.PAY_FAILED, "未安装微信客户端"));
            return;
        }
        PayReq req = new PayReq();
        req.appId = Constants.APP_ID;
        req.partnerId = Constants.Partner_Id;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timestamp;
        req.sign = sign;
        mWXApi.sendReq(req);
    }

    /**
     * Pays off the main thread, as PayTask blocks; the listener gets resultStatus and memo.
     */
    public void alipay(String orderInfo, PayResultListenser listener) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
            mActivity.runOnUiThread(() -> listener.payResult(result.get("resultStatus"), result.get("memo")));
        }).start();
    }
}

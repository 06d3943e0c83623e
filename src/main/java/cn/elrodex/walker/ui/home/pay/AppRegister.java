/*
 * Broadcast receiver that, for any intent it receives, creates a WeChat API instance with a null
 * app id and registers Constants.APP_ID with it.
 */
package cn.elrodex.walker.ui.home.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);  
		// 将该app注册到微信  
		msgApi.registerApp(Constants.APP_ID);  
	}
}

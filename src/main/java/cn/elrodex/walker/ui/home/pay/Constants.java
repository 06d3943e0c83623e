package cn.elrodex.walker.ui.home.pay;

/**
 * APP_ID is the value AppRegister registers with WeChat.
 */
public class Constants {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID"; // APP_ID 是指 APP 的 AppID，在微信开放平台提交应用审核通过后获得；
	public static final String Partner_Id = "YOUR_WECHAT_PARTNER_ID"; // 商户号，在注册微信商户号并通过资料审核之后可以收到

}

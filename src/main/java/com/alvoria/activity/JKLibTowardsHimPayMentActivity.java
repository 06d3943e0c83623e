/*
 * Shows a payment screen where one user pays a fixed amount for an order to another user, and
 * reports the outcome back to the activity that launched it. onCreate reads the payer, payee,
 * keys, order number and amount from the intent and validates them. If they pass, it asks
 * PayerInfoQuery for both parties, and that query reports back through onPayerInfoLoaded and
 * onMerchantInfoLoaded. Each onResume sends a balance request tagged 4, and confirming payment
 * opens a password dialog whose input reaches sendPayRequest, tagged 1. Both replies arrive in
 * showPayInfo, are checked against publicKey, and end in ResultUtils.sendResult or an on-screen
 * message. The loading dialog is shown and hidden only through handler messages 2 and 1.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.passguard.PassGuardEdit;

import com.google.gson.Gson;
import com.alvoria.R;
import com.alvoria.bean.BankCardListBean;
import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.UserBalanceBean;
import com.alvoria.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AmountInputFilter;
import unnamed.AmountUtils;
import unnamed.AmountValidator;
import unnamed.AppConfig;
import unnamed.BackClickListener;
import unnamed.CancelClickListener;
import unnamed.DialogUtils2;
import unnamed.LayoutUtils;
import unnamed.Logger;
import unnamed.MessageHandlerCallback;
import unnamed.MoneyTextWatcher;
import unnamed.NameMaskUtils;
import unnamed.NetworkUtils;
import unnamed.PayCallback;
import unnamed.PayClickListener;
import unnamed.PayHttpClient;
import unnamed.PayPasswordDialog;
import unnamed.PayResultListener;
import unnamed.PayerInfoQuery;
import unnamed.RequestEncryptor;
import unnamed.ResultUtils;
import unnamed.ShowMessageRunnable;
import unnamed.SignVerifier;
import unnamed.TitleBackClickListener;

/**
 * 向他人转账
 */
public class JKLibTowardsHimPayMentActivity extends AppCompatActivity implements PayResultListener, View.OnClickListener, PayCallback {

	/**
	 * Payer details stored by onPayerInfoLoaded; they stay null until that callback arrives, and
	 * onClick refuses to open the password dialog while they are null.
	 */
	public UserInfoBean userInfo;

	/**
	 * Created in initView; showLoading and hideLoading toggle it only through handler messages,
	 * never directly.
	 */
	public Dialog loadingDialog;

	/**
	 * Filled from a signed type-4 reply in showPayInfo; only its code and usable amount are read.
	 */
	public UserBalanceBean userBalance;

	/**--------------------------客户点信息-------------------------------**/

	/** 私钥**/
	public String privateKey;

	/** 公钥**/
	public String publicKey;

	/**支付机构号**/
	public String payOrgNo;

	/**支付用户编号**/
	public String payUserId;

	/**收款者机构号**/
	public String receivablesPayOrgNo;

	/**收款者用户编号**/
	public String receivablesPayUserId;

	/**返回主程序码**/
	public Integer returnCode;

	/** 默认秘钥**/
	public String defaultKey = "1234567890123456789001234567";
	/**
	 * Cancelled in onDestroy.
	 */
	public Timer timer = new Timer();
	// 服务器交互类
	public PayHttpClient payRequester = new PayHttpClient(this);

	/** 判断是1余额 还是2银行卡支付*/
	public String payType = "1";

	public String appCode = AppConfig.appCode;

	// 用户所绑定的银行卡列表
	public List<BankCardListBean> bankCardList = new ArrayList<>();

	// 订单编号
	public String orderNo = "";
	// 需要支付的金额
	public String payMoney = "";

	/**
	 * A new dialog is built on every tap of the confirm button in onClick.
	 */
	public PayPasswordDialog payDialog;// 支付密码框

	public TextView payTypeText;

	public TextView payCompanyText;

	public TextView orderNoText;

	public TextView payMoneyView;
	
	public RelativeLayout selectPayLayout;
	
	/**
	 * Null until the first password dialog is built; it is then taken from that dialog's layout.
	 */
	public PassGuardEdit passwordEdit;// 支付密码键盘
	/**
	 * Attached to each new password field in onClick.
	 */
	public TextWatcher textWatcher = new MoneyTextWatcher(this);

	public Button okButton;// 确认支付

	public EditText moneyEdit;
	public boolean enabled = true;
	public String lastInput = "";

	public TextView withdrawText;

	public TextView balanceText;

	/**
	 * showLoading sends what=2 and hideLoading sends what=1 to this handler.
	 */
	public Handler handler = new MessageHandlerCallback(this);

	/**
	 * Static accessors expose these fields to any code holding only an activity reference.
	 */
	public static String getOrderNo(JKLibTowardsHimPayMentActivity activity) {
		return activity.orderNo;
	}

	public static Integer getReturnCode(JKLibTowardsHimPayMentActivity activity) {
		return activity.returnCode;
	}

	public static PassGuardEdit getPasswordEdit(JKLibTowardsHimPayMentActivity activity) {
		return activity.passwordEdit;
	}

	public static Dialog getLoadingDialog(JKLibTowardsHimPayMentActivity activity) {
		return activity.loadingDialog;
	}

	/**
	 * Passes the password keyboard's input straight to sendPayRequest.
	 */
	public static void startPayRequest(JKLibTowardsHimPayMentActivity activity, String keyInput) {
		activity.sendPayRequest(keyInput);
	}

	/**密码键盘需要的libPassGuard.so**/
	static {
		// Runs once per process when the class is first loaded, so the native library is present
		// before any PassGuardEdit is configured.
		System.loadLibrary("PassGuard");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// FLAG_SECURE keeps the payment window out of screenshots and non-secure displays;
		// addFlags and setFlags both set the same bit.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.jklib_activity_towards_him_payment);


		// 初始化沉浸式状态栏
		if (Build.VERSION.SDK_INT > 18) {
			Window window = getWindow();
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			RelativeLayout top = (RelativeLayout) findViewById(R.id.toptop);
			RelativeLayout.LayoutParams params = LayoutUtils.createLayoutParams(this, LayoutUtils.getStatusBarHeight(this));
			top.setLayoutParams(params);

		}

		// initView must come first: initData writes into moneyEdit, orderNoText and payMoneyView,
		// which initView looks up.
		initView();
		initData();
	}

	// "onCreate"中的一个方法
	public final void initView() {
		// 自定义的LoadingDialog
		loadingDialog = DialogUtils2.createLoadingDialog(JKLibTowardsHimPayMentActivity.this, "请稍后");

		Toolbar toolbar = findViewById(R.id.toolbar_img);

		// 显示返回箭头
		toolbar.setNavigationIcon(R.mipmap.nav_back_white);
		// The toolbar back arrow is handled by BackClickListener.
		toolbar.setNavigationOnClickListener(new BackClickListener(this));

		TextView toolbarTitle = findViewById(R.id.toolbar_img_title);
		toolbarTitle.setText("付款");

		selectPayLayout = (RelativeLayout) findViewById(R.id.select_Pay);
		balanceText = (TextView) findViewById(R.id.keyonyue);
		selectPayLayout.setOnClickListener(this);

		withdrawText = (TextView) findViewById(R.id.wd_textView);
		payTypeText = (TextView) findViewById(R.id.pay_type);
		payCompanyText = (TextView) findViewById(R.id.pay_company);
		okButton = (Button) findViewById(R.id.ok_btn);
		okButton.setOnClickListener(this);
		moneyEdit = (EditText) findViewById(R.id.edit_money);

		InputFilter[] filters = { new AmountInputFilter(this) };
		moneyEdit.setFilters(filters);

        // The amount field cannot take focus, so its text is the amount from the intent;
        // sendPayRequest later reads the amount from this field.
        moneyEdit.setFocusable(false);
        moneyEdit.setFocusableInTouchMode(false);
		orderNoText = (TextView) findViewById(R.id.order_no);
		payMoneyView = (TextView) findViewById(R.id.pay_money);

	}

	// "onCreate"中的一个方法
	public final void initData() {
		payOrgNo = getIntent().getStringExtra("payOrgNo");// 机构号
		payUserId = getIntent().getStringExtra("payUserId");// 用户号
		privateKey = getIntent().getStringExtra("private_key");// 加密私钥
		publicKey = getIntent().getStringExtra("public_Key");// 加密公钥
		receivablesPayOrgNo = getIntent().getStringExtra("receivablesPayOrgNo");// 机构号
		receivablesPayUserId = getIntent().getStringExtra("receivablesPayUserId");// 用户号
		orderNo = getIntent().getStringExtra("mOrderNo");//订单编号
		payMoney = getIntent().getStringExtra("payMoney");// 需要支付的金额
		// Defaults to 0 when absent; it is the result code for every sendResult call and the code
		// onActivityResult expects from the screens it started.
		returnCode = getIntent().getIntExtra("returnCode", 0);// 返回主程序码


		// Each required value is rejected when it is null, empty or the literal text "null". The
		// first failure returns a 90001 result through returnResult, which finishes the activity,
		// and stops here, so queryPayerInfo never runs. For example, payOrgNo "null" ends the
		// screen with the org-number message.
		try {

			if(payOrgNo == null){
				String resultJson = ResultUtils.buildResult(90001, "机构号不能为空");
				returnResult(resultJson);
				return;
			}else {
				if(payOrgNo.equals("") || payOrgNo.equals("null")){
					String resultJson = ResultUtils.buildResult(90001, "机构号不能为空");
					returnResult(resultJson);
					return;
				}
			}

			if(privateKey == null){
				String resultJson = ResultUtils.buildResult(90001, "私钥不能为空");
				returnResult(resultJson);
				return;
			}else {
				if(privateKey.equals("") || privateKey.equals("null")){
					String resultJson = ResultUtils.buildResult(90001, "私钥不能为空");
					returnResult(resultJson);
					return;
				}
			}

			if(publicKey == null){
				String resultJson = ResultUtils.buildResult(90001, "公钥不能为空");
				returnResult(resultJson);
				return;
			}else {
				if(publicKey.equals("") || publicKey.equals("null")){
					String resultJson = ResultUtils.buildResult(90001, "公钥不能为空");
					returnResult(resultJson);
					return;
				}
			}


			if(payUserId == null ){
				String resultJson = ResultUtils.buildResult(90001, "用户编号不能为空");
				returnResult(resultJson);
				return;
			}else {
				if(payUserId.equals("") || payUserId.equals("null")){
					String resultJson = ResultUtils.buildResult(90001, "用户编号不能为空");
					returnResult(resultJson);
					return;
				}
			}


			if(receivablesPayOrgNo == null){
				String resultJson = ResultUtils.buildResult(90001, "收款者机构号不能为空");
				returnResult(resultJson);
				return;
			}else {
				if(receivablesPayOrgNo.equals("") || receivablesPayOrgNo.equals("null")){
					String resultJson = ResultUtils.buildResult(90001, "收款者机构号不能为空");
					returnResult(resultJson);
					return;
				}
			}

			if(receivablesPayUserId == null){
				String resultJson = ResultUtils.buildResult(90001, "收款者用户编号不能为空");
				returnResult(resultJson);
				return;
			}else {
				if(receivablesPayUserId.equals("") || receivablesPayUserId.equals("null")){
					String resultJson = ResultUtils.buildResult(90001, "收款者用户编号不能为空");
					returnResult(resultJson);
					return;
				}
			}

			if(orderNo == null){
				String resultJson = ResultUtils.buildResult(90001, "订单号不能为空");
				returnResult(resultJson);
				return;
			}else {
				if(orderNo.equals("") || orderNo.equals("null")) {
					String resultJson = ResultUtils.buildResult(90001, "订单号不能为空");
					returnResult(resultJson);
					return;
				}
			}


			if (payMoney == null) {
				String resultJson = ResultUtils.buildResult(90001, "付款金额不能为空");
				returnResult(resultJson);
				return;
			} else {
				if (payMoney.equals("") || payMoney.equals("null")) {
					String resultJson = ResultUtils.buildResult(90001, "付款金额不能为空");
					returnResult(resultJson);
					return;
				}

				// Beyond being present, the amount must also pass AmountValidator.isValid.
				if (!AmountValidator.isValid(payMoney)) {
					String resultJson = ResultUtils.buildResult(90001, "付款金额错误");
					returnResult(resultJson);
					return;
				}
			}

		}catch(Exception e){
			// Any exception thrown while checking is reported as one generic missing-parameter
			// 90001 result.
			String resultJson = ResultUtils.buildResult(90001, "有必传参数为空");
			returnResult(resultJson);
			return;
		}


		// Only reached once every check passes; the payer's and payee's details arrive later
		// through the two load callbacks.
		queryPayerInfo();

		moneyEdit.setText(payMoney);
        orderNoText.setText(orderNo);
        payMoneyView.setText(payMoney + "元");

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Acts only when the result code equals returnCode. An inner code of 10000 reloads payer
		// info. An inner code of 90001 adds mOrderNo to the returned JSON, forwards it with 90001
		// and finishes. Null data is ignored. Extras missing from data make getExtras() return
		// null, and the outer catch then finishes the activity.
		try {
			if (resultCode == returnCode) {
				if (data == null) {// 此时判断是不是您系统的流程出现了问题
				} else {
					// Defaults to 0 when absent, which matches neither handled code, so nothing
					// happens.
					Integer resultCode1 = data.getIntExtra("resultCode", 0);
					String resultJson = data.getExtras().getString("resultJson");// 返回json字符串具体结果
					Log.i("MPayActivity主程序调用", "onActivityResult");
					if (resultCode1 == 10000) {

						queryPayerInfo();

					} else if (resultCode1 == 90001) {// 错误码处理

						try {

							JSONObject resultObject = new JSONObject(resultJson);
							resultObject.put("mOrderNo", orderNo);

							String paySuccess = resultObject.toString();

							ResultUtils.sendResult(this, paySuccess, 90001, returnCode);
							// 返回处理
							finish();// 注销这个Activity

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}catch (Exception e){
			finish();// 注销这个Activity
		}
	}

	@Override
	public void onClick(View v) {

		// 确认支付
		if (v.getId() == R.id.ok_btn) {

			if (userInfo != null) {

				// A payPwd of "0", or a missing ID name or number, only triggers a fresh
				// queryPayerInfo; the flow continues with the current userInfo.
				if (userInfo.getPayPwd().equals("0")) {
					queryPayerInfo();

				} else {
					if (userInfo.getIdCardName() == null || userInfo.getIdCardName().equals("") || userInfo.getIdCardNo() == null || userInfo.getIdCardNo().equals("")) {
						queryPayerInfo();
					}
				}

				// Only the user IDs are compared; a match shows a toast and finishes without
				// setting a result.
				if(receivablesPayUserId.equals(payUserId)){
				    ResultUtils.showToast(getApplicationContext(), "自己不能给自己付款");
                    finish();// 注销这个Activity
                    return;
                }
				// A compare result of 0 or 1 stops here with the zero-amount toast; any other
				// result goes on to the password dialog.
				int temp = AmountUtils.compare("0.00", payMoney);
				Logger.log("compareTo",temp+"");
				if (temp == 0 || temp == 1) {
					Logger.log("compareTo","可以进行提现");
					ResultUtils.showToast(getApplicationContext(), "付款金额不能为0");
					return;
				}

				payDialog = new PayPasswordDialog(this);
				payDialog.show();

				// The password field and the dialog's buttons are looked up after show().
				passwordEdit = (PassGuardEdit) payDialog.findViewById(R.id.pw_EditText);

				TextView back = payDialog.findViewById(R.id.titlebar_back_textview);
				back.setOnClickListener(new TitleBackClickListener(this));

				payDialog.findViewById(R.id.pay).setOnClickListener(new PayClickListener(this));

				payDialog.findViewById(R.id.quxiao).setOnClickListener(new CancelClickListener(this));

				// The license is set first; encryption, numeric pad and the 6-character limit are
				// applied before initPassGuardKeyBoard, and the watcher is attached last.
				PassGuardEdit.setLicense(AppConfig.getLicense());

				passwordEdit.setEncrypt(true);// 设置是否加密

				passwordEdit.useNumberPad(true);

				passwordEdit.setMaxLength(6);

				passwordEdit.initPassGuardKeyBoard();

				passwordEdit.addTextChangedListener(textWatcher);

			} else {
				ResultUtils.showToast(getApplicationContext(), "用户信息错误");

			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键视为用户取消
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back sends a 90001 "user cancelled" result that carries the order number, then
			// default handling runs.
			ResultUtils.sendResult(this, ResultUtils.buildOrderResult(90001, "用户取消", orderNo), 90001, returnCode);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();

		// 获取用户的余额
		Map<String, String> params2 = new HashMap<String, String>();
		// Runs on every resume, so the balance refreshes after returning from another screen.
		params2.put("userId", payUserId);
		params2.put("orgNo", payOrgNo);
		// The params are built first and then encrypted with privateKey; tag 4 routes the reply to
		// the balance branch of showPayInfo.
		params2 = RequestEncryptor.buildParams(params2);
		params2 = RequestEncryptor.encrypt(params2, privateKey);

		payRequester.queryBalance(getApplicationContext(), params2, 4);
	}

	@Override
	public void onStart() {
		super.onStart();
		// 判断当前 点击时候是否有网络连接
		boolean isNet = NetworkUtils.isConnected(getApplicationContext());

		// Checked on every start; with no connection the screen shows a toast and closes.
		if (!isNet) {
			ResultUtils.showToast(getApplicationContext(), "请先连接网络");
			finish();
		}
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public void showErrMsg(String exceptionMsg) {
		Logger.log("showErrMsg:", exceptionMsg);

		// The error is returned as a 90001 result through returnResult, which finishes the
		// activity; hideLoading is then queued.
		String result = ResultUtils.buildResult(90001, exceptionMsg);

		returnResult(result);

		hideLoading();
	}

	@Override
	public void showPayInfo(String payInfo, int Type) {

		hideLoading();

		// Both reply types are checked with SignVerifier against publicKey; a failed check
		// forwards the raw reply with 9000.
		if (Type == 1) {
			boolean isRight = SignVerifier.verify(payInfo, this.publicKey);
			if (isRight) {
				Logger.log("支付返回结果0x1", payInfo);

				try {
					JSONObject object = new JSONObject(payInfo);
					// Appending "" turns any JSON value into text; a missing code or msg throws
					// JSONException, which is only printed, so no result is sent.
					String code = object.get("code") + "";
					String msg = object.get("msg") + "";

					// Payment replies use "0000" for success (sent as 0) and "9000" (sent as
					// 9000); any other code shows msg on the UI thread and leaves the screen open.
					if (code.equals("0000")) {
						ResultUtils.sendResult(this, payInfo, 0, returnCode);
					} else if (code.equals("9000")) {
						ResultUtils.sendResult(this, payInfo, 9000, returnCode);
					} else {
						this.runOnUiThread(new ShowMessageRunnable(this, msg));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {

				ResultUtils.sendResult(this, payInfo, 9000, returnCode);
			}

		} else if (Type == 4) {// 获取用户的余额信息

			Logger.log("0x4:", payInfo);

			boolean isRight = SignVerifier.verify(payInfo, this.publicKey);

			if (isRight) {// 表示服务器返回的消息是正确的

				Gson gson = new Gson();
				userBalance = gson.fromJson(payInfo, UserBalanceBean.class);

				// The balance reply uses "10000" for success, unlike the payment reply's "0000";
				// any other code shows a zero balance.
				if (userBalance.getCode().equals("10000")) {

					balanceText.setText(AmountUtils.format(userBalance.getUseMoney()) + "元");

				} else {
					balanceText.setText("余额:" + "0.00" + "元");

				}

			} else {
				ResultUtils.sendResult(this, payInfo, 9000, returnCode);
			}
		}
	}

	/**
	 * 显示正在Loading。。。
	 */
	public void showLoading() {
		// what=2 asks the handler to show the loading dialog.
		Message message = new Message();
		message.what = 2;

		handler.sendMessage(message);
	}

	/**
	 * 隐藏正在Loading对话框
	 */
	public void hideLoading() {
		// what=1 asks the handler to hide the loading dialog.
		Message message = new Message();
		message.what = 1;

		handler.sendMessage(message);
	}

	/**
	 * 发送支付请求
	 */
	public final void sendPayRequest(String keyInput) {

		// 显示Loading框
		showLoading();

		Logger.log("mOrderNo",orderNo);
		// The amount comes from moneyEdit. orgNo and payUserId identify the payer, while
		// merchantOrgNo and userId identify the payee. The params are built, then encrypted with
		// privateKey, and tag 1 sends the reply to the payment branch of showPayInfo.
		Map<String, String> params2 = new HashMap<String, String>();
		params2.put("rechargeAmt", moneyEdit.getText().toString());
		params2.put("mOrderNo", orderNo);
		params2.put("orgNo",payOrgNo );
		params2.put("merchantOrgNo",receivablesPayOrgNo );
		params2.put("userId",receivablesPayUserId );
		params2.put("payUserId",payUserId );
		params2.put("payPassWord", keyInput);
		params2 = RequestEncryptor.buildParams(params2);
		params2 = RequestEncryptor.encrypt(params2, privateKey);

		// 用余额进行支付
		payRequester.pay(getApplicationContext(), params2, 1);
	}

    /**
     * 返回参数
     * @param result
     */
	public final void returnResult(String result){

		Intent returnIntent=new Intent();//新建Intent
		// The resultCode extra is always 10000 and the activity result is always 3, even for
		// errors; the real status is inside the JSON.
		returnIntent.putExtra("resultCode", 10000);
		returnIntent.putExtra("resultJson", result);

		setResult(3, returnIntent);

		finish();// 注销这个Activity
	}

	/**
	 * 查询付款用户信息
	 */
	public final void queryPayerInfo() {
		// A new query is created on every call with this activity as its callback; it also
		// receives 0 and returnCode.
		new PayerInfoQuery(this, payOrgNo, payUserId, receivablesPayUserId,receivablesPayOrgNo, privateKey, publicKey, 0, returnCode, this);
	}

	@Override
    public void onPayerInfoLoaded(UserInfoBean userInfo) {

	this.userInfo = userInfo;

        Logger.log("付款用户信息",new Gson().toJson(userInfo));
        }

	@Override
    public void onMerchantInfoLoaded(MerchUserInfoBean merchUserInfo) {
	Logger.log("收款用户信息",new Gson().toJson(merchUserInfo));

	// A real name that is present is cut to its last character, prefixed with "**" when it is 3 or
	// more characters long and with "*" otherwise: "ABCD" shows "**D" and "AB" shows "*B".
	// Otherwise userName is shown, masked by NameMaskUtils when needsMask says so.
	if (merchUserInfo.getIdCardName() != null && !merchUserInfo.getIdCardName().equals("") && !merchUserInfo.getIdCardName().equals("null")) {

		String name;

		if (merchUserInfo.getIdCardName().length() >= 3) {
			name = "**" + merchUserInfo.getIdCardName().substring(merchUserInfo.getIdCardName().length()-1);
		} else {
			name = "*" + merchUserInfo.getIdCardName().substring(merchUserInfo.getIdCardName().length()-1);
		}

		payCompanyText.setText(name);

	} else {

		if (NameMaskUtils.needsMask(merchUserInfo.getUserName())) {

			String name = NameMaskUtils.maskName(merchUserInfo.getUserName());

			payCompanyText.setText(name);
		} else {

			String name = merchUserInfo.getUserName();

			payCompanyText.setText(name);
		}
	}
	}

}

/*
 * Shows a finished payment-code payment. getInstance packs a PaymentResultBean into an Intent, and
 * onCreate reads it back under the same key. initView then binds the views and initData fills them
 * with text and formatted amounts. Money strings pass through getDouble, which turns empty or
 * unparseable text into 0, and then scaleTwo, which rounds half-up to two decimals. The OK button,
 * the back icon id and the system back key all start MainActivity and finish this screen.
 */
package cn.elrodex.walker.ui.pay.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.PaymentResultBean;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.ui.pay.persenter.PaymentCodeResultPresenter;
import cn.elrodex.walker.ui.pay.view.IPaymentCodeResultView;
import cn.elrodex.walker.view.TitleView;

/**
 * @Description: 支付码成功页面
 */
public class PaymentCodeResultActivity extends BaseMVPActivity<IPaymentCodeResultView, PaymentCodeResultPresenter> implements IPaymentCodeResultView, View.OnClickListener {

    private TextView mTVPaymentCodeResultPrice;
    private TextView mTVPaymentCodeResultStationName;
    private TextView mTVPaymentCodeResultOilNumber;
    private TextView mTVPaymentCodeResultOilType;
    private TextView mTVPaymentCodeResultOilUnitPrice;
    private TextView mTVPaymentCodeResultOilVolume;
    private TextView mTVPaymentCodeResultPayPrice;
    private TextView mTVPaymentCodeResultDiscountLevel;
    private TextView mTVPaymentCodeResultDiscount;
    private TextView mTVPaymentCodeResultDiscountCoupon;
    private TextView mTVPaymentCodeResultAppDiscount;
    private TextView mTVPaymentCodeResultPayType;
    private TextView mTVPaymentCodeResultPayTime;
    private TextView mTVPaymentCodeResultOk;

    /**
     * Extra key shared by getInstance, which writes the bean, and onCreate, which reads it.
     */
    private static final String VALUE_STRING_PAYMENT_RESULT_KEY = "payment_result_key";
    private PaymentResultBean mPaymentResultBean;
    private ImageView mIvPaymentSuccImage;
    private LinearLayout mLayoutPaymentAmount;
    private View mViewLine;

    /**
     * Builds the launch Intent; callers start it themselves. onCreate reads the bean back with
     * getSerializableExtra, so it has to be stored as a Serializable.
     */
    public static Intent getInstance(Context context, PaymentResultBean paymentResultBean) {
        Intent intent = new Intent(context, PaymentCodeResultActivity.class);
        intent.putExtra(VALUE_STRING_PAYMENT_RESULT_KEY, paymentResultBean);
        return intent;
    }

    @Override
    protected PaymentCodeResultPresenter createPresenter() {
        return new PaymentCodeResultPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById searches it. initData runs
        // last because it writes into the views that initView binds.
        setContentView(R.layout.activity_payment_code_result);
        // Null when the extra is missing from the Intent.
        mPaymentResultBean = (PaymentResultBean) getIntent().getSerializableExtra(VALUE_STRING_PAYMENT_RESULT_KEY);
        initView();
        initData();
    }

    private void initView() {
        new TitleView(this, "支付结果").showBackButton();
        mTVPaymentCodeResultPrice = (TextView) findViewById(R.id.tv_payment_code_result_price);
        mTVPaymentCodeResultStationName = (TextView) findViewById(R.id.tv_payment_code_result_station_name);
        mTVPaymentCodeResultOilNumber = (TextView) findViewById(R.id.tv_payment_code_result_oil_number);
        mTVPaymentCodeResultOilType = (TextView) findViewById(R.id.tv_payment_code_result_oil_type);
        mTVPaymentCodeResultOilUnitPrice = (TextView) findViewById(R.id.tv_payment_code_result_oil_unit_price);
        mTVPaymentCodeResultOilVolume = (TextView) findViewById(R.id.tv_payment_code_result_oil_volume);
        mTVPaymentCodeResultPayPrice = (TextView) findViewById(R.id.tv_payment_code_result_pay_price);
        mTVPaymentCodeResultDiscountLevel = (TextView) findViewById(R.id.tv_payment_code_result_discount_level);
        mTVPaymentCodeResultDiscount = (TextView) findViewById(R.id.tv_payment_code_result_discount);
        mTVPaymentCodeResultDiscountCoupon = (TextView) findViewById(R.id.tv_payment_code_result_discount_coupon);
        mTVPaymentCodeResultAppDiscount = (TextView) findViewById(R.id.tv_payment_code_result_app_discount);
        mTVPaymentCodeResultPayType = (TextView) findViewById(R.id.tv_payment_code_result_pay_type);
        mTVPaymentCodeResultPayTime = (TextView) findViewById(R.id.tv_payment_code_result_pay_time);
        mTVPaymentCodeResultOk = (TextView) findViewById(R.id.tv_payment_code_result_ok);
        mIvPaymentSuccImage = findViewById(R.id.iv_payment_succ);
        mLayoutPaymentAmount = findViewById(R.id.layout_payment_amount);
        mViewLine = findViewById(R.id.view_payment_line);

        mTVPaymentCodeResultOk.setOnClickListener(this);
    }

    private void initData() {

        // Without a bean nothing is filled in, and the icon, amount block and divider keep what
        // the layout declares.
        if (null == mPaymentResultBean) {
            return;
        }

        //支付方式14且column29为0时显示免密支付成功图标，隐藏金额区域
        if (mPaymentResultBean.getPayId() == 14 && 0 == mPaymentResultBean.getColumn29()) {
            mIvPaymentSuccImage.setImageResource(R.mipmap.free_qrcode_pay_succ);
            mLayoutPaymentAmount.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        } else {
            // Every other combination, including pay id 14 with a nonzero column29, takes the
            // standard icon and shows the amount block and divider. Both branches set all three
            // views explicitly.
            mIvPaymentSuccImage.setImageResource(R.mipmap.pay_succ);
            mLayoutPaymentAmount.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
        }

        //显示金额 = 成功支付金额 - 小站APP优惠金额
        double d = getDouble(mPaymentResultBean.getSuccessPayMoney()) - getDouble(mPaymentResultBean.getXkAppDiscount());
        // Example: success money 100 and app discount 5.5 give d = 94.5. String.valueOf turns that
        // into 94.5, and scaleTwo returns 94.50. If either string is empty or not a number it
        // counts as 0.
        mTVPaymentCodeResultPrice.setText("" + scaleTwo(String.valueOf(d)));

        mTVPaymentCodeResultStationName.setText(mPaymentResultBean.getStaticName());
        mTVPaymentCodeResultOilNumber.setText(mPaymentResultBean.getOliGunNo());
        mTVPaymentCodeResultOilType.setText(mPaymentResultBean.getOliType());
        // Unit price, payable amount, member, limited-time, coupon and app discounts all get the
        // yuan sign and two decimals. A missing or unparseable value shows as ¥0.00.
        mTVPaymentCodeResultOilUnitPrice.setText("¥" + scaleTwo(mPaymentResultBean.getOliUnitPrice()));
        // Volume is appended as is with an L suffix and is not rounded, unlike the money fields.
        mTVPaymentCodeResultOilVolume.setText(mPaymentResultBean.getOliLitres() + "L");
        mTVPaymentCodeResultPayPrice.setText("¥" + scaleTwo(mPaymentResultBean.getShouldPrice()));
        mTVPaymentCodeResultDiscountLevel.setText("¥" + scaleTwo(mPaymentResultBean.getMemberLvDiscount()));
        mTVPaymentCodeResultDiscount.setText("¥" + scaleTwo(mPaymentResultBean.getLimitTimeDiscount()));
        mTVPaymentCodeResultDiscountCoupon.setText("¥" + scaleTwo(mPaymentResultBean.getDiscountCoupon()));
        mTVPaymentCodeResultAppDiscount.setText("¥" + scaleTwo(mPaymentResultBean.getXkAppDiscount()));
        mTVPaymentCodeResultPayType.setText(mPaymentResultBean.getPayType());
        mTVPaymentCodeResultPayTime.setText(mPaymentResultBean.getPayTime());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon id and the OK button share one path: open MainActivity, then close
            // this screen.
            case R.id.iv_back:
            case R.id.tv_payment_code_result_ok:
                startActivity(new Intent(this, MainActivity.class));
                this.finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the system back key takes the same route as the OK
        // button instead of only closing this screen.
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    /**
     * 格式化为两位小数
     */
    private String scaleTwo(String strMoney) {

        // Example: 3.456 rounds half-up to 3.46, 2 becomes 2.00, and empty or non-numeric text
        // becomes 0.00. BigDecimal.valueOf works from the double's shortest decimal text, so the
        // rounding sees 3.456 and not its binary expansion.
        double f = getDouble(strMoney);
        return java.math.BigDecimal.valueOf(f).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * Returns 0 for null or empty text and for anything Double.valueOf rejects. Callers never see
     * an exception, and bad input displays as zero.
     */
    private double getDouble(String strMoney) {
        if (TextUtils.isEmpty(strMoney)) {
            return 0;
        }
        try {
            return Double.valueOf(strMoney);
        } catch (Exception e) {
            return 0;
        }
    }
}

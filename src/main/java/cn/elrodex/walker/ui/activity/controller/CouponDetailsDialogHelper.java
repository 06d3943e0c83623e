/*
 * Shows a coupon's details in a reusable dialog. The constructor inflates the content view once
 * and caches its labels and rows. Each showDetailsDialog call rewrites every varying label and row
 * visibility from the given coupon, so a previous coupon's values never carry over. The Dialog is
 * created lazily on the first call and reused after that.
 */
package cn.elrodex.walker.ui.activity.controller;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.BaseCouponBean;

public class CouponDetailsDialogHelper
{
    private View mContentView;
    private Dialog mDetailsDialog;
    private TextView tvCouponName;
    private TextView tvFaceValue;
    private TextView tvCondition;
    private TextView tvUse;
    private TextView tvUseStation;
    private TextView tvEffective;
    private TextView tvUseType;
    private TextView tvGive;
    private TextView tvEffectiveLeft;
    private TextView tvCouponNameLeft;
    private TextView tvFaceLeft;
    private LinearLayout llFace;
    private LinearLayout llCondition;
    private LinearLayout llUseOils;
    /**
     * Used both to inflate the layout and to build the Dialog, so it must be a context that can
     * host a dialog window.
     */
    private Context mContext;
    private LinearLayout llDiscountSameUse;
    private TextView tvDiscountSameUse;
    /**
     * Holds the use-type label as the layout first defines it. Kind 3 coupons overwrite that
     * label, so the original text is needed to restore it for later kind 1 coupons.
     */
    private CharSequence mDefaultUseTypeLabel;

    public CouponDetailsDialogHelper(Context pContext)
    {
        mContext = pContext;
        initView();
    }

    /**
     * Runs once, from the constructor. Every later call fills these same view objects rather than
     * inflating new ones.
     */
    private void initView()
    {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon_details, null);
        tvCouponName = mContentView.findViewById(R.id.tv_name_dialog);
        tvCouponNameLeft = mContentView.findViewById(R.id.tv_coupon_name_left);
        tvFaceValue = mContentView.findViewById(R.id.tv_face_value_dialog);
        tvCondition = mContentView.findViewById(R.id.tv_use_condition_dialog);
        tvUse = mContentView.findViewById(R.id.tv_use_oils);
        tvUseStation = mContentView.findViewById(R.id.tv_use_station_dialog);
        tvEffective = mContentView.findViewById(R.id.tv_effective_time_dialog);
        tvEffectiveLeft = mContentView.findViewById(R.id.tv_effective_time_left);
        tvUseType = mContentView.findViewById(R.id.tv_use_type);
        mDefaultUseTypeLabel = tvUseType.getText();
        tvGive = mContentView.findViewById(R.id.tv_give_dialog);
        tvFaceLeft = mContentView.findViewById(R.id.tv_face_left);
        llFace = mContentView.findViewById(R.id.ll_face_value);
        llCondition = mContentView.findViewById(R.id.ll_use_condition);
        llUseOils = mContentView.findViewById(R.id.ll_use_oils);
        llDiscountSameUse = mContentView.findViewById(R.id.ll_discount_same_use);
        tvDiscountSameUse = mContentView.findViewById(R.id.tv_discount_same_use);
    }

    /**
     * The coupon must be non-null. Kinds 1 and 3 show the face value, condition and use-range
     * rows. Any other kind hides those rows and the same-use row.
     */
    public void showDetailsDialog(BaseCouponBean pBaseCoupon)
    {
        tvCouponName.setText(pBaseCoupon.couponName());
        tvEffective.setText(pBaseCoupon.useTime());
        tvUseStation.setText(pBaseCoupon.useStationName());
        // Shows yes or no depending on whether the coupon can be transferred.
        tvGive.setText(pBaseCoupon.hasTransfer() ? "是" : "否");
        if (pBaseCoupon.couponKind() == 1 || pBaseCoupon.couponKind() == 3)
        {
            llFace.setVisibility(View.VISIBLE);
            llCondition.setVisibility(View.VISIBLE);
            llUseOils.setVisibility(View.VISIBLE);

            tvCouponNameLeft.setText("电子券名称");
            tvEffectiveLeft.setText("电子券有效期");
            // Type 0 is shown in currency. Any other type is shown in litres. For example, a face
            // value of 20 with a condition of 200 gives "20元" and "满200使用" for type 0, and "20升"
            // and "满200升使用" otherwise.
            if (pBaseCoupon.getCouponType() == 0)
            {
                tvFaceValue.setText(pBaseCoupon.faceValue() + "元");
                tvCondition.setText("满" + pBaseCoupon.useCondition() + "使用");
                tvFaceLeft.setText("面额");
                llDiscountSameUse.setVisibility(View.GONE);
            } else
            {
                tvFaceLeft.setText("升数");
                tvFaceValue.setText(pBaseCoupon.faceValue() + "升");
                tvCondition.setText("满" + pBaseCoupon.useCondition() + "升使用");
                // The same-use row appears only for non-zero types, so the type 0 branch must hide
                // it again in case an earlier coupon showed it.
                llDiscountSameUse.setVisibility(View.VISIBLE);
                tvDiscountSameUse.setText(pBaseCoupon.hasUseDiscounts() ? "是" : "否");
            }

            tvUse.setText(pBaseCoupon.useRange());

            // Reset on every call, because the view is shared between calls and would otherwise
            // keep "可用商品" after a kind 3 coupon was shown.
            if (pBaseCoupon.couponKind() == 3)
            {
                tvUseType.setText("可用商品");
            } else
            {
                tvUseType.setText(mDefaultUseTypeLabel);
            }

        } else
        {
            llFace.setVisibility(View.GONE);
            llCondition.setVisibility(View.GONE);
            llUseOils.setVisibility(View.GONE);
            llDiscountSameUse.setVisibility(View.GONE);

            tvCouponNameLeft.setText("电子券名称");
            tvEffectiveLeft.setText("电子券有效期");
        }

        // The listener is set again on each call, which replaces the earlier one. The null check
        // covers a click before the dialog exists.
        View ivClose = mContentView.findViewById(R.id.iv_close_dialog);
        ivClose.setOnClickListener((view) ->
        {
            if (mDetailsDialog != null)
            {
                mDetailsDialog.dismiss();
            }
        });

        // Window setup runs only when the dialog is created: a transparent background and full
        // width with wrapped height.
        if (mDetailsDialog == null)
        {
            mDetailsDialog = new Dialog(mContext);
            Window window = mDetailsDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }


        // Sets the same cached view each time before showing the dialog.
        mDetailsDialog.setContentView(mContentView);
        mDetailsDialog.show();
    }
}

/*
 * A bottom-anchored dialog that the user cannot cancel with back or an outside touch. It lists
 * payment ways through a PaymentWaysAdapter and reports a newly chosen one to a listener.
 * Selection lives in each PaymentWays' checked flag inside the list passed to the constructor. The
 * list is stored by reference, so the caller sees the flag changes. Tapping a row always dismisses
 * the dialog. The listener is called only when one is set and the tapped row was not already
 * checked. clearCheckedPayment resets every flag.
 */
package cn.elrodex.walker.ui.home.controller;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.adapter.PaymentWaysAdapter;
import cn.elrodex.walker.ui.home.model.PaymentWays;

import java.util.List;

public class ChoicePaymentWayDialog extends Dialog {

    private OnPaymentWayClickListener onPaymentWayClickListener;
    private Context context;
    private List<PaymentWays> paymentWays;
    private PaymentWaysAdapter mAdapter;
    /**
     * Only passed to the adapter. The dialog itself never reads it.
     */
    private boolean hasHaoHuiHua;

    public void setOnPaymentWayClickListener(OnPaymentWayClickListener onPaymentWayClickListener) {
        this.onPaymentWayClickListener = onPaymentWayClickListener;
    }

    public interface OnPaymentWayClickListener {
        void onPaymentWayClick(PaymentWays paymentWay);
    }

    public ChoicePaymentWayDialog(Context context, List<PaymentWays> paymentWays, boolean hasHaoHuiHua) {
        super(context);
        this.context = context;
        this.paymentWays = paymentWays;
        this.hasHaoHuiHua = hasHaoHuiHua;
        initView();
        setting();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choice_payment_way, null);
        TextView tvClose = view.findViewById(R.id.tv_close_dialog);
        ListView lvPayment = view.findViewById(R.id.lv_payment_ways);

        this.setContentView(view);
        //加载数据
        mAdapter = new PaymentWaysAdapter(context, paymentWays, hasHaoHuiHua);
        lvPayment.setAdapter(mAdapter);

        //设置点击事件
        tvClose.setOnClickListener(v -> ChoicePaymentWayDialog.this.dismiss());
        // Dismiss runs first, so tapping an already-checked row, or tapping with no listener, just
        // closes the dialog and leaves the flags alone. Example: with A checked and B unchecked,
        // tapping B clears A, checks B, refreshes the adapter and reports B, while tapping A only
        // closes.
        lvPayment.setOnItemClickListener((parent, view1, position, id) -> {
            ChoicePaymentWayDialog.this.dismiss();
            if (onPaymentWayClickListener != null) {
                if (!paymentWays.get(position).isChecked()) {
                    for (PaymentWays paymentWay : paymentWays) {
                        paymentWay.setChecked(false);
                    }

                    PaymentWays mPayment = paymentWays.get(position);
                    mPayment.setChecked(true);
                    mAdapter.notifyDataSetChanged();
                    onPaymentWayClickListener.onPaymentWayClick(mPayment);
                }
            }
        });
    }

    /**
     * After this runs no row is checked, so the next tap on any row reaches the listener.
     */
    public void clearCheckedPayment() {
        for (PaymentWays paymentWay : paymentWays) {
            paymentWay.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void setting() {
        // Back presses and outside touches cannot close the dialog. Only the close text or a row
        // tap dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        // ColorDrawable(0) is fully transparent, so the window adds no background of its own
        // around the inflated layout.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog is full width and as tall as its
        // content.
        window.setLayout(-1, -2);
    }
}

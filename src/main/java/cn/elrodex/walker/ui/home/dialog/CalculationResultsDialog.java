/*
 * Presents a refuel calculation in a dialog. getLayoutView inflates the layout and keeps its three
 * text views, and dataLoading writes the oil name, litres and total into them, so those views must
 * exist first. Both the sure button and a touch outside close the dialog.
 */
package cn.elrodex.walker.ui.home.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.model.PreFuelCalculatorBean;
import cn.elrodex.walker.view.BaseDialog;

/**
 * Shows the computed refuel: oil, litres and the amount to pay.
 */
public class CalculationResultsDialog extends BaseDialog {

    private TextView tvProductName, tvSaleNum, tvAmountTotal;

    public CalculationResultsDialog(Context context) {
        super(context);
        setAnimationStyle(R.style.main_menu_animStyle);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected View getLayoutView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_calculation_results, null);
        tvProductName = view.findViewById(R.id.tv_product_name);
        tvSaleNum = view.findViewById(R.id.tv_sale_num);
        tvAmountTotal = view.findViewById(R.id.tv_amount_total);
        view.findViewById(R.id.btn_sure).setOnClickListener(v -> dismiss());
        return view;
    }

    public void dataLoading(PreFuelCalculatorBean bean) {
        tvProductName.setText(bean.productName);
        // Units are added here: 30.5 litres costing 200 shows "30.5升" and "￥200".
        tvSaleNum.setText(bean.saleNum + "升");
        tvAmountTotal.setText("￥" + bean.productAmountTotal);
    }
}

/*
 * A bottom dialog that the user cannot cancel, listing recharge stations through a
 * RechargeStationAdapter and reporting the chosen one. A tap on a row with no distance, or with a
 * rounded distance above 20, leaves the dialog open; the too-far case also shows a toast. Any
 * other tap dismisses the dialog. If a listener is set, that tap then moves the checked flag in
 * the shared list to the row and reports it. setting caps the window height when there are more
 * than five stations.
 */
package cn.elrodex.walker.ui.home.controller;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.adapter.RechargeStationAdapter;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;
import cn.elrodex.walker.utils.DoubleUtil;
import cn.elrodex.walker.utils.ToastUitl;

import java.util.List;

public class ChoiceRechargeStationDialog extends Dialog {

    private OnRechargeStationClickListener onRechargeStationClickListener;
    private Context context;
    private List<SwitchStationBean.ListBean> list;

    public void setOnRechargeStationClickListener(OnRechargeStationClickListener onRechargeStationClickListener) {
        this.onRechargeStationClickListener = onRechargeStationClickListener;
    }

    public interface OnRechargeStationClickListener{
        void onRechargeStationClick(SwitchStationBean.ListBean listBean);
    }

    public ChoiceRechargeStationDialog(Context context, List<SwitchStationBean.ListBean> list) {
        super(context);
        this.context = context;
        this.list = list;
        initView();
        setting();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choice_recharge_station,null);
        ImageView ivClose = view.findViewById(R.id.iv_close_dialog);
        ListView lvPayment = view.findViewById(R.id.lv_payment_ways);

        this.setContentView(view);

        RechargeStationAdapter adapter = new RechargeStationAdapter(context,list);
        lvPayment.setAdapter(adapter);

        ivClose.setOnClickListener(v -> ChoiceRechargeStationDialog.this.dismiss());
        lvPayment.setOnItemClickListener((parent, view12, position, id) -> {
            SwitchStationBean.ListBean listBean = list.get(position);
            // A null or empty distance ignores the tap silently, with no toast and no dismiss.
            if (listBean.getDistance() == null || "".equals(listBean.getDistance())){
                return;
            }
            double distance = DoubleUtil.round3(listBean.getDistance());
            // The distance is compared after rounding with DoubleUtil.round3, and only values
            // strictly above 20 are rejected. A rounded value of exactly 20 passes.
            if (distance > 20){
                ToastUitl.showShort("距离太远不可用");
                return;
            }

            ChoiceRechargeStationDialog.this.dismiss();

            // Unlike the payment dialog, this reports a row even when it is already checked.
            // Without a listener the tap only dismisses and no flags change.
            if (onRechargeStationClickListener != null) {
                for (SwitchStationBean.ListBean bean : list) {
                    bean.setChecked(false);
                }

                listBean.setChecked(true);
                adapter.notifyDataSetChanged();
                onRechargeStationClickListener.onRechargeStationClick(listBean);
            }
        });
    }

    private void setting() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // Example: with 8 stations the window height is five times w118 plus one w81, so the
        // remaining rows scroll inside the list. With 5 or fewer stations the height wraps the
        // content.
        if (list.size() > 5){
            window.setLayout(-1, (int)(context.getResources().getDimension(R.dimen.w118) * 5 + context.getResources().getDimension(R.dimen.w81)));
        } else {
            window.setLayout(-1, -2);
        }
    }
}

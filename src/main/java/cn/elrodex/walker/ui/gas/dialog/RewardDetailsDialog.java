/*
 * Shows a centered, full-width dialog listing reward detail rows in a RecyclerView. Its cancel
 * button only closes it, and its receive button closes it and calls the listener. The views and
 * adapter are created in initView during onCreate, so setData can only be used once the dialog has
 * been created or shown. The two-argument setData also switches the buttons and title image for
 * the not-rewarded case.
 */
package cn.elrodex.walker.ui.gas.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.gas.adapter.RewardDetailsAdapter;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;

public class RewardDetailsDialog extends Dialog {

    /**
     * Optional; when it is null, tapping receive just closes the dialog.
     */
    private RewardDetailsDialog.OnClickListener onClick;
    private RecyclerView rvPrize;
    private TextView cancel, receive;
    private ImageView titleIcon;
    private RewardDetailsAdapter adapter;

    public RewardDetailsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_details);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // 设置dialog属性
            if (attributes != null) {
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.CENTER;
            }
            // A transparent window background leaves only the layout's own drawing visible around
            // the content.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        initView();
    }

    private void initView() {
        rvPrize = findViewById(R.id.rv_prize);
        cancel = findViewById(R.id.cancel);
        receive = findViewById(R.id.receive);
        titleIcon = findViewById(R.id.title_icon);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed.
                dismiss();
                if (onClick != null) {
                    onClick.receive();
                }
            }
        });
        rvPrize.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RewardDetailsAdapter();
        rvPrize.setAdapter(adapter);
    }

    public void setData(ConsumptionRewardsBean info) {
        // Only the list is replaced; button visibility, title image and cancel styling are left as
        // they are.
        adapter.setNewData(info.priceDetailsList);
    }

    public void setData(ConsumptionRewardsBean info, boolean rewarded) {
        adapter.setNewData(info.priceDetailsList);
        // Passing false hides receive and restyles cancel as a white-text confirm button; a later
        // call with true shows receive again but leaves the icon and cancel text as set here.
        if (rewarded) {
            receive.setVisibility(View.VISIBLE);
        } else {
            receive.setVisibility(View.GONE);
            titleIcon.setImageResource(R.mipmap.pop_up_window_top01);
            cancel.setText("确定");
            cancel.setTextColor(getContext().getResources().getColor(R.color.white, null));
            cancel.setBackgroundResource(R.mipmap.bg_pay_success_dialog_btn);
        }
    }

    public interface OnClickListener {
        void receive();
    }

    public void setOnClick(RewardDetailsDialog.OnClickListener onClick) {
        this.onClick = onClick;
    }
}

/*
 * Centred dialog with a fade animation that shows the random free charge layout sized to its
 * content and closes on its confirm button, on back or on a touch outside.
 */
package cn.elrodex.walker.ui.gas.controller;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.elrodex.walker.R;
import cn.elrodex.walker.view.BaseDialog;

public class RandomFreeChargeDialog extends BaseDialog{

    public RandomFreeChargeDialog(Context context) {
        super(context);
        setAnimationStyle(R.style.dialog_fade_animStyle);
        setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        final WindowManager wm = (WindowManager)context.getSystemService( Context.WINDOW_SERVICE );
        // Sizes the window to its content in both directions.
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected View getLayoutView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_random_free_charge, null);
        mView.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            // The confirm button only dismisses the dialog.
            this.dismiss();
        });
        return mView;
    }

}

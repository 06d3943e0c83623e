/*
 * A bottom-anchored, full-width dialog that lists AddFuelBean items in a two-column grid and hands
 * one to a listener when OK is tapped. Each constructor inflates the content first and then
 * adjusts the window. Only the three-argument constructor stores a list before init(), so the
 * other two build the adapter with a null list. Cancel just dismisses, while OK takes an item from
 * the adapter, passes it to mOnOkListener and dismisses.
 */
package com.jalberen.walker.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalberen.walker.R;
import com.jalberen.walker.model.AddFuelBean;

import java.util.List;

import unnamed.fT;

public class XFuelDialog extends Dialog implements View.OnClickListener{

    public Context mContext;
    public fT mDialogFuelAdapter;
    /**
     * This must be set through setOnOkListener before OK is tapped, because onClick calls it
     * directly.
     */
    public OnOkListener mOnOkListener;
    public List<AddFuelBean> mAddFuelBeanList;

    public void setOnOkListener(OnOkListener mOnOkListener) {
        this.mOnOkListener = mOnOkListener;
    }

    public XFuelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener){
        super(context, cancelable, cancelListener);
        this.mContext = context;
        init();
        setting();
    }

    public XFuelDialog(Context context){
        super(context);
        this.mContext = context;
        init();
        setting();
    }

    public XFuelDialog(Context context, int themeResId,List<AddFuelBean> mAddFuelBeanList){
        super(context, themeResId);
        this.mContext = context;
        // The list is assigned before init(), since init hands it to the adapter.
        this.mAddFuelBeanList = mAddFuelBeanList;
        init();
        setting();
    }

    /**
     * 初始化
     */
    private void init() {
        View inflate = View.inflate(mContext, R.layout.dialog_assess_view, null);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.cancel);
        TextView tvOK = (TextView) inflate.findViewById(R.id.ok);

        RecyclerView dialogFuelRV = (RecyclerView) inflate.findViewById(R.id.dialog_fuel_type_rv);
        // Two spans laid out vertically, so items fill two columns and the grid grows downwards.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.t(1);
        dialogFuelRV.setLayoutManager(staggeredGridLayoutManager);
        mDialogFuelAdapter = new fT(mAddFuelBeanList);
        dialogFuelRV.setAdapter(mDialogFuelAdapter);

        tvCancel.setOnClickListener(this);
        tvOK.setOnClickListener(this);

        setContentView(inflate);
    }


    /**
     * 设置
     */
    private void setting(){
        Window win = this.getWindow();
        // The window is pinned to the bottom, uses the dialogWindowAnim animation, and spans the
        // full width with a content-sized height.
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialogWindowAnim);; //添加动画
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                if(mDialogFuelAdapter == null){
                    dismiss();
                    return;
                }
                // The adapter's result is forwarded to the listener, and then the dialog closes.
                AddFuelBean addFuelBean = mDialogFuelAdapter.d();
                if(mDialogFuelAdapter == null){
                    dismiss();
                    return;
                }
                mOnOkListener.okListener(addFuelBean);
                dismiss();
                break;
        }
    }

    /**
     * Callback that receives the item taken from the adapter when OK is tapped.
     */
    public interface OnOkListener{
        void okListener(AddFuelBean addFuelBean);
    }
}

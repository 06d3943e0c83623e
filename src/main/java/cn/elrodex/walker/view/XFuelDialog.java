/*
 * Presents a sheet anchored to the bottom of the screen that lists fuel options in a two-column
 * grid, with cancel and confirm actions. Each constructor sets mContext, and in the themed one
 * also the list, before init inflates the layout and builds the adapter; setting then sizes the
 * window and sets its animation. On confirm, the item that the adapter reports through getItemData
 * goes to the registered OnOkListener and the dialog closes, so setOnOkListener has to be called
 * before the user can press confirm.
 */
package cn.elrodex.walker.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.AddFuelBean;
import cn.elrodex.walker.ui.gas.adapter.DialogFuelAdapter;

import java.util.List;

/**
 * 自定义弹窗
 */

public class XFuelDialog extends Dialog implements View .OnClickListener{

    private Context mContext;
    private DialogFuelAdapter mDialogFuelAdapter;
    private OnOkListener mOnOkListener;
    private List<AddFuelBean> mAddFuelBeanList;

    public XFuelDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
        setting();
    }

    public XFuelDialog(Context context, int themeResId, List<AddFuelBean> AddFuelBeanList) {
        super(context, themeResId);
        this.mContext = context;
        // Assigned before init because init passes this list to the adapter's constructor.
        this.mAddFuelBeanList = AddFuelBeanList;
        init();
        setting();
    }

    protected XFuelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        init();
        setting();
    }

    /**
     * 初始化
     */
    private void init() {
        //加载布局
        View view = View.inflate(mContext, R.layout.dialog_fuel_layout, null);
        //获取控件
        TextView tvFuelCancel = (TextView) view.findViewById(R.id.tv_fuel_cancel);
        TextView tvFuelOk = (TextView) view.findViewById(R.id.tv_fuel_ok);
        RecyclerView rvFuelList = (RecyclerView) view.findViewById(R.id.rv_fuel_list);
        //设置布局管理器
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        // Two columns that scroll vertically.
        rvFuelList.setLayoutManager(layoutManager);
        //设置适配器
        mDialogFuelAdapter = new DialogFuelAdapter(mAddFuelBeanList);
        rvFuelList.setAdapter(mDialogFuelAdapter);
        //初始化点击事件监听
        tvFuelCancel.setOnClickListener(this);
        tvFuelOk.setOnClickListener(this);
        setContentView(view);
    }

    /**
     * 设置Dialog
     */
    private void setting() {
        Window window = getWindow();
        // Runs after init, once the dialog already has its window and content.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the sheet spans the full screen
        // width and its height follows the grid.
        window.setLayout(-1, -2);
    }

    public void setOnOkListener(OnOkListener onOkListener){
        this.mOnOkListener = onOkListener;
    }

    /**
     * 设置确定接口
     */
    public interface OnOkListener{
        /**
         * Receives whatever the adapter returns from getItemData at the moment confirm is pressed.
         */
        void okListener(AddFuelBean addfuel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Cancel closes the dialog without calling the listener.
            case R.id.tv_fuel_cancel:
                dismiss();
                break;
            case R.id.tv_fuel_ok:
                if(mDialogFuelAdapter == null){
                    dismiss();
                    return;
                }
                // The result of getItemData is passed unchanged to okListener, and the dialog is
                // dismissed afterwards.
                AddFuelBean addfuel = mDialogFuelAdapter.getItemData();
                if(mDialogFuelAdapter == null){
                    dismiss();
                    return;
                }
                mOnOkListener.okListener(addfuel);
                dismiss();
                break;
        }
    }

}

/*
 * Lets the user pick an oil type from a dialog at the bottom of the screen. getLayoutView inflates
 * the layout and keeps its ListView. dataLoading then fills the list with the type names and sets
 * the item tap, which closes the dialog and passes the tapped OilTypeBean to the listener from
 * setOnClick. The close text also dismisses the dialog.
 */
package cn.elrodex.walker.ui.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.model.OilTypeBean;
import cn.elrodex.walker.view.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list of the oil types; a tap hands the type to the listener and closes the dialog.
 */
public class ChooseOilDialog extends BaseDialog {

    private ListView mLvOil;
    private OnClick mOnClick;

    public ChooseOilDialog(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM);
        setAnimationStyle(R.style.main_menu_animStyle);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected View getLayoutView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_oil, null);
        mLvOil = view.findViewById(R.id.lv_oil);
        view.findViewById(R.id.tv_close_dialog).setOnClickListener(v -> dismiss());
        return view;
    }

    public void setOnClick(OnClick onClick) {
        mOnClick = onClick;
    }

    public void dataLoading(List<OilTypeBean> list) {
        // Names are built in list order, so a tapped position points to the same bean in list.
        List<String> names = new ArrayList<>();
        for (OilTypeBean bean : list) {
            names.add(bean.productTypeName);
        }
        mLvOil.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_choose_oil, R.id.tv_oil_name, names));
        mLvOil.setOnItemClickListener((parent, view, position, id) -> {
            // Dismisses first, then calls back; without a listener, a tap only closes the dialog.
            dismiss();
            if (mOnClick != null) {
                mOnClick.onClick(list.get(position));
            }
        });
    }

    public interface OnClick {
        void onClick(OilTypeBean bean);
    }
}

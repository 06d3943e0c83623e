/*
 * Drop-down popup that shows a four-column grid of oil guns under an anchor view and reports the
 * tapped one to the listener given at construction. The constructor inflates the layout and wires
 * the adapter; setData() swaps in the list, which show() also reads to decide the height. A tap
 * first dismisses the popup and then calls onSelected().
 */
package cn.elrodex.walker.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.OilGunBean;
import cn.elrodex.walker.ui.gas.adapter.SimpleChoiceOilGunAdapter;
import cn.elrodex.walker.ui.home.adapter.SpaceItemDecoration;
import cn.elrodex.walker.ui.imagepicker.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChooseOilGunPopup extends PopupWindow {

    private OnSelectListener mOnSelectListener;
    protected int mWidth;
    private Context mContext;
    private SimpleChoiceOilGunAdapter mAdapter;
    private RecyclerView mRvGun;
    private List<OilGunBean> mList;
    protected DisplayMetrics mDisplayMetrics;

    public ChooseOilGunPopup(Context context, OnSelectListener onSelectListener) {
        super(context);
        this.mContext = context;
        this.mOnSelectListener = onSelectListener;
        init();
    }

    private void init(){
        View linearLayout = View.inflate(mContext, R.layout.layout_choose_gun, null);

        mRvGun = linearLayout.findViewById(R.id.rv_gun_number);
        mList = new ArrayList<>();
        mAdapter = new SimpleChoiceOilGunAdapter();
        // The item decoration is given the same column count, 4, as the grid manager, so both must
        // change together.
        mRvGun.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvGun.addItemDecoration(new SpaceItemDecoration(15, 4, mContext));
        ((SimpleItemAnimator) mRvGun.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvGun.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(bean -> onItemClick(bean));
        setContentView(linearLayout);

        setting();
    }

    private void setting(){
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public interface OnSelectListener {
        void onSelected(OilGunBean bean);
    }

    public void show(View v) {
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // More than 16 guns, that is more than four full rows, caps the height at 45% of the
        // screen, e.g. 2000 px tall gives 900; the cast requires the context to be an Activity in
        // that case.
        if (mList != null && mList.size() > 16) {
            height = (int) (Utils.getScreenPix((Activity) mContext).heightPixels * 0.45);
        }
        int width = v.getWidth();

        setHeight(height);
        setWidth(width);

        // The popup takes the anchor's width and is shifted up 10 px to overlap its bottom edge.
        showAsDropDown(v, 0, -10);
    }

    public void setData(List<OilGunBean> list) {
        mList = list;
        if (mAdapter != null) {
            mAdapter.setNewList(list);
        }
    }

    private void onItemClick(OilGunBean item) {
        dismiss();
        mOnSelectListener.onSelected(item);
    }

}

/*
 * Bottom dialog that lists gift cards for the user to pick. The layout is inflated with a vertical
 * list and two dismiss handlers; callers then pass the cards and a click listener to setList,
 * which builds a new adapter in source mode 2. clearAdapterCheckedItem unselects every card and
 * redraws the list, and showEmptyView reveals the no-data panel.
 */
package cn.elrodex.walker.ui.gas.controller;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.GiftCardBean;
import cn.elrodex.walker.ui.my.adapter.GiftCardAdapter;
import cn.elrodex.walker.view.BaseDialog;

import java.util.List;

/**
 * 选择礼品卡的Dialog
 */
public class GiftCardCouponDialog extends BaseDialog {

    private RecyclerView mRvCoupon;
    private LinearLayout llNoData;
    /**
     * Created by setList, so it is null until the first call.
     */
    private GiftCardAdapter mAdapter;

    public GiftCardCouponDialog(Context context) {
        super(context);
        // Animates at the bottom edge and closes on back or on a touch outside.
        setAnimationStyle(R.style.main_menu_animStyle);
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected View getLayoutView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choice_coupon, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("选择礼品卡");
        mRvCoupon = view.findViewById(R.id.rv_coupon);
        llNoData = view.findViewById(R.id.ll_no_data);
        mRvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator)mRvCoupon.getItemAnimator()).setSupportsChangeAnimations(false);

        // The top area and the submit button both just dismiss; selections reach the caller
        // through the listener given to setList.
        view.findViewById(R.id.ll_top).setOnClickListener(v -> {
            this.dismiss();
        });
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            this.dismiss();
        });
        return view;
    }

    /**
     * 外部传递的数据
     *
     * @param list
     * @param listener
     */
    public void setList(List<GiftCardBean> list, GiftCardAdapter.OnRightIvClickListener listener) {
        // Each call replaces the adapter, so earlier selection state in the list view is dropped.
        mAdapter = new GiftCardAdapter();
        mAdapter.setOnRecordClickListener(listener);
        mAdapter.setAdapterSource(2);
        mRvCoupon.setAdapter(mAdapter);
        mAdapter.setNewList(list);
    }

    public void showEmptyView() {
        llNoData.setVisibility(View.VISIBLE);
    }

    public void clearAdapterCheckedItem() {
        // There is nothing to clear before setList has run.
        if (mAdapter == null) {
            return;
        }
        List<GiftCardBean> list = mAdapter.getList();
        for (GiftCardBean item : list) {
            item.setSelected(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void nodify() {
        // Requires setList to have run first, since mAdapter is null until then.
        mAdapter.notifyDataSetChanged();
    }
}

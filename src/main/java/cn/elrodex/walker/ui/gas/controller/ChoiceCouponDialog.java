/*
 * Bottom-sheet dialog that lists fuel coupons and lets the user pick at most one. setCouponList
 * builds a fresh adapter for each list and needs the content view already built, since it uses
 * mRvCoupon. clearCouponSelectedCondition in turn needs that adapter. Tapping a usable coupon
 * toggles its selection and reports the coupon to the caller's listener, and selecting also closes
 * the dialog. Each row can be expanded to show where the coupon applies.
 */
package cn.elrodex.walker.ui.gas.controller;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.RefuelCouponBean;
import cn.elrodex.walker.view.BaseDialog;

import java.util.List;

/**
 * des: 选择优惠券Dialog
 */
public class ChoiceCouponDialog extends BaseDialog {

    private LinearLayout mLlTop;
    private RecyclerView mRvCoupon;
    private CouponAdapter mAdapter;

    /**
     * Slides in from the bottom and closes on back or on a touch outside.
     */
    public ChoiceCouponDialog(Context context) {
        super(context);
        setAnimationStyle(R.style.main_menu_animStyle);
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected View getLayoutView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choice_coupon, null);
        mLlTop = view.findViewById(R.id.ll_top);

        mRvCoupon = view.findViewById(R.id.rv_coupon);
        mRvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator) mRvCoupon.getItemAnimator()).setSupportsChangeAnimations(false);

        // The top strip and the submit button only close the dialog; the choice was already
        // reported when the coupon was tapped.
        mLlTop.setOnClickListener(v -> {
            dismiss();
        });

        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            dismiss();
        });

        return view;
    }

    /**
     * Replaces any earlier adapter, so the selection lives in the list items themselves.
     */
    public void setCouponList(List<RefuelCouponBean> list, OnCouponClickListener mOnCouponClickListener) {
        mAdapter = new CouponAdapter(mOnCouponClickListener);
        mRvCoupon.setAdapter(mAdapter);
        mAdapter.setNewList(list);
    }

    /**
     * Clears only the first selected coupon and stops; since the tap handler keeps at most one
     * selected, this clears the whole selection.
     */
    public void clearCouponSelectedCondition() {
        for (int i = 0; i < mAdapter.mDatas.size(); i++) {
            RefuelCouponBean item = mAdapter.mDatas.get(i);
            if (item.isSelected()) {
                item.setSelected(false);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public class CouponAdapter extends BaseAdapter<RefuelCouponBean, CouponAdapter.ViewHolder> {

        private OnCouponClickListener mOnCouponClickListener;

        public CouponAdapter(OnCouponClickListener onCouponClickListener) {
            mOnCouponClickListener = onCouponClickListener;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_choice_coupon;
        }

        @Override
        public CouponAdapter.ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
            return new ViewHolder(v);
        }

        /**
         * Runs on every row bind, setting texts, the selection icon, the tap handler and the
         * collapsed state from the item.
         */
        @Override
        protected void convert(ViewHolder holder, RefuelCouponBean item, int position) {
            holder.mTvCouponName.setText(item.getCouponName());
            holder.mTvUseOils.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.tv_gift_card_oil), item.getOilsName())));
            holder.tvUseStations.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.tv_gift_card_station), item.getStationsName())));
            holder.mTvUseTime.setText(item.useTime());

            // Type 0 is an amount-off coupon shown in yuan with a yuan threshold. Any other type
            // shows the sale value in litres with the amount in yuan in brackets and a litre
            // threshold: sale 5 and amount 30 read "5" and "升(￥30)".
            if (item.getType() == 0) {
                holder.tvSymbol.setText("元");
                holder.mTvFaceMoney.setText(item.getAmount());
                holder.mTvUseCondition.setText("满" + item.getAmountCondition() + "使用");
            } else {
                holder.mTvFaceMoney.setText(item.getSale() + "");
                holder.tvSymbol.setText("升" + "(￥" + item.getAmount() + ")");
                holder.mTvUseCondition.setText("满" + item.getAmountCondition() + "升使用");
            }

            // Disabled coupons get the grey background and no selection icon, since image resource
            // 0 clears the image.
            if (!item.isEnabled()) {
                holder.mRlCoupon.setBackgroundResource(R.mipmap.coupon_disable_bg);
                holder.ivCouponSelect.setImageResource(0);
            } else {
                holder.mRlCoupon.setBackgroundResource(R.mipmap.oils_coupon_bg);
                if (item.isSelected()) {
                    holder.ivCouponSelect.setImageResource(R.mipmap.ic_coupon_select);
                } else {
                    holder.ivCouponSelect.setImageResource(R.mipmap.ic_coupon_unselect);
                }
            }

            holder.mRlCoupon.setOnClickListener(view -> {
                // Taps do nothing without a listener or when the coupon is disabled or not
                // effective.
                if (mOnCouponClickListener != null && item.isEnabled() && item.isEffective()) {
                    // Selecting first unselects and redraws every other selected coupon, keeping
                    // at most one selected, then marks this one and closes the dialog. Tapping the
                    // selected coupon only unselects it and keeps the dialog open. In both cases
                    // the listener gets the item and can read its new state from isSelected.
                    if (!item.isSelected()) {
                        int index = 0;
                        for (RefuelCouponBean bean : mDatas) {
                            if (bean.isSelected()) {
                                bean.setSelected(false);
                                notifyItemChanged(index);
                            }
                            // index tracks the loop position so the matching row is redrawn.
                            index++;
                        }
                        item.setSelected(true);
                        notifyItemChanged(position);
                        ChoiceCouponDialog.this.dismiss();
                    } else {
                        item.setSelected(false);
                        notifyItemChanged(position);
                    }

                    mOnCouponClickListener.onCouponClick(item);
                }
            });

            // 展开和恢复
            holder.ivArrow.setTag(null);
            // Rows are recycled, so the tag, rotation and range panel are reset on each bind;
            // otherwise a reused row could appear expanded for a different coupon.
            holder.ivArrow.setRotationX(0);
            holder.llUseRange.setVisibility(View.GONE);
            holder.ivArrow.setOnClickListener(v -> {
                // The tag holds the open state: null or false means closed, true means open.
                // Opening flips the arrow to 180 degrees around the X axis in 100 ms and shows the
                // range; closing turns it back to 0 and hides it.
                Object o = holder.ivArrow.getTag();
                if (o == null) {
                    holder.ivArrow.setTag(true);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(holder.ivArrow, "rotationX", 180);
                    animator.setDuration(100);
                    animator.start();
                    holder.llUseRange.setVisibility(View.VISIBLE);
                } else {
                    boolean isOpen = (boolean) holder.ivArrow.getTag();
                    if (isOpen) {
                        holder.ivArrow.setTag(false);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.ivArrow, "rotationX", 0);
                        animator.setDuration(100);
                        animator.start();
                        holder.llUseRange.setVisibility(View.GONE);
                    } else {
                        holder.ivArrow.setTag(true);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.ivArrow, "rotationX", 180);
                        animator.setDuration(100);
                        animator.start();
                        holder.llUseRange.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        /**
         * Holds the row's views, looked up once when the holder is created.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            private RelativeLayout mRlCoupon;
            private TextView mTvFaceMoney;
            private TextView mTvUseCondition;
            private TextView mTvCouponName;
            private TextView mTvUseOils;
            private TextView mTvUseTime;
            private ImageView ivCouponSelect;
            private ImageView ivArrow;
            private LinearLayout llUseRange;
            private TextView tvUseStations;
            private TextView tvSymbol;

            public ViewHolder(View itemView) {
                super(itemView);
                mRlCoupon = itemView.findViewById(R.id.rl_coupon);
                mTvFaceMoney = itemView.findViewById(R.id.coupon_tv_money);
                mTvUseCondition = itemView.findViewById(R.id.coupon_tv_use_condition);
                mTvCouponName = itemView.findViewById(R.id.coupon_tv_name);
                mTvUseOils = itemView.findViewById(R.id.coupon_tv_user_range);
                mTvUseTime = itemView.findViewById(R.id.coupon_tv_use_time);
                ivCouponSelect = itemView.findViewById(R.id.iv_coupon_select);
                ivArrow = itemView.findViewById(R.id.iv_coupon_use_range);
                llUseRange = itemView.findViewById(R.id.ll_use_range);
                tvUseStations = itemView.findViewById(R.id.tv_coupon_use_stations);
                tvSymbol = itemView.findViewById(R.id.tv_money_symbol);
            }
        }
    }

    /**
     * Callback for a tap on a usable coupon; it fires on both selecting and unselecting.
     */
    public interface OnCouponClickListener {

        void onCouponClick(RefuelCouponBean coupon);

    }

}

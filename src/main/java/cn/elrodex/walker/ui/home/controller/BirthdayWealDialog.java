/*
 * Shows a centred, cancellable birthday-gift dialog. The constructor sets the window style and
 * keeps the default display. getLayoutView inflates the content and keeps references to the
 * greeting text and the gift list. setBirthdayWeal fills both from a BirthdayWealBean, using the
 * references that getLayoutView assigns, so it has to run after the layout has been built. The
 * inner adapter binds each gift row and passes taps on type-3 gifts to the listener that
 * setBirthdayWeal stores, while the confirm button only dismisses the dialog.
 */
package cn.elrodex.walker.ui.home.controller;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.ui.home.model.BirthdayWealBean;
import cn.elrodex.walker.view.BaseDialog;

import java.util.List;

public class BirthdayWealDialog extends BaseDialog {

    private BirthdayWealAdapter mAdapter;
    private TextView tvCurrStation;
    private RecyclerView mRvBirthdayWeal;
    private BirthdayWealItemClickListener birthdayWealItemClickListener;
    /**
     * Default display, kept so setBirthdayWeal can size the gift list as a fraction of the screen.
     */
    private Display display;

    public BirthdayWealDialog(Context context) {
        super(context);
        setAnimationStyle(R.style.main_menu_animStyle);
        setGravity(Gravity.CENTER);
        // Back presses and taps outside both close the dialog; the confirm button wired in
        // getLayoutView is the other way out.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
       WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // The window wraps its content, so the dialog's size follows the list layout params chosen
        // in setBirthdayWeal.
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    protected View getLayoutView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_birthday_weal, null);
        tvCurrStation = view.findViewById(R.id.tv_birthday_title);
        mRvBirthdayWeal = view.findViewById(R.id.rv_birthday_weal);
        view.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dismiss();
        });
        return view;
    }

    public void setBirthdayWeal(BirthdayWealBean birthdayWealBean, BirthdayWealItemClickListener birthdayWealItemClickListener) {
        // Stored on the dialog, not the adapter, so each row's click handler reads whichever
        // listener is current at tap time.
        this.birthdayWealItemClickListener = birthdayWealItemClickListener;
        tvCurrStation.setText("亲爱的会员！"+birthdayWealBean.getStationName()+" 祝您生日快乐！心想事成！现已将以下生日福利发送至您的账户，期待您的光临！");
        List<BirthdayWealBean.ActivityGiftVOListBean> activityGiftVOList = birthdayWealBean.getActivityGiftVOList();
        // With a null gift list only the greeting changes; no layout manager or adapter is
        // attached.
        if (activityGiftVOList!=null){
            // More than five gifts fixes the list at 65% of the screen width and 45% of its height
            // so it scrolls inside the dialog; on a 1080x1920 display that is 702x864 px. Five or
            // fewer keep the 65% width and let the height wrap.
            if (birthdayWealBean.getActivityGiftVOList().size()>5){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (display.getWidth() * 0.65),
                        (int) (display.getHeight() * 0.45));
                mRvBirthdayWeal.setLayoutParams(layoutParams);
            }else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (display.getWidth() * 0.65),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mRvBirthdayWeal.setLayoutParams(layoutParams);
            }

            // A new layout manager and adapter are created on every call, so calling again
            // replaces the whole list. Change animations are then turned off so that rebinding a
            // row does not cross-fade.
            mRvBirthdayWeal.setLayoutManager(new LinearLayoutManager(mContext));
            ((SimpleItemAnimator) mRvBirthdayWeal.getItemAnimator()).setSupportsChangeAnimations(false);
            mRvBirthdayWeal.setAdapter(mAdapter = new BirthdayWealAdapter());
            mAdapter.setNewList(activityGiftVOList);
        }
    }

    /**
     * Binds ActivityGiftVOListBean items into rows whose layout and holder are supplied through
     * getLayoutId and getHolder.
     */
    public class BirthdayWealAdapter extends BaseAdapter<BirthdayWealBean.ActivityGiftVOListBean, BirthdayWealAdapter.ViewHolder> {

        @Override
        protected void convert(ViewHolder holder, BirthdayWealBean.ActivityGiftVOListBean item, int position) {
            // Types 1 and 3 show the count in its own label, so a count of 2 gives "X2". Every
            // other type appends it to the name as name + "+" + count and hides the count label.
            if (item.getPoolType()==1||item.getPoolType()==3){
                holder.mTvWelfareName.setText(item.getPoolName());
                holder.mTvWelfareNum.setVisibility(View.VISIBLE);
                holder.mTvWelfareNum.setText("X"+item.getSendPoolCount());
            }else{
                holder.mTvWelfareName.setText(item.getPoolName()+"+"+item.getSendPoolCount());
                holder.mTvWelfareNum.setVisibility(View.GONE);
            }
            // Only type 3 shows the arrow, which matches the rows that react to taps below.
            if (item.getPoolType()==3){
                holder.ivArrow.setVisibility(View.VISIBLE);
            }else{
                holder.ivArrow.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on other types do nothing, and a null listener is tolerated.
                    if (item.getPoolType()==3 && birthdayWealItemClickListener!=null){
                        birthdayWealItemClickListener.onItemClick(item.getForeignType(),item.getForeignKey());
                    }
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_birithday_weal;
        }

        @Override
        public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
            return new ViewHolder(v);
        }

        /**
         * Caches the name, count and arrow views once per inflated row so convert does not look
         * them up again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView mTvWelfareName, mTvWelfareNum;
            private ImageView ivArrow;

            public ViewHolder(View itemView) {
                super(itemView);
                mTvWelfareName = (TextView) itemView.findViewById(R.id.tv_welfare_name);
                mTvWelfareNum = (TextView) itemView.findViewById(R.id.tv_welfare_num);
                ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            }
        }
    }

    public interface BirthdayWealItemClickListener{
        void onItemClick(int foreignType,String foreignKey);
    }
}

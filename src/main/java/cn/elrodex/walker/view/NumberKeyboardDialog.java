/*
 * Bottom-sheet amount keypad that builds a number in a StringBuffer and reports the whole current
 * text to the caller's listener after every key or shortcut tap. A four-column grid offers preset
 * amounts 100, 200, 300 and 500; picking one replaces the text with that value. selIndex and
 * isClickShortcut record whether a preset is showing, so the next keypad tap can clear the
 * highlight and start fresh. The sure key reports once more and dismisses.
 */
package cn.elrodex.walker.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.adapter.SpaceItemDecoration;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NumberKeyboardDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private TextView mOne, mTwo, mThree, mfour, mFive, mSix, mSeven, mEight, mNine, mZero, mDecimal, mDelete, mSure;

    /**
     * Called from sure() with no null check, so the constructor must be given a non-null listener.
     */
    private OnKeyBoardClickListener mOnKeyBoardClickListener;

    /**
     * Holds the amount typed so far; it starts empty and is assigned only in init().
     */
    private StringBuffer stringBuffer;


    /**
     * 油价RecyclerView
     */
    private RecyclerView mPriceRecyclerView;
    private BaseRecyclerAdapter mPriceAdapter;
    /**
     * True right after a preset tap, so the next digit or decimal key discards the preset text
     * instead of appending to it.
     */
    private boolean isClickShortcut = false;

    // 油价的选中项位置
    private int selIndex = -1;

    public interface OnKeyBoardClickListener {
        void OnKeyBoardClick(String content);
    }

    public NumberKeyboardDialog(Context context, int themeResId, OnKeyBoardClickListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.mOnKeyBoardClickListener = listener;
        init();
        setting();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.layout_keyboard, null);
        mPriceRecyclerView = view.findViewById(R.id.rv_price);
        mOne = view.findViewById(R.id.keyboard_tv_1);
        mTwo = view.findViewById(R.id.keyboard_tv_2);
        mThree = view.findViewById(R.id.keyboard_tv_3);
        mfour = view.findViewById(R.id.keyboard_tv_4);
        mFive = view.findViewById(R.id.keyboard_tv_5);
        mSix = view.findViewById(R.id.keyboard_tv_6);
        mSeven = view.findViewById(R.id.keyboard_tv_7);
        mEight = view.findViewById(R.id.keyboard_tv_8);
        mNine = view.findViewById(R.id.keyboard_tv_9);
        mZero = view.findViewById(R.id.keyboard_tv_0);
        mDecimal = view.findViewById(R.id.keyboard_tv_decimal);
        mDelete = view.findViewById(R.id.keyboard_tv_delete);
        mSure = view.findViewById(R.id.keyboard_tv_sure);

        mOne.setOnClickListener(this);
        mTwo.setOnClickListener(this);
        mThree.setOnClickListener(this);
        mfour.setOnClickListener(this);
        mFive.setOnClickListener(this);
        mSix.setOnClickListener(this);
        mSeven.setOnClickListener(this);
        mEight.setOnClickListener(this);
        mNine.setOnClickListener(this);
        mZero.setOnClickListener(this);
        mDecimal.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mSure.setOnClickListener(this);

        List<Integer> mPriceList = new ArrayList<>();
        // Preset amounts, shown in this order, one per cell of the four-column grid.
        Collections.addAll(mPriceList, 100, 200, 300, 500);
        setDataToPriceAdapter(mPriceList);

        if (stringBuffer == null) {
            stringBuffer = new StringBuffer();
        }
        setContentView(view);
    }


    private void setting() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // 透明背景
        window.setBackgroundDrawable(new ColorDrawable(0));
        // 宽度铺满，高度自适应
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void setDataToPriceAdapter(List<Integer> mPriceList) {
        mPriceAdapter = new BaseRecyclerAdapter<Integer>(getContext(), mPriceList, R.layout.item_oilprice_choice) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                TextView tvPrice = (TextView) helper.getView(R.id.item_menu_oil_price);
                int position = helper.getLayoutPosition();
                // 选中效果
                if (selIndex == position && selIndex != -1) {
                    tvPrice.setBackgroundResource(R.drawable.shape_oil_gun_selected_bg);
                } else {
                    tvPrice.setBackgroundResource(R.drawable.shape_oil_gun_normal_bg);
                }
                tvPrice.setText(item + "");

            }
        };
        // 关闭 item 的变化动画
        ((SimpleItemAnimator) mPriceRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mPriceRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mPriceRecyclerView.addItemDecoration(new SpaceItemDecoration(15, 4, mContext));
        mPriceRecyclerView.setAdapter(mPriceAdapter);

        mPriceAdapter.setOnRecyclerItemClickListener((view, position) -> {
            // Tapping a new preset clears the text and sets it to that amount, e.g. tapping 300
            // gives "300"; tapping the selected preset again clears both text and selection, so
            // the listener receives an empty string.
            if (stringBuffer != null && stringBuffer.length() > 0) {
                stringBuffer.delete(0, stringBuffer.length());
            }
            if (selIndex != position) {
                selIndex = position;
                stringBuffer.append("" + mPriceAdapter.getItem(position));
            } else {
                selIndex = -1;
            }
            // Rebinding every cell moves the highlight; isClickShortcut then makes the next keypad
            // digit start a new amount.
            mPriceAdapter.notifyDataSetChanged();
            isClickShortcut = true;
            sure();
        });

    }


    @Override
    public void onClick(View view) {
        // Every key other than delete and sure, including the decimal key, falls to default and
        // appends the TextView's own label, so the layout's key labels must be exactly the digits
        // and ".".
        switch (view.getId()) {
            case R.id.keyboard_tv_delete:
                // 如果选中油价先重置
                if (selIndex != -1) {
                    selIndex = -1;
                    mPriceAdapter.notifyDataSetChanged();
                }


                if (stringBuffer != null && stringBuffer.length() > 0) {
                    // Removes only the last character; deleting from empty just reports the empty
                    // text again.
                    stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                }
                sure();
                break;
            case R.id.keyboard_tv_sure:
                // Reports the final text before closing, so the listener sees it even if nothing
                // changed since the last key.
                sure();
                dismiss();
                break;
            default:

                // 如果选中油价先重置
                if (selIndex != -1) {
                    selIndex = -1;
                    mPriceAdapter.notifyDataSetChanged();
                }

                // After a preset tap, the first keypad key starts a new amount: tapping 7 after
                // 300 gives "7", not "3007".
                if (isClickShortcut) {
                    isClickShortcut = false;
                    if (stringBuffer != null && stringBuffer.length() > 0) {
                        stringBuffer.delete(0, stringBuffer.length());
                    }
                }
                if (view instanceof TextView) {
                    String string = ((TextView) view).getText().toString();
                    String money = stringBuffer.toString();

                    //已有小数点时不再输入小数点
                    //输入为空时，首位输入点则补0
                    if (string.equals(".") && money.contains(".")) {
                        // 忽略重复的小数点
                    } else if (string.equals(".") && TextUtils.isEmpty(money)) {
                        // A leading decimal point becomes "0.", so "." on empty input gives "0.".
                        stringBuffer.append("0" + string);
                    } else if (money.contains(".")) {
                        //小数点后最多两位
                        if ((money.split("\\.").length != 2 || money.split("\\.")[1].length() != 2)
                                && stringBuffer != null && stringBuffer.length() < 12) {
                            // Appends while the fraction is not yet two digits and the text is
                            // under 12 characters: "12." splits to ["12"] and accepts a digit,
                            // "12.5" accepts one to become "12.53", and "12.53" rejects further
                            // digits.
                            stringBuffer.append(string);
                        }
                    } else if (stringBuffer != null && stringBuffer.length() < 12) {
                        // Without a decimal point, digits are added until the text reaches 12
                        // characters.
                        stringBuffer.append(string);
                    }
                }
                sure();
                break;
        }
    }

    private void sure() {
        String content = stringBuffer.toString();
        mOnKeyBoardClickListener.OnKeyBoardClick(content);
    }

}

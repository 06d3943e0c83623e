/*
 * Shows a numeric keypad in a popup for entering an amount, with a row of four preset amounts
 * above the keys. Typed characters build up in stringBuffer. After every key or preset tap, sure()
 * passes the whole current text to the listener, so the caller always sees the live value rather
 * than single keystrokes. Preset taps and key taps share selIndex and isClickShortcut: a preset
 * replaces the buffer and marks itself selected, and the next digit or decimal key clears that
 * selection and starts a new value.
 */
package cn.elrodex.walker.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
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

public class NumberKeyboardPopup extends PopupWindow implements View.OnClickListener {
    private RecyclerView mPriceRecyclerView;
    private BaseRecyclerAdapter mPriceAdapter;
    private TextView mOne, mTwo, mThree, mfour, mFive, mSix, mSeven, mEight, mNine, mZero, mDecimal, mDelete, mSure;
    /**
     * Current amount text; it is created in init and never replaced, only emptied or trimmed.
     */
    private StringBuffer stringBuffer;
    /**
     * Set when the buffer content came from a preset, so the next digit or decimal key starts from
     * an empty buffer instead of appending to the preset value; only that key branch resets it.
     */
    private boolean isClickShortcut = false;
    /**
     * Adapter position of the highlighted preset, or -1 when none is highlighted.
     */
    private int selIndex = -1;
    private Context mContext;
    private OnKeyBoardClickListener mOnKeyBoardClickListener;

    public NumberKeyboardPopup(Context context, OnKeyBoardClickListener onKeyBoardClickListener) {
        super(context);
        this.mContext = context;
        this.mOnKeyBoardClickListener = onKeyBoardClickListener;
        init();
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
        // Preset amounts for a 4-column grid, so all four sit in one row in list order.
        Collections.addAll(mPriceList, 100, 200, 300, 500);
        setDataToPriceAdapter(mPriceList);

        if (stringBuffer == null) {
            stringBuffer = new StringBuffer();
        }
        setContentView(view);
        setting();
    }

    private void setting() {
        //设置popupWindow宽高
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 可触
        setOutsideTouchable(true);
        setTouchable(true);
        // 设置背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * @param view 传view 让popwindow与view宽度一样
     */
    public void show(View view) {
        // The popup takes the anchor's current width, so the anchor must already be laid out,
        // since getWidth() is 0 before layout; the y offset of -10 lifts the popup 10 pixels so it
        // slightly overlaps the anchor's bottom edge.
        int width = view.getWidth();
        setWidth(width);
        showAsDropDown(view, 0, -10);
    }

    //设置数据适配器
    private void setDataToPriceAdapter(List<Integer> mPriceList) {
        mPriceAdapter = new BaseRecyclerAdapter<Integer>(mContext, mPriceList, R.layout.item_oilprice_choice) {
            @Override
            protected void convert(BaseViewHolder holder, Integer item) {
                TextView tvPrice = (TextView) holder.getView(R.id.item_menu_oil_price);
                int position = holder.getLayoutPosition();
                // Only the cell at selIndex gets the selected background and every other cell is
                // reset to normal, which matters because bound views are reused.
                if (selIndex == position && selIndex != -1) {
                    tvPrice.setBackgroundResource(R.drawable.shape_oil_gun_selected_bg);
                } else {
                    tvPrice.setBackgroundResource(R.drawable.shape_oil_gun_normal_bg);
                }
                tvPrice.setText(item + "");
            }
        };
        ((SimpleItemAnimator) mPriceRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mPriceRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mPriceRecyclerView.addItemDecoration(new SpaceItemDecoration(15, 4, mContext));
        mPriceRecyclerView.setAdapter(mPriceAdapter);
        mPriceAdapter.setOnRecyclerItemClickListener((view, position) -> {
            // A preset tap always empties the buffer first. Tapping a new preset loads its value,
            // e.g. tapping 300 gives "300"; tapping the already selected preset deselects it and
            // leaves the buffer empty, so the listener receives "".
            if (stringBuffer != null && stringBuffer.length() > 0) {
                stringBuffer.delete(0, stringBuffer.length());
            }
            if (selIndex != position) {
                selIndex = position;
                stringBuffer.append(mPriceAdapter.getItem(position)+"");
            } else {
                selIndex = -1;
            }
            // Full rebind so both the previously and the newly highlighted cells are redrawn.
            mPriceAdapter.notifyDataSetChanged();
            isClickShortcut = true;
            sure();
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Delete drops any preset highlight and removes one trailing character, e.g. "12.5"
            // becomes "12."; on an empty buffer it only reports the empty text again.
            case R.id.keyboard_tv_delete:
                if (selIndex != -1) {
                    selIndex = -1;
                    mPriceAdapter.notifyDataSetChanged();
                }
                if (stringBuffer != null && stringBuffer.length() > 0) {
                    stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                }
                sure();
                break;
            // Confirm pushes the final text once more and then closes the popup.
            case R.id.keyboard_tv_sure:
                sure();
                dismiss();
                break;
            default:
                // The ten digit keys and the decimal key land here, and each key's label text is
                // the character that gets appended.
                if (selIndex != -1) {
                    selIndex = -1;
                    mPriceAdapter.notifyDataSetChanged();
                }
                // The first key after a preset discards the preset value, e.g. after choosing 200,
                // pressing 5 gives "5" rather than "2005".
                if (isClickShortcut) {
                    isClickShortcut = false;
                    if (stringBuffer != null && stringBuffer.length() > 0) {
                        stringBuffer.delete(0, stringBuffer.length());
                    }
                }
                if (view instanceof TextView) {
                    String num = ((TextView) view).getText().toString();
                    String money = stringBuffer.toString();
                    // Rules are checked in order: a second point is ignored; a point on an empty
                    // buffer becomes "0."; once two digits follow the point, more input is
                    // ignored; otherwise the character is appended while the buffer holds fewer
                    // than 12 characters, the point included.
                    if (num.equals(".") && money.contains(".")) {
                        // 已有小数点，忽略
                    } else if (num.equals(".") && TextUtils.isEmpty(money)) {
                        stringBuffer.append("0" + num);
                    } else if (money.contains(".") && money.split("\\.").length == 2 && money.split("\\.")[1].length() == 2) {
                        // 最多两位小数，忽略
                    } else {
                        if (stringBuffer != null && stringBuffer.length() < 12) {
                            stringBuffer.append(num);
                        }
                    }
                }
                sure();
                break;
        }
    }

    /**
     * The listener from the constructor is called without a null check, so it must not be null.
     */
    private void sure() {
        String content = stringBuffer.toString();
        mOnKeyBoardClickListener.OnKeyBoardClick(content);
    }


    public interface OnKeyBoardClickListener {
        void OnKeyBoardClick(String content);
    }
}

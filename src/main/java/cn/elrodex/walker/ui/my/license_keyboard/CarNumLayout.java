/*
 * Lays out a horizontal row: a province TextView that starts at 京, then an EditText that takes the
 * remaining width. The edit text is single-line, upper-cases letters and holds at most 7
 * characters. The getters hand both views out so that another class can drive them, for example
 * with a custom keyboard.
 */
package cn.elrodex.walker.ui.my.license_keyboard;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Plate input: the province in front, then the plate's letters and digits.
 */
public class CarNumLayout extends LinearLayout {

    private final TextView mProvinceTv;
    private final EditText mEditText;

    public CarNumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mProvinceTv = new TextView(context);
        mProvinceTv.setText("京");
        mProvinceTv.setTextSize(16);
        mProvinceTv.setPadding(0, 0, 24, 0);
        mEditText = new EditText(context);
        mEditText.setHint("请输入车牌号");
        mEditText.setTextSize(16);
        mEditText.setSingleLine();
        // AllCaps runs before LengthFilter, so letters are upper-cased and then cut to 7: pasting
        // "ab12345x" becomes "AB12345X", which is then kept as "AB12345".
        mEditText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(7)});
        addView(mProvinceTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A width of 0 with weight 1 lets the field fill whatever space the province view leaves.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public EditText getEditTextView() {
        return mEditText;
    }

    public TextView getProvinceChoiceTv() {
        return mProvinceTv;
    }

    public void setEditTextFocus() {
        mEditText.requestFocus();
    }
}

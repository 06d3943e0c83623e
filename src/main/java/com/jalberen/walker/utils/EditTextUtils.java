package com.jalberen.walker.utils;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

/**
 * Input rules for EditTexts.
 */
public class EditTextUtils {

    /** Letters, digits and CJK only: no spaces, symbols or emoji. */
    public static void setEditTextInhibitInputSpaChat(EditText editText) {
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) ->
                source.toString().replaceAll("[^\\p{L}\\p{N}]", "")});
    }

    /** A money amount: digits with at most two decimals. */
    public static void setEditTextPrice(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
        }});
    }
}

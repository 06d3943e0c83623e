// Stand-in for the PassGuard secure password field: an EditText on the system keyboard, no encryption.
package cn.passguard;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.pisgah.common.util.Md5Encrypt;

public class PassGuardEdit extends EditText {

    /** Key order of the PassGuard keyboard: shuffled on each press. */
    public static final int KEY_CHAOS_PRESS_KEY = 2;

    private static String license;

    private String cipherKey, publicKey, eccKey;
    private boolean encrypt, numberPad, buttonPress;
    private int maxLength, reorder;
    private String inputRegex;

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Kept as given; nothing here checks it. */
    public static void setLicense(String value) {
        license = value;
    }

    public void setCipherKey(String key) {
        cipherKey = key;
    }

    public void setPublicKey(String key) {
        publicKey = key;
    }

    public void setEccKey(String key) {
        eccKey = key;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void useNumberPad(boolean numberPad) {
        this.numberPad = numberPad;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /** Pressed-key popup of the PassGuard keyboard; the system keyboard has its own. */
    public void setButtonPress(boolean buttonPress) {
        this.buttonPress = buttonPress;
    }

    public void setReorder(int reorder) {
        this.reorder = reorder;
    }

    public void setInputRegex(String regex) {
        inputRegex = regex;
    }

    /** Applies the options set before: hidden input, number pad, length and allowed characters. */
    public void initPassGuardKeyBoard() {
        setInputType(numberPad ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        InputFilter chars = (source, start, end, dest, dstart, dend) -> {
            if (inputRegex == null) return null;
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                String c = String.valueOf(source.charAt(i));
                if (c.matches(inputRegex)) kept.append(c);
            }
            return kept.length() == end - start ? null : kept;
        };
        setFilters(maxLength > 0 ? new InputFilter[]{chars, new InputFilter.LengthFilter(maxLength)} : new InputFilter[]{chars});
    }

    /** MD5 of the entered text. */
    public String getMD5() {
        return Md5Encrypt.md5(getText().toString());
    }
}

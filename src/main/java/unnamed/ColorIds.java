/*
 * Copies the module's R.color ids into one class, so code in this package can refer to them as
 * ColorIds fields.
 */
package unnamed;

import com.alvoria.R;

/** The SDK's colours. */
public class ColorIds {
    public static final int c_4d4d4d = R.color.c_4d4d4d;
    public static final int c_666666 = R.color.c_666666;
    public static final int c_BB1E23 = R.color.c_BB1E23;
    public static final int c_c4291e = R.color.c_c4291e;
    public static final int c_ffffff = R.color.c_ffffff;
}

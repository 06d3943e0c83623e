/*
 * Copies the module's R.drawable ids into one class, so code in this package can refer to them as
 * DrawableIds fields.
 */
package unnamed;

import com.alvoria.R;

/** The SDK's drawables. */
public class DrawableIds {
    public static final int icon_kq_red = R.drawable.icon_kq_red;
    public static final int icon_kq_while = R.drawable.icon_kq_while;
    public static final int shape_small_label_button = R.drawable.shape_small_label_button;
    public static final int shape_small_label_button_red = R.drawable.shape_small_label_button_red;
}

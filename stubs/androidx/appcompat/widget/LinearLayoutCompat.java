// Stands in for androidx.appcompat (LinearLayoutCompat).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends LinearLayout; the library class is a ViewGroup of its own.
 */
public class LinearLayoutCompat extends android.widget.LinearLayout {

    public LinearLayoutCompat(Context context) {
        super(context);
    }

    public LinearLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

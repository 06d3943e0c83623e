// Stands in for androidx.constraintlayout (ConstraintLayout).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FrameLayout, so constraint attributes are ignored; the library lays children out by them.
 */
public class ConstraintLayout extends android.widget.FrameLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

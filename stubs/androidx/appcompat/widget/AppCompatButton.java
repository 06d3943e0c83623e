// Stands in for androidx.appcompat (AppCompatButton).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A plain Button, without appcompat tinting.
 */
public class AppCompatButton extends android.widget.Button {

    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

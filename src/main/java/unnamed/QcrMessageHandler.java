package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alvoria.activity.JK_CreateBusinessQCRActivity;

/** The shelf code screen's main-thread handler; the screen posts nothing to it yet. */
public class QcrMessageHandler extends Handler {

    public QcrMessageHandler(JK_CreateBusinessQCRActivity activity) {
        super(Looper.getMainLooper());
    }
}

package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A screen's loading dialog on the main thread: message 2 shows it, 1 dismisses it; others go to onOther. */
public abstract class DialogHandler extends Handler {

    DialogHandler() {
        super(Looper.getMainLooper());
    }

    abstract Dialog dialog();

    void onOther(Message msg) {
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            dialog().show();
        } else if (msg.what == 1) {
            dialog().dismiss();
        } else {
            onOther(msg);
        }
    }
}

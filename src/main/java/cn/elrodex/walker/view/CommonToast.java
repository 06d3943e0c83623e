/*
 * Process-wide singleton that shows short custom-layout toasts through the application context,
 * reusing one Toast object across calls. Each call inflates a fresh view holding the message; the
 * first call also creates the Toast and sets its position and duration, while later calls only
 * swap in the new view.
 */
package cn.elrodex.walker.view;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.elrodex.walker.AppApplication;
import cn.elrodex.walker.R;

public class CommonToast {
    Toast toastStart = null;


    private static final CommonToast single = new CommonToast();

    private CommonToast() {
    }

    public static CommonToast getInstance() {
        return single;
    }

    public void showToast(String msg) {
        View toastRoot = LayoutInflater.from(AppApplication.Companion.getAppApplication()).inflate(R.layout.view_commen_toast, null);
        TextView mTextView = toastRoot.findViewById(R.id.message);
        mTextView.setText(msg);

        if (toastStart != null) {
            toastStart.setView(toastRoot);
            mTextView.setText(msg);
        } else {
            toastStart = new Toast(AppApplication.Companion.getAppApplication());

            WindowManager wm = (WindowManager) AppApplication.Companion.getAppApplication().getSystemService(Context.WINDOW_SERVICE);
            if (null == wm) return;
            Display d = wm.getDefaultDisplay();
            if (null == d) return;
            int height = d.getHeight();
            // Centred, then pushed down a third of the screen height, e.g. a 1920 px tall display
            // gives a 640 px offset.
            toastStart.setGravity(Gravity.CENTER, 0, height / 3);
            toastStart.setDuration(Toast.LENGTH_SHORT);
            toastStart.setView(toastRoot);
        }

        toastStart.show();
    }

}

/*
 * Success and error are handled alike: the raw result string goes into a short toast and the
 * action code is ignored, so no reply here changes the screen's state.
 */
package unnamed;

import android.widget.Toast;

import com.alvoria.Main1Activity;
import com.alvoria.openapi.IListener;

/** The demo screen's user info call: shows what came back. */
public class MainApiCallback implements IListener {

    private final Main1Activity activity;

    public MainApiCallback(Main1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int action) {
        Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String result, int action) {
        Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Drives the app under Robolectric one screen at a time. Each intent becomes an activity that is
 * set up, then the main looper is advanced tick by tick while real time passes for background
 * threads. The next intent that gets started becomes the next screen. The print method dumps
 * dialogs and screens as an indented view tree.
 */
package cn.elrodex.walker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start: opens the launcher activity from the manifest (or the activity named by -Dstart.activity, with
 * -Dstart.extras=key=value,...), lets its looper and timers run, follows each activity it starts and prints
 * every screen it reaches; it accepts the agreement dialog as a user would. Run it through README's start command, with the stand-in server up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The permissions the manifest requests are granted up front, so permission checks pass.
        Application app = RuntimeEnvironment.getApplication();
        // the device has granted what the manifest asks for
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent;
        String name = System.getProperty("start.activity");
        if (name == null || name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // The first activity that matches the launcher intent is used.
            ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
            intent = main.setClassName(app, info.activityInfo.name);
        } else {
            intent = new Intent().setClassName(app, name);
            String extras = System.getProperty("start.extras", "");
            // Each comma-separated pair splits at its first '='. For example, a=1,b=x=y gives a
            // the value "1" and b the value "x=y", all as strings. Pairs with no '=' or an empty
            // key are skipped.
            for (String pair : extras.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // This is kept across screens, so the same dialog is printed and tapped only once even
        // while it is still the latest one.
        Dialog shown = null;
        // At most ten activities are followed, which also ends any chain of screens that keep
        // starting one another.
        for (int step = 0; step < 10 && intent != null; step++) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            Activity activity = controller.get();
            intent = null;
            for (int tick = 0; tick < 200 && intent == null; tick++) {
                // The real sleep lets background threads deliver their replies. idleFor then moves
                // the main looper's clock on by 100 ms and runs due messages and timers. Over 200
                // ticks this gives a screen about 10 s of real time and 20 s of looper time.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog != shown && dialog.isShowing()) {
                    shown = dialog;
                    System.out.println("== dialog on " + activity.getClass().getSimpleName());
                    print(dialog.getWindow().getDecorView(), "  ");
                    View agree = dialog.findViewById(R.id.bt_sure);
                    if (agree != null) {
                        System.out.println("  (the start taps " + ((TextView) agree).getText() + ")");
                        agree.performClick();
                    }
                }
                intent = shadowOf(activity).getNextStartedActivity();
                // This catches activities started through the application context rather than
                // through the activity.
                if (intent == null) intent = shadowOf(app).getNextStartedActivity();
                // An intent with no component targets another app. It is reported and dropped, and
                // the wait on this screen goes on.
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("== outside the app: " + intent);
                    intent = null;
                }
                // The screen is printed once, either when it hands over to another screen or on
                // its last tick.
                if (tick == 199 || intent != null) {
                    System.out.println("== screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
                    print(activity.getWindow().getDecorView(), "  ");
                }
            }
        }
    }

    private static void print(View view, String indent) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // Ids with no resource entry, such as generated ones, throw here and are left
                // unnamed.
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an id nor text are not printed, but their children are still walked,
        // one indent level deeper.
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}

/*
 * Asks the server for the newest version code and compares it with the installed build's code.
 * When the server's code is higher, a dialog offers the update, and its confirm button opens the
 * market search screen. check marks the shared instance as having asked, sends a type "1" request
 * on an IO thread and handles the reply on the main thread. With showResult false, the callbacks
 * here show nothing unless a newer version is found.
 */
package cn.elrodex.walker.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.main.HttpManager;
import cn.elrodex.walker.model.VersionRequest;
import cn.elrodex.walker.model.VersionResultBean;
import cn.elrodex.walker.ui.main.IMainHttpAPI;
import cn.elrodex.walker.ui.my.controller.SearchAppMarketActivity;
import cn.elrodex.walker.view.UpLoadAlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server for the latest release and offers the update when it is newer than this build.
 */
public class VersionUtil {

    /**
     * Created lazily and reused, so checkedVerByNet keeps its value across calls within one run.
     */
    private static VersionUtil sInstance;

    /**
     * Set once this run has asked the server.
     */
    public boolean checkedVerByNet;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static VersionUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VersionUtil();
        }
        return sInstance;
    }

    /**
     * showResult: the user asked, so the wait, "up to date" and failures are shown too.
     */
    public static void check(final Context context, final boolean showResult) {
        // Set before the request is sent, so it stays true even if the request later fails.
        getInstance(context).checkedVerByNet = true;
        VersionRequest request = new VersionRequest();
        request.setType("1");
        HttpManager.Companion.getRequest(IMainHttpAPI.class).versionCheck(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<VersionResultBean>(context, showResult) {
                    @Override
                    public void onSuccess(VersionResultBean bean) {
                        // Compares the codes as integers. A server code of 120 against an
                        // installed 118 opens the dialog. An equal or lower code, or a null bean,
                        // falls through to the up-to-date toast, shown only when showResult is
                        // true.
                        if (bean != null && Integer.parseInt(bean.getVersionCode()) > getVersionCode(context)) {
                            showUpdate(context);
                        } else if (showResult) {
                            ToastUitl.showShort("已是最新版本");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Failure messages are shown only for checks the user started; background
                        // checks fail silently here.
                        if (showResult) {
                            ToastUitl.showShort(msg);
                        }
                    }
                });
    }

    private static void showUpdate(final Context context) {
        // Kept in a final local so the confirm lambda can dismiss the dialog before starting the
        // market screen.
        final UpLoadAlertDialog dialog = new UpLoadAlertDialog(context).builder();
        dialog.setMsg("发现新版本，请前往应用市场更新")
                .setPositiveButton("立即更新", v -> {
                    dialog.dismiss();
                    context.startActivity(new Intent(context, SearchAppMarketActivity.class));
                })
                .setNegativeButton("取消", v -> {
                })
                .show();
    }

    /**
     * Returns the installed build's version code, or 0 if the package lookup fails; with 0, any
     * positive server code counts as newer.
     */
    private static long getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

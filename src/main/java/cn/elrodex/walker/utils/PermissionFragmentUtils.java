/*
 * Checks the permissions first and reports granted at once when all of them are held. Otherwise it
 * finds or adds a tagged, invisible child fragment of the caller's fragment, gives it the listener
 * and makes it ask. The system's answer comes back to that child, which reports granted only when
 * every permission was granted.
 */
package cn.elrodex.walker.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Asks for permissions from within a fragment: a headless child fragment receives the answer and
 * reports it to the listener.
 */
public class PermissionFragmentUtils extends Fragment {

    private static final String TAG = "permission_fragment_tag";
    private static final int REQUEST_CODE = 0x1003;

    private OnPermissionListener mListener;

    public interface OnPermissionListener {
        void onGranted();

        void onDenied();
    }

    public static void request(Context context, Fragment fragment, String[] permissions, OnPermissionListener listener) {
        if (isGranted(context, permissions)) {
            listener.onGranted();
            return;
        }
        FragmentManager manager = fragment.getChildFragmentManager();
        PermissionFragmentUtils requester = (PermissionFragmentUtils) manager.findFragmentByTag(TAG);
        if (requester == null) {
            requester = new PermissionFragmentUtils();
            manager.beginTransaction().add(requester, TAG).commit();
            // Runs the add now so the new fragment is attached before requestPermissions, which
            // throws on a fragment that is not yet attached.
            manager.executePendingTransactions();
        }
        // Each call replaces the listener, so only the latest request's listener hears back.
        requester.mListener = listener;
        requester.requestPermissions(permissions, REQUEST_CODE);
    }

    private static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A requester recreated by the system has no listener, so its answer is dropped.
        if (requestCode != REQUEST_CODE || mListener == null) {
            return;
        }
        // An empty result means the request was interrupted, which is reported as denied.
        if (grantResults.length == 0) {
            mListener.onDenied();
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                mListener.onDenied();
                return;
            }
        }
        mListener.onGranted();
    }
}

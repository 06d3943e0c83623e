/*
 * Runs runtime permission requests through a fragment attached to the caller's activity, so that
 * the fragment receives the permission and settings results. request finds or adds that fragment
 * and stores the activity, the permissions and the listener in static fields. It then either
 * reports onGranted at once or asks the system. When a denial includes a permission the user can
 * no longer be asked about, a non-cancelable dialog lists the missing permissions and can open the
 * app's settings page. Returning from settings rechecks the list and either reports success or
 * shows the dialog again. Because the state is static, each new request replaces the listener and
 * permissions of any earlier one.
 */
package cn.elrodex.walker.utils;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * It is added with a tag but no container view, and it must stay attached under VALUE_STRING_TAG
 * for the results to reach it.
 */
public class PermissionUtils extends Fragment {

    //权限请求的Tag
    private final static String VALUE_STRING_TAG = "permission_tag";

    //权限请求的Code
    private final static int VALUE_INT_PERMISSION_REQUEST_CODE = 0x1001;

    //设置权限请求的Code
    private final static int VALUE_INT_SETTING_PERMISSION_REQUEST_CODE = 0x1002;

    //获取权限的回调接口
    private static OnPermissionListener mOnPermissionListener;

    //AlertDialog
    private AlertDialog dialog;

    //权限集合 用户设置权限后提醒哪些权限未开启
    private static String[] mPermissions;

    //Activity
    private static FragmentActivity mFragmentActivity;

    //获取权限结果的接口回调
    public interface OnPermissionListener {
        //获取权限成功
        void onGranted();
        //获取权限失败
        void onDenied();
    }

    /**
     * This writes the static field, so every instance shares one listener and the latest request
     * replaces it.
     */
    public void setOnPermissionListener(OnPermissionListener onPermissionListener) {
        mOnPermissionListener = onPermissionListener;
    }

    /**
     * 申请权限
     * 注意：在设置的权限监听接口中接受申请成功与失败的回调
     *
     * @param fragmentActivity
     * @param permissions 申请的权限
     * @param listener 申请权限结果返回
     */
    public static void request(FragmentActivity fragmentActivity, String[] permissions, final OnPermissionListener listener) {
        PermissionUtils permissionUtils;
        // The activity is stored before any check because checkPermissions, the dialog and the
        // settings intent all read this static field.
        mFragmentActivity = fragmentActivity;
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();

        // An attached fragment under the same tag is reused; the cast below assumes any fragment
        // under this tag is a PermissionUtils.
        Fragment tagFragment = manager.findFragmentByTag(VALUE_STRING_TAG);
        if (tagFragment == null) {
            permissionUtils = new PermissionUtils();
            manager.beginTransaction().add(permissionUtils, VALUE_STRING_TAG).commit();
            // The add runs right away so the new fragment is attached before requestPermissions is
            // called on it.
            manager.executePendingTransactions();
        } else {
            permissionUtils = (PermissionUtils) tagFragment;
        }
        permissionUtils.setOnPermissionListener(listener);
        requestPermissions(permissionUtils, permissions);
    }

    /**
     * 申请权限
     *
     * @param permissions
     * @param permissionUtils
     */
    private static void requestPermissions(PermissionUtils permissionUtils, String... permissions) {
        // The list is kept so that the result handling, the dialog text and the settings recheck
        // all work on the same permissions.
        mPermissions = permissions;
        // Below Android 6.0 permissions are granted at install, so the listener is told granted
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The system prompt is skipped only when every permission is already granted; one
            // missing permission sends the whole list to the request.
            if (checkPermissions(mPermissions)) {
                //权限已经有了
                mOnPermissionListener.onGranted();
            } else {
                //申请权限
                permissionUtils.requestPermissions(mPermissions, VALUE_INT_PERMISSION_REQUEST_CODE);
            }
        } else {
            //手机系统低于6.0，6.0以下权限默认有
            mOnPermissionListener.onGranted();
        }
    }

    /**
     * 检查权限
     *
     * @param permissions
     */
    private static boolean checkPermissions(String... permissions) {
        for (String permission : permissions) {
            // Returns false at the first permission that is not granted; an empty list returns
            // true.
            if (ContextCompat.checkSelfPermission(mFragmentActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results carrying any other request code are ignored.
        if (requestCode == VALUE_INT_PERMISSION_REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isGrantAll = grantResults.length > 0;
            // An empty grantResults (an interrupted request) counts as a denial.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isGrantAll = false;
                    break;
                }
            }

            if (isGrantAll) {
                //同意权限
                mOnPermissionListener.onGranted();
            } else {
                //拒绝权限，检测是否点击不再提醒
                boolean isShouldShowRequest = false;
                // permissions and grantResults are parallel arrays, so index i refers to the same
                // permission in both.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // A false here for a denied permission is taken to mean further prompts
                        // are off, and one such permission is enough to show the settings dialog
                        // instead of calling onDenied.
                        boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[i]);
                        if (!showRequestPermission) {
                            isShouldShowRequest = true;
                            break;
                        }
                    }
                }

                if (isShouldShowRequest) {
                    showDialogTipUserGoToAppSetting();
                } else {
                    //拒绝权限
                    mOnPermissionListener.onDenied();
                }
            }
        }
    }

    /**
     * 提示用户设置权限
     */
    private void showDialogTipUserGoToAppSetting() {
        // The field keeps the latest dialog so onActivityResult can dismiss it. Because the dialog
        // is not cancelable, the user must press a button.
        dialog = new AlertDialog.Builder(mFragmentActivity)
                .setTitle("权限不可用")
                .setMessage(getNoCheckPermissions())
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //拒绝权限
                        mOnPermissionListener.onDenied();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 获取没有被获取到的权限
     */
    private static String getNoCheckPermissions() {
        // When no list has been stored, the dialog message is empty.
        if (mPermissions == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (String permission : mPermissions) {
            // Only the four location and storage permissions produce a line; any other missing
            // permission adds nothing, but the closing instruction is always appended. For
            // example, with fine location and camera both missing, the text is the fine-location
            // line, a blank line and then the instruction.
            if (ContextCompat.checkSelfPermission(mFragmentActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                    stringBuffer.append("定位权限：ACCESS_FINE_LOCATION");
                    stringBuffer.append("\n");
                } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                    stringBuffer.append("定位权限：ACCESS_COARSE_LOCATION");
                    stringBuffer.append("\n");
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    stringBuffer.append("文件存储：WRITE_EXTERNAL_STORAGE");
                    stringBuffer.append("\n");
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                    stringBuffer.append("文件存储：READ_EXTERNAL_STORAGE");
                    stringBuffer.append("\n");
                }
            }
        }
        stringBuffer.append("\n");
        stringBuffer.append("请在-应用设置-权限-允许权限");
        return stringBuffer.toString();
    }

    /**
     * 跳转到应用设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI for this app makes the settings screen open on this app's details page.
        Uri uri = Uri.fromParts("package", mFragmentActivity.getPackageName(), null);
        intent.setData(uri);
        // The intent is started from the fragment so the return arrives in this fragment's
        // onActivityResult.
        startActivityForResult(intent, VALUE_INT_SETTING_PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not read; whether the user changed anything is found by checking the
        // stored permissions again.
        if (requestCode == VALUE_INT_SETTING_PERMISSION_REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissions(mPermissions)) {
                //权限已经有了
                mOnPermissionListener.onGranted();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else {
                //再次提示用户去设置权限
                showDialogTipUserGoToAppSetting();
            }
        }
    }

}

package cn.elrodex.walker.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import cn.elrodex.walker.AppApplication;

public class NavigationUtils {

    /**
     * 判断手机是否安装某个应用
     *
     * @param packagename 应用包名
     * @return 是否已安装
     */
    public static boolean isInstallApp(String packagename) {
        // Asks the package manager whether it knows the given package name.
        try {
            AppApplication.Companion.getAppApplication().getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 调起百度地图
     *
     * @param context 上下文
     * @param title   名称（标题）
     * @param lat     纬度
     * @param lon     经度
     */
    public static void startBaiduMap(Context context, String title, double lat, double lon) {
        try {
            String uri;
            // The title is joined into the URI without encoding.
            uri = String.format("baidumap://map/direction?destination=latlng:"
                    + lat + "," + lon + "|name:%s&origin=我的位置&mode=driving?&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", title);
            Intent intent = new Intent();
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请安装百度地图", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 调起高德地图
     *
     * @param context 上下文
     * @param title   标题
     * @param lat     纬度
     * @param lon     经度
     */
    public static void startGaoDeMap(Context context, String title, double lat, double lon) {
        try {
            // The title and the coordinates fill the three %s slots.
            // For example, 39.9 and 116.4 give dlat=39.9&dlon=116.4.
            String uri = String.format("amapuri://route/plan/?dname=%s&dlat=%s&dlon=%s&dname=B&dev=0&t=0", title, lat, lon);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(uri));
            // Binding to this package means a missing app raises ActivityNotFoundException, which
            // is caught below.
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }
}

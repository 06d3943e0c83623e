/*
 * Shows a bottom-anchored dialog that sends a named destination to one of two map apps, or opens
 * that app's download page when it is not installed. Each constructor runs init() and then
 * setting(). init() reads the install state, inflates the layout, picks which options are visible
 * and routes all three option clicks to this object's onClick. setting() docks the window to the
 * bottom at full width. onClick launches the chosen app with the stored name and coordinates, or
 * opens a download URL, and then dismisses the dialog.
 */
package cn.elrodex.walker.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.utils.BdCovertGdUtils;
import cn.elrodex.walker.utils.NavigationUtils;

public class XNavigationDialog extends Dialog implements View.OnClickListener{

    public static final String VALUE_STRING_GAODE_PACKAGE = "com.autonavi.minimap";
    public static final String VALUE_STRING_BAIDU_PACKAGE = "com.baidu.BaiduMap";

    /**
     * 跳转高德官网下载地址
     */
    public static final String VALUE_STRING_GAODE_DOWNLOAD_URL = "http://daohang.amap.com/index.php";


    /**
     * 跳转百度官网地址
     */
    public static final String VALUE_STRING_BAIDU_DOWNLOAD_URL = "http://map.baidu.com/zt/qudao/newfengchao/1012337a/html/voice.html";

    /**
     * Cached install flags. onClick reads them to choose between launching the app and opening its
     * download page, so they must agree with the visibility chosen in init().
     */
    public boolean mIsInstanceGaoDeApp;
    public boolean mIsInstanceBaiDuApp;

    /**
     * Destination handed to the map launchers. The first app gets the coordinates as stored, while
     * the second gets them only after conversion in onClick.
     */
    public String mEndName;
    public double mLatitude;
    public double mLongitude;

    /**
     * Used to start the navigation and download activities from onClick.
     */
    public Context mContext;

    /**
     * Only this constructor sets the destination. The others leave mEndName null and both
     * coordinates at 0.0.
     */
    public XNavigationDialog(Context context, String endName, int themeResId,double latitude,double longitude){
        super(context, themeResId);
        this.mContext = context;
        this.mEndName = endName;
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        init();
        setting();
    }

    public XNavigationDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener){
        super(context, cancelable, cancelListener);
        this.mContext = context;
        init();
        setting();
    }

    public XNavigationDialog(Context context){
        super(context);
        this.mContext = context;
        init();
        setting();
    }


    /**
     * 初始化
     */
    private void init() {

        // Install state is read once at construction. A later install or uninstall is not seen
        // until a new dialog is created.
        mIsInstanceGaoDeApp = isInstanceGaoDeApp();
        mIsInstanceBaiDuApp = isInstanceBaiDuApp();
        View inflate = View.inflate(mContext, R.layout.dialog_navigation_view, null);
        TextView tvGaoDe = (TextView) inflate.findViewById(R.id.gaode_navigation);
        TextView tvBaiDu = (TextView) inflate.findViewById(R.id.baidu_navigation);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.cancel);
        // When neither app is installed, both options stay visible and each leads to its download
        // page.
        if(mIsInstanceGaoDeApp&&mIsInstanceBaiDuApp){
            tvGaoDe.setVisibility(View.VISIBLE);
            tvBaiDu.setVisibility(View.VISIBLE);
        }else if(mIsInstanceGaoDeApp){
            tvGaoDe.setVisibility(View.VISIBLE);
            tvBaiDu.setVisibility(View.GONE);
        }else if(mIsInstanceBaiDuApp){
            tvGaoDe.setVisibility(View.GONE);
            tvBaiDu.setVisibility(View.VISIBLE);
        }else{
            tvGaoDe.setVisibility(View.VISIBLE);
            tvBaiDu.setVisibility(View.VISIBLE);
        }

        // All three clicks go to onClick, which tells them apart by view id.
        tvGaoDe.setOnClickListener(this);
        tvBaiDu.setOnClickListener(this);
        tvCancel.setOnClickListener(this);


        setContentView(inflate);
    }


    private boolean isInstanceGaoDeApp(){
        return NavigationUtils.isInstallApp(VALUE_STRING_GAODE_PACKAGE);
    }

    private boolean isInstanceBaiDuApp(){
        return NavigationUtils.isInstallApp(VALUE_STRING_BAIDU_PACKAGE);
    }
    /**
     * 设置
     */
    private void setting(){
        // Bottom gravity together with MATCH_PARENT width and WRAP_CONTENT height lays the window
        // out as a full-width sheet.
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialogWindowAnim);; //添加动画
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // The switch has no default case, so a click from any other view reaching this listener
        // does nothing and leaves the dialog open.
        switch (v.getId()){
            //点击取消
            case R.id.cancel:

                dismiss();
                break;
            //点击高德
            case R.id.gaode_navigation:
                // The download page opens through an ACTION_VIEW intent on mContext.
                if(mIsInstanceGaoDeApp){
                    //说明安装了高德
                    NavigationUtils.startGaoDeMap(mContext, mEndName, mLatitude, mLongitude);
                }else{
                    //没有安装高德app,直接跳转高德下载页面
                    Uri uri = Uri.parse(VALUE_STRING_GAODE_DOWNLOAD_URL);
                    Intent intent= new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                }

                dismiss();
                break;
            //点击百度
            case R.id.baidu_navigation:
                if(mIsInstanceBaiDuApp){
                    //说明安装了百度
                    //这边过来的经纬度是腾讯地图的经纬度，所以要做坐标系转换
                    double[] ll = BdCovertGdUtils.qqMapTransBMap(mLongitude, mLatitude);
                    // If conversion gives no usable pair, the method returns before dismiss(), so
                    // the dialog stays open.
                    if(ll==null){
                        return;
                    }
                    if(ll.length<2){
                        return ;
                    }
                    NavigationUtils.startBaiduMap(mContext, mEndName, ll[1], ll[0]);

                }else{
                    //没有安装百度app,直接跳转百度下载页面
                    Uri uri = Uri.parse(VALUE_STRING_BAIDU_DOWNLOAD_URL);
                    Intent intent= new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                }
                // dismiss() runs after either the launch or the download intent, so the dialog
                // closes once the user's choice has been handed off.
                dismiss();
                break;
        }
    }

}

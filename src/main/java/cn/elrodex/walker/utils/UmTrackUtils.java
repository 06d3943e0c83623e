/*
 * Wraps Umeng analytics and social sharing. The two tracking methods have empty bodies and record
 * nothing, and onKillProcess hands process shutdown to MobclickAgent. share builds a web link card
 * with a compressed image and opens a share panel. The panel offers WeChat, WeChat Moments, QQ,
 * Qzone and Sina, and a toast reports each outcome.
 */
package cn.elrodex.walker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

public class UmTrackUtils {

    //统计（当前不做任何处理）
    public static void umTrackHaveParameter(Context context,String eventId,String eventName){
    }

    //有参数的统计（当前不做任何处理）
    public static void umTrackHaveParameterMap(Context context,String eventId, Map<String,String> map,String labelName) {
    }

    //正常杀死应用进程时，数据统计
    public static void onKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }


    /**
     * 社会化分享
     * @param activity
     * @param shareLink  分享链接
     * @param sharePic   分享图标资源id
     * @param shareTitle
     * @param shareText
     */
    public static void share(final Activity activity, String shareLink, int sharePic, String shareTitle, String shareText){
        UMImage thumb;
        //图像分享
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断SD卡权限
            int checkCameraPermission = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The permission request is only started: share does not wait for the answer and opens
            // the panel right away. The user's choice, under request code 201, goes to the
            // activity's own onRequestPermissionsResult.
            if (checkCameraPermission != PackageManager.PERMISSION_GRANTED){
                //没有则申请权限
                ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},201);
            }
        }

        // sharePic is a drawable resource id; it is turned into an image and then set as its own
        // thumbnail.
        thumb = new UMImage(activity, sharePic);
        //缩略图
        thumb.setThumb(thumb);
        //压缩图片
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        // Only this last assignment to compressStyle takes effect, so the image uses quality
        // compression with PNG as its format.
        thumb.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
        //设置压缩格式
        thumb.compressFormat = Bitmap.CompressFormat.PNG;

        //链接分享
        UMWeb web = new UMWeb(shareLink);
        //标题
        web.setTitle(shareTitle);
        //缩略图
        web.setThumb(thumb);
        //描述
        web.setDescription(shareText);

        // Success, failure and cancel each show a short toast through ToastUitl. Failures also log
        // the throwable's text.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) { }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUitl.showShort("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUitl.showShort("分享失败");
                LogUtils.e("justTest", t.toString());
                System.out.print("test" + t.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUitl.showShort("分享已取消");
            }
        };

        // The caller's text is sent along with the web media, and the panel offers the five
        // listed platforms.
        new ShareAction(activity).withText(shareText).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .withMedia(web)
                .setCallback(umShareListener)
                .open();
    }
}

/*
 * Sets up process-wide state when the app starts: attachBaseContext installs multidex, then
 * onCreate stores the instance in the companion, gives WebView a per-process data directory on
 * Android P and later, initialises HttpManager, reads Config and, only when its agreement flag is
 * set, starts the link, analytics, push and share SDKs through initThirdSDK. Push notification
 * clicks are routed through dealWithCustomActivity into MainActivity, with the message extras
 * copied onto the intent. The companion's static init registers default pull-to-refresh header and
 * footer factories before any layout is built.
 */
package cn.elrodex.walker

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import android.util.Log
import android.webkit.WebView

import androidx.multidex.MultiDex

import cn.admobiletop.adsuyi.util.SuyiPackageStrategy
import cn.jiguang.jmlinksdk.api.JMLinkAPI
import cn.elrodex.walker.general.Config
import cn.elrodex.walker.http.main.HttpManager
import cn.elrodex.walker.ui.main.MainActivity
import cn.elrodex.walker.utils.BuglyUtils

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI

import io.reactivex.plugins.RxJavaPlugins

class AppApplication : Application() {

    val TAG: String = AppApplication::class.java.simpleName

    /**
     * Null until onCreate builds it, and only this class assigns it, so callers must not read it
     * before onCreate has run.
     */
    var config: Config? = null
        private set

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        //解决多包报错
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so that HttpManager init below, and anything reached from it, can read the
        // companion's appApplication; the !! on that call relies on this assignment.
        appApplication = this
        //Android P
        configWebViewCacheDirWithAndroidP()
        //访问网络请求初始化
        HttpManager.instance?.init(appApplication!!)
        //配置类获取
        config = Config(this)
        // initThirdSDK is public, so it can also be called after the user accepts; here it runs at
        // startup only when the flag is already set.
        if (config!!.getAgreementStatu()) {
            //初始化友盟等其他sdk
            initThirdSDK()
        }

        //初始化bugly
        val buglyUtils = BuglyUtils()
        buglyUtils.initBugly(applicationContext)
        //解决多包报错
        MultiDex.install(this)
        // Errors that reach no subscriber are only logged under onRxJavaErrorHandler instead of
        // going to RxJava's default handler, which rethrows them; errors with a null message are
        // dropped without a log.
        RxJavaPlugins.setErrorHandler { throwable ->
            throwable.message?.let {
                Log.d(
                    "onRxJavaErrorHandler",
                    it
                )
            }
        }
    }

    //由广告SDK决定返回的包名
    override fun getPackageName(): String {
        // configWebViewCacheDirWithAndroidP compares the process name against this overridden
        // value, so the name the ad SDK returns decides which processes get a WebView directory
        // suffix.
        return SuyiPackageStrategy.getSuyiPackageName(this)
    }

    //同意隐私政策后初始化的各种第三方sdk
    fun initThirdSDK() {
        //极光转化sdk
        setJMLink()
        //友盟sdk
        setUMConfigure()

        //初始化bugly
        val buglyUtils = BuglyUtils()
        buglyUtils.initBugly(applicationContext)
        //解决多包报错
        MultiDex.install(this)
    }


    private fun setJMLink() {
        JMLinkAPI.getInstance().init(applicationContext)
    }

    private fun setUMConfigure() {
        // The arguments are the app key, the channel name, the device type and the push message
        // secret.
        UMConfigure.init(
            this,
            "YOUR_UMENG_APP_KEY",
            "Umeng",
            UMConfigure.DEVICE_TYPE_PHONE,
            "YOUR_UMENG_MESSAGE_SECRET"
        )

        val mPushAgent = PushAgent.getInstance(this)
        // Registration completes asynchronously; the callback only logs the device token or the
        // two failure strings and stores neither.
        mPushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                //注册成功会返回device token
                Log.i(TAG, "注册成功：deviceToken：-------->$deviceToken")
            }

            override fun onFailure(s: String, s1: String) {
                Log.e(TAG, "注册失败：-------->s:$s,s1:$s1")
            }
        })

        mPushAgent.setPushCheck(true) //开启推送通道消息重复去重功能
        // Notification resources are looked up under this fixed name, which need not match what
        // getPackageName returns.
        mPushAgent.setResourcePackageName("cn.elrodex.walker");
        mPushAgent.setDisplayNotificationNumber(0);


        //设置通知点击处理
        val notificationClickHandler =
            object : UmengNotificationClickHandler() {
                //自定义行为的回调处理
                override fun dealWithCustomAction(
                    context: Context?,
                    msg: UMessage?
                ) {
                    // All four click callbacks do the same thing: they log which one fired, then
                    // open MainActivity with the message extras, so the click action chosen for
                    // the message does not change where the user lands.
                    Log.d(TAG, " dealWithCustomAction")
                    if (msg != null) {
                        dealWithCustomActivity(context, msg!!)
                    }
                }

                override fun openActivity(context: Context?, msg: UMessage?) {
                    Log.d(TAG, " openActivity")
                    if (msg != null) {
                        dealWithCustomActivity(context, msg!!)
                    }
                }

                override fun launchApp(context: Context?, msg: UMessage?) {
                    Log.d(TAG, " launchApp")
                    if (msg != null) {
                        dealWithCustomActivity(context, msg!!)
                    }
                }

                override fun openUrl(context: Context?, msg: UMessage?) {
                    Log.d(TAG, " openUrl")
                    if (msg != null) {
                        dealWithCustomActivity(context, msg!!)
                    }
                }
            }

        //使用自定义的NotificationHandler
        mPushAgent.setNotificationClickHandler(notificationClickHandler)
        //设置Track页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setProcessEvent(true) //支持多进程打点
        UMConfigure.setLogEnabled(true)
        //第三方平台登陆SDK
        //获取友盟对象
        UMShareAPI.get(this)
        // 微信设置
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
        //QQ设置
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        // 微博设置
        PlatformConfig.setSinaWeibo(
            "YOUR_WEIBO_APP_KEY",
            "YOUR_WEIBO_APP_SECRET",
            "https://api.weibo.com/oauth2/default.html"
        )

    }

    //  自定义行为的回调处理
    private fun dealWithCustomActivity(context: Context?, msg: UMessage?) {
        // context must be non-null, because startActivity below is called through !!.
        val i = Intent(context, MainActivity::class.java)
        //msg.extra是值UMessage中的extra属性，该属性为一个map。
        if (null != msg?.extra) {
            // Each extra is copied as a string pair, and keys and values must be non-null because
            // of the !!; for example, extra {type=news, id=42} lets MainActivity read
            // getStringExtra("id") as "42".
            for ((key, value) in msg.extra) {
                i.putExtra(key!!, value!!)
                Log.d(TAG, " msg.extra：-------->  key:$key,value:$value")
            }
        }
        // NEW_TASK is needed because the context here may not be an Activity; CLEAR_TOP finishes
        // any activities above an existing MainActivity in the task.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context!!.startActivity(i)
    }

    private fun configWebViewCacheDirWithAndroidP() {
        // From Android P on, processes may not share one WebView data directory. Each process
        // whose name differs from the package name, such as one ending in ":remote", gets its own
        // suffix, while the main process keeps the default directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            val packageName = packageName
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    /**
     * Scans the running app processes for the entry whose pid matches this process; it returns
     * null for a null context or when no entry matches.
     */
    private fun getProcessName(context: Context?): String? {
        if (context == null) return null
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfo = manager.runningAppProcesses
        for (info in processInfo) {
            if (info.pid == Process.myPid()) {
                return info.processName
            }
        }
        return null
    }

    companion object {

        /**
         * Null until onCreate assigns it; the private setter keeps every write inside this class.
         */
        var appApplication: AppApplication? = null
            private set

        //设置数据加载完成前的颜色
        init {
            // Runs once when the companion is first loaded, so every SmartRefreshLayout created
            // later gets a ClassicsHeader with a transparent primary colour and a black accent.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(object : DefaultRefreshHeaderCreator {
                override fun createRefreshHeader(
                    context: Context,
                    layout: RefreshLayout
                ): ClassicsHeader {
                    layout.setPrimaryColorsId(android.R.color.transparent, android.R.color.black)
                    return ClassicsHeader(context)
                }
            })
            SmartRefreshLayout.setDefaultRefreshFooterCreator(object : DefaultRefreshFooterCreator {
                override fun createRefreshFooter(context: Context, layout: RefreshLayout): ClassicsFooter {
                    // Each footer has its drawable size set to 20 before it is returned.
                    return ClassicsFooter(context).setDrawableSize(20f)
                }
            })
        }
    }

}

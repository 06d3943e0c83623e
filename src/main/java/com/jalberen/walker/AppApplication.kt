/*
 * Application subclass that sets up the process when it starts. onCreate stores itself as the
 * static instance and hooks Rx plugins. It then creates the BindCardParams config and starts push,
 * analytics, crash reporting and AppInitializer, in that order. The companion's init block
 * registers the default pull-to-refresh header and footer once, when the companion is first
 * loaded. getInstance returns null until onCreate has run.
 */
package com.jalberen.walker

import android.app.Application
import cn.jpush.android.api.JPushInterface
import com.jalberen.walker.utils.BuglyUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import unnamed.AppInitializer
import unnamed.BindCardParams
import unnamed.RxPluginsHooker

class AppApplication : Application() {
    //外部只读、内部可以修改
    var mConfig: BindCardParams? = null
        private set

    companion object {
        private var instance: AppApplication? = null

        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        }

        fun getInstance(): AppApplication? {
            return instance
        }
    }

    override fun onCreate() {
        super.onCreate()
        // This must be set before the SDK calls below, because JPush and UMConfigure receive
        // instance and not this.
        instance = this
        RxPluginsHooker.getInstance()?.hook()
        mConfig = BindCardParams(this)
        JPushInterface.setDebugMode(true) 	// 设置开启日志,发布时请关闭日志

        JPushInterface.init(instance)     		// 初始化 JPush
        UMConfigure.init(instance, UMConfigure.DEVICE_TYPE_PHONE, "")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setProcessEvent(true)
        BuglyUtils().initBugly(applicationContext)
        AppInitializer.init((this))
    }

}

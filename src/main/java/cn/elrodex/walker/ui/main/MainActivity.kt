/*
 * Serves as the main screen once a user id is present. It fills a ViewPager with five tab
 * fragments and keeps the bottom bar's icons and labels in step with the visible page, whether the
 * switch comes from a tap, an RxBus message or a tab extra in a new Intent. On create and on each
 * new Intent it sends users with a null or empty user id to LoginActivity; otherwise it maps the
 * Intent's msgType extra to a detail screen. onResume hands the Intent's data URI to JMLinkAPI,
 * whose callback opens a coupon or words screen chosen by giftType. A broadcast that onCreate
 * sends to itself reaches NetworkReceiver, which shows the agreement dialog or starts a version
 * check when a network is available, and the receiver, RxBus subscription and isInstance flag set
 * up in onCreate are torn down in onDestroy.
 */
package cn.elrodex.walker.ui.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.jiguang.jmlinksdk.api.JMLinkAPI
import cn.jiguang.jmlinksdk.api.JMLinkResponse
import cn.jiguang.jmlinksdk.api.JMLinkResponseObj
import cn.elrodex.walker.R
import cn.elrodex.walker.base.BaseMVPActivity
import cn.elrodex.walker.http.utils.HttpHeaderUtil
import cn.elrodex.walker.model.ConfirmOrderSuccessBean
import cn.elrodex.walker.ui.activity.controller.ActivityFragment
import cn.elrodex.walker.ui.activity.controller.SetWordsActivity
import cn.elrodex.walker.ui.find.controller.FindMainFragment
import cn.elrodex.walker.ui.gas.controller.RefuelOrderDetailActivity
import cn.elrodex.walker.ui.home.controller.NewCustomerCouponActivity
import cn.elrodex.walker.ui.home.controller.NewHomeFragment
import cn.elrodex.walker.ui.home.controller.RechargeOrderDetailActivity
import cn.elrodex.walker.ui.home.controller.StationArticleDetailActivity
import cn.elrodex.walker.ui.main.adapter.MainViewPagerAdapter
import cn.elrodex.walker.ui.main.controller.NoticeMessageActivity
import cn.elrodex.walker.ui.main.controller.TransferAccountDetailActivity
import cn.elrodex.walker.ui.mall.controller.MallHomeFragment
import cn.elrodex.walker.ui.my.controller.CouponReceiveActivity
import cn.elrodex.walker.ui.my.controller.CouponsActivity
import cn.elrodex.walker.ui.my.controller.LoginActivity
import cn.elrodex.walker.ui.my.controller.MemberWelfareActivity
import cn.elrodex.walker.ui.my.controller.MineFragment
import cn.elrodex.walker.ui.my.controller.WashCounponActivity
import cn.elrodex.walker.ui.preferences.controller.PreferenceMainFragment
import cn.elrodex.walker.utils.RxBus
import cn.elrodex.walker.utils.RxBusMessage
import cn.elrodex.walker.utils.SharedUtils
import cn.elrodex.walker.utils.StatusBarUtil
import cn.elrodex.walker.utils.UMPushUtils
import cn.elrodex.walker.utils.UmTrackUtils
import cn.elrodex.walker.utils.VersionUtil
import cn.elrodex.walker.utils.ViewUtils
import cn.elrodex.walker.view.AgreementAlertDialog
import cn.elrodex.walker.view.HomeADWindow
import cn.elrodex.walker.view.XNoScrollViewPager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.umeng.socialize.UMShareAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.HashMap

/**
 * Acts as its own IMainView and as the page-change listener of the content ViewPager, so presenter
 * results and page switches both land in this class.
 */
class MainActivity : BaseMVPActivity<IMainView, MainPresenter>(), IMainView, ViewPager.OnPageChangeListener {
    /**
     * Builds the MainPresenter bound to this activity as its view.
     */
    override fun createPresenter() = MainPresenter(this)
    private lateinit var mMainViewPagerAdapter: MainViewPagerAdapter

    /**
     * List order fixes the page index of each tab: 0 home, 1 activity, 2 mall, 3 preference or
     * find, 4 mine. The click handlers, onNewIntent and onKeyDown all rely on these indices, and
     * resetMainFraments replaces only index 3.
     */
    private val mFragmentList = ArrayList<Fragment>()

    /**
     * The window's android.R.id.content frame, looked up in onCreate. addLayer and the guide
     * layers' click listeners dereference it with !!, so they may only run after onCreate has set
     * it.
     */
    private var contentView: ViewGroup? = null

    companion object {
        @JvmField
        var isInstance = false

        /**
         * Only builds the Intent; the caller must start it.
         */
        fun getInstance(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }

        /**
         * The only action in NetworkReceiver's filter. onCreate sends it once itself, so the
         * receiver's work runs at startup as well as on any later send.
         */
        const val INTENT_ACTION_UPDATE = "cn.elrodex.walker.update"
        /**
         * The tab values are 0x100 * 16 plus 1 to 4, so 4097 to 4100. onNewIntent reads them from
         * the switch_tab_key extra, where the default 0 matches none of them and switches nothing.
         */
        const val VALUE_INT_SWITCH_GAS_TAB = 0x100 * 16 + 1
        const val VALUE_INT_SWITCH_FORUM_TAB = 0x100 * 16 + 2
        const val VALUE_INT_SWITCH_HOME_TAB = 0x100 * 16 + 3
        const val VALUE_INT_LOGIN_OUT = 0x100 * 16 + 4
        const val VALUE_STRING_SWITCH_TAB_KAY = "switch_tab_key"
        /**
         * 17 * 16 * 16 + 1 = 4353 for the sweep value below; onActivityResult compares the
         * returned result code with it.
         */
        const val VALUE_INT_DO_PAY_QR_REQUEST_CODE = 18 * 16 * 16 + 1
        const val VALUE_INT_DO_PAY_SWEEP_REQUEST_CODE = 17 * 16 * 16 + 1
    }

    /**
     * Last tab value read from a new Intent's extras, or 0 when the key was absent.
     */
    private var mSwitchTab: Int = 0

    /**
     * Milliseconds allowed between two back presses for exitApp to end the app.
     */
    private val EXIT_INTERVAL = 2000

    /**
     * Time of the back press that showed the exit toast. It starts at 0, so the first press always
     * shows the toast, because the current time minus 0 exceeds 2000.
     */
    private var exitTime: Long = 0

    /**
     * True while the bottom bar is shown. hideNavigation sets it, and when it is false onKeyDown
     * hands back presses to the page at index 3.
     */
    private var isFindSecondary = true

    /**
     * Holds the RxBus subscription made in registerClickLookMoreActivitysEvent so onDestroy can
     * dispose it.
     */
    private var mDisposable: Disposable? = null


    /**
     * Created while the activity is constructed, so the handler is bound to the main thread's
     * looper. onDestroy removes its pending messages so showPop cannot run after teardown.
     */
    val handler: Handler = object : Handler() {
        // 重写handleMessage()方法，此方法在UI线程运行
        override fun handleMessage(msg: Message) {
            // Messages with any other what value reach only the base handler and have no effect
            // here.
            super.handleMessage(msg)
            if (msg.what == 100) {//广告弹窗
                showPop()
            }
        }
    }
    /**
     * Scroll callbacks are required by ViewPager.OnPageChangeListener and do nothing here.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * ViewPager calls this from inside setCurrentItem when the page changes. The click handlers
     * and onNewIntent set the icon and label state after that call, so their assignments are the
     * ones that stay. Page 4 has no branch.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                findViewById<ImageView>(R.id.ivMainHome).isSelected = true
                findViewById<ImageView>(R.id.ivMainPetrolStation).isSelected = false
                findViewById<ImageView>(R.id.ivMainMine).isSelected = false
            }
            1 -> {
                findViewById<ImageView>(R.id.ivMainHome).isSelected = false
                findViewById<ImageView>(R.id.ivMainPetrolStation).isSelected = true
                findViewById<ImageView>(R.id.ivMainMine).isSelected = false
            }
            2 -> {
                findViewById<ImageView>(R.id.ivMainCarFriends).isSelected = false
                findViewById<ImageView>(R.id.ivMainCarFriends).isSelected = true
                findViewById<ImageView>(R.id.ivMainCarFriends).isSelected = false
            }
            3 -> {
                findViewById<ImageView>(R.id.ivMainHome).isSelected = false
                findViewById<ImageView>(R.id.ivMainPetrolStation).isSelected = false
                findViewById<ImageView>(R.id.ivMainMine).isSelected = true
            }
        }

    }

    /**
     * IMainView callbacks; this activity takes no action on either.
     */
    override fun onSetOrderDetailSuccess(date: String) {

    }

    override fun onError(status: Int, msg: String) {

    }

    /**
     * Handles an Intent delivered to an existing instance. It applies the same user-id gate and
     * msgType routing as onCreate, then reads switch_tab_key to change the tab or log out.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A null user id and an empty one are treated alike; only a non-empty id lets
        // pushMessageSkip route the Intent.
        if(mConfig.userId ==null){
            openActivity(LoginActivity::class.java)
            finish()
        }else{
            if(""!=mConfig.userId){
                pushMessageSkip(intent!!)
            }else{
                openActivity(LoginActivity::class.java)
                finish()
            }
        }
        val bundle = intent.extras
        if (null != bundle) {
            // For example, an extra of 4097 equals VALUE_INT_SWITCH_GAS_TAB and selects page 2,
            // while a missing key yields 0 and leaves the current tab as it is.
            mSwitchTab = bundle.getInt(VALUE_STRING_SWITCH_TAB_KAY, 0)
            if (mSwitchTab == VALUE_INT_SWITCH_HOME_TAB) {
                findViewById<XNoScrollViewPager>(R.id.vp_main_content).setCurrentItem(0, false)
                findViewById<ImageView>(R.id.ivMainHome).isSelected = true
                findViewById<ImageView>(R.id.ivMainPetrolStation).isSelected = false
                findViewById<ImageView>(R.id.ivMainCarFriends).isSelected = false
                findViewById<ImageView>(R.id.ivMainMine).isSelected = false
                findViewById<ImageView>(R.id.ivActivity).isSelected = false

                findViewById<TextView>(R.id.tvMainHome).isSelected = true
                findViewById<TextView>(R.id.tvActivity).isSelected = false
                findViewById<TextView>(R.id.tvMainPetrolStation).isSelected = false
                findViewById<TextView>(R.id.tvMainCarFriends).isSelected = false
                findViewById<TextView>(R.id.tvMainMine).isSelected = false

                findViewById<TextView>(R.id.tvMainHome).paint.isFakeBoldText = true
                findViewById<TextView>(R.id.tvActivity).paint.isFakeBoldText = false
                findViewById<TextView>(R.id.tvMainPetrolStation).paint.isFakeBoldText = false
                findViewById<TextView>(R.id.tvMainCarFriends).paint.isFakeBoldText = false
                findViewById<TextView>(R.id.tvMainMine).paint.isFakeBoldText = false
            } else if (mSwitchTab == VALUE_INT_SWITCH_GAS_TAB) {
                // Page 2 holds MallHomeFragment, whose bottom slot uses the PetrolStation views,
                // so those are highlighted here as in clickLayoutMall.
                findViewById<XNoScrollViewPager>(R.id.vp_main_content).setCurrentItem(2, false)
                findViewById<ImageView>(R.id.ivMainHome).isSelected = false
                findViewById<ImageView>(R.id.ivMainPetrolStation).isSelected = true
                findViewById<ImageView>(R.id.ivMainCarFriends).isSelected = false
                findViewById<ImageView>(R.id.ivMainMine).isSelected = false
                findViewById<ImageView>(R.id.ivActivity).isSelected = false

                findViewById<TextView>(R.id.tvMainHome).isSelected = false
                findViewById<TextView>(R.id.tvActivity).isSelected = false
                findViewById<TextView>(R.id.tvMainPetrolStation).isSelected = true
                findViewById<TextView>(R.id.tvMainCarFriends).isSelected = false
                findViewById<TextView>(R.id.tvMainMine).isSelected = false

                findViewById<TextView>(R.id.tvMainHome).paint.isFakeBoldText = false
                findViewById<TextView>(R.id.tvActivity).paint.isFakeBoldText = false
                findViewById<TextView>(R.id.tvMainPetrolStation).paint.isFakeBoldText = true
                findViewById<TextView>(R.id.tvMainCarFriends).paint.isFakeBoldText = false
                findViewById<TextView>(R.id.tvMainMine).paint.isFakeBoldText = false
            } else if (mSwitchTab == VALUE_INT_SWITCH_FORUM_TAB) {
                // Page 3 holds the preference or find fragment, shown in the bottom bar by the
                // CarFriends views.
                findViewById<XNoScrollViewPager>(R.id.vp_main_content).setCurrentItem(3, false)
                findViewById<ImageView>(R.id.ivMainHome).isSelected = false
                findViewById<ImageView>(R.id.ivMainPetrolStation).isSelected = false
                findViewById<ImageView>(R.id.ivMainCarFriends).isSelected = true
                findViewById<ImageView>(R.id.ivMainMine).isSelected = false
                findViewById<ImageView>(R.id.ivActivity).isSelected = false

                findViewById<TextView>(R.id.tvMainHome).isSelected = false
                findViewById<TextView>(R.id.tvActivity).isSelected = false
                findViewById<TextView>(R.id.tvMainPetrolStation).isSelected = false
                findViewById<TextView>(R.id.tvMainCarFriends).isSelected = true
                findViewById<TextView>(R.id.tvMainMine).isSelected = false

                findViewById<TextView>(R.id.tvMainHome).paint.isFakeBoldText = false
                findViewById<TextView>(R.id.tvActivity).paint.isFakeBoldText = false
                findViewById<TextView>(R.id.tvMainPetrolStation).paint.isFakeBoldText = false
                findViewById<TextView>(R.id.tvMainCarFriends).paint.isFakeBoldText = true
                findViewById<TextView>(R.id.tvMainMine).paint.isFakeBoldText = false
            } else if (mSwitchTab == VALUE_INT_LOGIN_OUT) {
                // Logging out empties the header token, removes the push alias, clears the stored
                // user and opens login. The alias is the phone number followed by the enterprise
                // id, and both are read before clearUser runs.
                HttpHeaderUtil.setToken(this@MainActivity, "")
                val phoneNum = mConfig.getPhoneNum()
                UMPushUtils.deleteAlias(this, phoneNum + mConfig.getEnterpriseId())
                mConfig.clearUser()
                openActivity(LoginActivity::class.java)
                finish()
            }
        }
    }

    /**
     * Order matters here. setContentView must come before any findViewById, initView must set the
     * adapter before the tab views are used, and the RxBus subscription is made before the startup
     * broadcast.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        isInstance = true
        if(mConfig.userId ==null){
            openActivity(LoginActivity::class.java)
            finish()
        }else{
            if(""!=mConfig.userId){
                pushMessageSkip(intent!!)
            }else{
                openActivity(LoginActivity::class.java)
                finish()
            }
        }

        // The null check keeps the receiver from being registered twice. onDestroy unregisters it
        // and sets it back to null.
        if (receiver == null) {//注册网络状态改变广播接收器
            receiver = NetworkReceiver()
            val filter = IntentFilter(INTENT_ACTION_UPDATE)
            registerReceiver(receiver, filter)
        }
        // Guide layers are added as extra children of this frame, so they draw over the whole
        // layout.
        contentView = this@MainActivity.getWindow().findViewById(android.R.id.content) as ViewGroup
        initView()
        findViewById<LinearLayout>(R.id.linearLayoutActivity).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.linearLayoutMainHome).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.linearLayoutMainPetrolStation).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.linearLayoutMainCarFriends).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.linearLayoutMainMine).setOnClickListener(clickListener)

        registerClickLookMoreActivitysEvent()
        // The broadcast is delivered asynchronously to the receiver registered above, which then
        // calls getData if a network is available.
        sendBroadcast(Intent(INTENT_ACTION_UPDATE))
    }
    /**
     * 根据推送消息类型 msgType 跳转到对应页面
     * @param intent
     */
    private fun pushMessageSkip(intent: Intent) {
        // msgType arrives as a string, and each branch compares it with the decimal text of a
        // number, for example 3.toString() is "3". Types 3, 5, -2 and 13 open the notice list; a
        // missing or unlisted msgType opens nothing.
        if(intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == 3.toString()){
            val intent = Intent(this@MainActivity, NoticeMessageActivity::class.java)
            startActivity(intent)
        }else if(intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == 5.toString()){
            val intent = Intent(this@MainActivity, NoticeMessageActivity::class.java)
            startActivity(intent)
        }else if(intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == 1.toString()){//加油订单详情
            val intent2 = Intent(this@MainActivity, RefuelOrderDetailActivity::class.java)
            // orderNo is copied as it stands, including when the extra is absent.
            intent2.putExtra("orderNo", intent.getStringExtra("orderNo"))
            startActivity(intent2)
        }else if(intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == 2.toString()){//充值订单详情
            // Without an orderNo a recharge message falls back to the notice list.
            if(intent.getStringExtra("orderNo")!= null){
                val intent2 = Intent(this@MainActivity, RechargeOrderDetailActivity::class.java)
                intent2.putExtra("orderNo", intent.getStringExtra("orderNo"))
                startActivity(intent2)
            }else{
                val intent = Intent(this@MainActivity, NoticeMessageActivity::class.java)
                startActivity(intent)
            }

        }else if(intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == 4.toString()){
            val intent2 = Intent(this@MainActivity, TransferAccountDetailActivity::class.java)
            intent2.putExtra("transferNo", intent.getStringExtra("transferNo"))
            // transferType is read with getIntExtra, so it must have been stored as an Int;
            // otherwise 0 is passed.
            intent2.putExtra("transferType", intent.getIntExtra("transferType", 0))
            startActivity(intent2)
        }else if(intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == 6.toString()){
            // Only couponType "3" opens the wash coupon screen; any other value, or none, opens
            // the general coupon list. Type 8 below branches the same way.
            if(intent.getStringExtra("couponType") == 3.toString()){
                val enterpriseId = mConfig.getEnterpriseId()
                WashCounponActivity.openActivity(this@MainActivity, enterpriseId, mConfig.getTuyouUserId())
            }else{
                val enterpriseId = mConfig.getEnterpriseId()
                CouponsActivity.openActivity(this@MainActivity, enterpriseId, mConfig.getTuyouUserId())
            }
        }else if(intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == 8.toString()){
            if(intent.getStringExtra("couponType") == 3.toString()){
                val enterpriseId = mConfig.getEnterpriseId()
                WashCounponActivity.openActivity(this@MainActivity, enterpriseId, mConfig.getTuyouUserId())
            }else{
                val enterpriseId = mConfig.getEnterpriseId()
                CouponsActivity.openActivity(this@MainActivity, enterpriseId, mConfig.getTuyouUserId())
            }
        }else if(intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == (-1).toString()){
            //文章
            val intent2 = Intent(this, StationArticleDetailActivity::class.java)
            // The article id and station id are passed through as strings.
            intent2.putExtra("id", intent.getStringExtra("id"))
            intent2.putExtra("stationId", intent.getStringExtra("stationId"))
            startActivity(intent2)
        }else if(intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == (-2).toString()){
            val intent = Intent(this@MainActivity, NoticeMessageActivity::class.java)
            startActivity(intent)
        }else if(intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == 10.toString()){
            // Posts message type 21. While this activity's RxBus subscription is active, that
            // selects the mine tab.
            RxBus.getInstance().post(RxBusMessage(21))
        }else if(intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == 11.toString()){
            // Types 11 and 12 both open MemberWelfareActivity with the partakeId extra and 1.
            MemberWelfareActivity.openActivity(this@MainActivity, intent.getStringExtra("partakeId"), 1)
        }else if(intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == 12.toString()){
            MemberWelfareActivity.openActivity(this@MainActivity, intent.getStringExtra("partakeId"), 1)
        }else if(intent.getStringExtra("msgType") != null && intent.getStringExtra("msgType") == 13.toString()){
            val intent = Intent(this@MainActivity, NoticeMessageActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Adds the home guide layer. A tap on it removes it and stores home_guide as true in
     * guide_file; unlike addMineLayer, this method adds the layer without first reading that flag.
     */
    private fun addGuidView() {
        val v = LayoutInflater.from(this).inflate(R.layout.layout_guide_layer_home, null)
        val layerLayout = v.findViewById(R.id.layer_layout) as ConstraintLayout
        layerLayout.setOnClickListener {
            contentView!!.removeView(v)
            SharedUtils.saveData(this, "guide_file", "home_guide", true)

        }
        addLayer(this, v)
    }

    //初始化控件
    private fun initView() {
        // Adds fragments in the fixed index order. isApplets decides which fragment fills index 3
        // and which icon and label the CarFriends slot shows.
        mFragmentList.add(NewHomeFragment())
        mFragmentList.add(ActivityFragment())
        mFragmentList.add(MallHomeFragment())
        if (mConfig.isApplets) {
            mFragmentList.add(PreferenceMainFragment())
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainCarFriends), R.drawable.selector_main_preference_page)
            ViewUtils.setViewText(findViewById<TextView>(R.id.tvMainCarFriends), "优惠")
        } else {
            mFragmentList.add(FindMainFragment())
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainCarFriends), R.drawable.selector_main_found_page)
            ViewUtils.setViewText(findViewById<TextView>(R.id.tvMainCarFriends), "发现")
        }
        mFragmentList.add(MineFragment())
        // The adapter gets the same list instance, so later replacements made in mFragmentList are
        // what it sees after notifyDataSetChanged.
        mMainViewPagerAdapter = MainViewPagerAdapter(supportFragmentManager, mFragmentList)
        findViewById<XNoScrollViewPager>(R.id.vp_main_content).adapter = mMainViewPagerAdapter
        // Starts with the home tab highlighted to match the pager's initial page 0.
        findViewById<ImageView>(R.id.ivMainHome).isSelected = true
        findViewById<TextView>(R.id.tvMainHome).isSelected = true
        findViewById<TextView>(R.id.tvMainHome).paint.isFakeBoldText = true
        findViewById<XNoScrollViewPager>(R.id.vp_main_content).addOnPageChangeListener(this)
    }

    //点击首页
    private fun clickLayoutHome() {
        // Each tab handler follows this shape: switch the page without animation, then select
        // exactly one icon and one label and make only that label bold. Adding a tab means adding
        // its views to all five handlers and to the onNewIntent branches.
        findViewById<XNoScrollViewPager>(R.id.vp_main_content).setCurrentItem(0, false)
        findViewById<ImageView>(R.id.ivMainHome).isSelected = true
        findViewById<ImageView>(R.id.ivActivity).isSelected = false
        findViewById<ImageView>(R.id.ivMainPetrolStation).isSelected = false
        findViewById<ImageView>(R.id.ivMainCarFriends).isSelected = false
        findViewById<ImageView>(R.id.ivMainMine).isSelected = false

        findViewById<TextView>(R.id.tvMainHome).isSelected = true
        findViewById<TextView>(R.id.tvActivity).isSelected = false
        findViewById<TextView>(R.id.tvMainPetrolStation).isSelected = false
        findViewById<TextView>(R.id.tvMainCarFriends).isSelected = false
        findViewById<TextView>(R.id.tvMainMine).isSelected = false

        findViewById<TextView>(R.id.tvMainHome).paint.isFakeBoldText = true
        findViewById<TextView>(R.id.tvActivity).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.tvMainPetrolStation).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.tvMainCarFriends).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.tvMainMine).paint.isFakeBoldText = false
    }

    /**
     * Selects page 1, the activity tab; RxBus message 9 also calls it.
     */
    private fun clickLayoutActivity() {
        findViewById<XNoScrollViewPager>(R.id.vp_main_content).setCurrentItem(1, false)
        findViewById<ImageView>(R.id.ivActivity).isSelected = true
        findViewById<ImageView>(R.id.ivMainHome).isSelected = false
        findViewById<ImageView>(R.id.ivMainPetrolStation).isSelected = false
        findViewById<ImageView>(R.id.ivMainCarFriends).isSelected = false
        findViewById<ImageView>(R.id.ivMainMine).isSelected = false

        findViewById<TextView>(R.id.tvMainHome).isSelected = false
        findViewById<TextView>(R.id.tvActivity).isSelected = true
        findViewById<TextView>(R.id.tvMainPetrolStation).isSelected = false
        findViewById<TextView>(R.id.tvMainCarFriends).isSelected = false
        findViewById<TextView>(R.id.tvMainMine).isSelected = false

        findViewById<TextView>(R.id.tvMainHome).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.tvActivity).paint.isFakeBoldText = true
        findViewById<TextView>(R.id.tvMainPetrolStation).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.tvMainCarFriends).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.tvMainMine).paint.isFakeBoldText = false
    }

    /**
     * Selects page 2, the mall fragment, shown by the PetrolStation views; RxBus message 19 and
     * the gas tab extra lead to the same page.
     */
    private fun clickLayoutMall() {
        findViewById<XNoScrollViewPager>(R.id.vp_main_content).setCurrentItem(2, false)
        findViewById<ImageView>(R.id.ivMainHome).isSelected = false
        findViewById<ImageView>(R.id.ivActivity).isSelected = false
        findViewById<ImageView>(R.id.ivMainPetrolStation).isSelected = true
        findViewById<ImageView>(R.id.ivMainCarFriends).isSelected = false
        findViewById<ImageView>(R.id.ivMainMine).isSelected = false

        findViewById<TextView>(R.id.tvMainHome).isSelected = false
        findViewById<TextView>(R.id.tvActivity).isSelected = false
        findViewById<TextView>(R.id.tvMainPetrolStation).isSelected = true
        findViewById<TextView>(R.id.tvMainCarFriends).isSelected = false
        findViewById<TextView>(R.id.tvMainMine).isSelected = false

        findViewById<TextView>(R.id.tvMainHome).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.tvActivity).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.tvMainPetrolStation).paint.isFakeBoldText = true
        findViewById<TextView>(R.id.tvMainCarFriends).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.tvMainMine).paint.isFakeBoldText = false
    }

    //点击车车
    private fun clickLayoutCarClub() {
        // Selects page 3, the preference or find fragment; RxBus message 20 also calls it.
        findViewById<XNoScrollViewPager>(R.id.vp_main_content).setCurrentItem(3, false)
        findViewById<ImageView>(R.id.ivMainHome).isSelected = false
        findViewById<ImageView>(R.id.ivActivity).isSelected = false
        findViewById<ImageView>(R.id.ivMainPetrolStation).isSelected = false
        findViewById<ImageView>(R.id.ivMainCarFriends).isSelected = true
        findViewById<ImageView>(R.id.ivMainMine).isSelected = false

        findViewById<TextView>(R.id.tvMainHome).isSelected = false
        findViewById<TextView>(R.id.tvActivity).isSelected = false
        findViewById<TextView>(R.id.tvMainPetrolStation).isSelected = false
        findViewById<TextView>(R.id.tvMainCarFriends).isSelected = true
        findViewById<TextView>(R.id.tvMainMine).isSelected = false

        findViewById<TextView>(R.id.tvMainHome).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.tvActivity).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.tvMainPetrolStation).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.tvMainCarFriends).paint.isFakeBoldText = true
        findViewById<TextView>(R.id.tvMainMine).paint.isFakeBoldText = false
    }

    //点击我的
    private fun clickLayoutMine() {
        // Selects page 4, the mine fragment; RxBus message 21 also calls it.
        findViewById<XNoScrollViewPager>(R.id.vp_main_content).setCurrentItem(4, false)
        findViewById<ImageView>(R.id.ivMainHome).isSelected = false
        findViewById<ImageView>(R.id.ivActivity).isSelected = false
        findViewById<ImageView>(R.id.ivMainPetrolStation).isSelected = false
        findViewById<ImageView>(R.id.ivMainCarFriends).isSelected = false
        findViewById<ImageView>(R.id.ivMainMine).isSelected = true

        findViewById<TextView>(R.id.tvMainHome).isSelected = false
        findViewById<TextView>(R.id.tvActivity).isSelected = false
        findViewById<TextView>(R.id.tvMainPetrolStation).isSelected = false
        findViewById<TextView>(R.id.tvMainCarFriends).isSelected = false
        findViewById<TextView>(R.id.tvMainMine).isSelected = true

        findViewById<TextView>(R.id.tvMainHome).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.tvActivity).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.tvMainPetrolStation).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.tvMainCarFriends).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.tvMainMine).paint.isFakeBoldText = true
    }

    /**
     * One listener serves all five bottom-bar layouts and dispatches on the clicked view's id; any
     * other id does nothing.
     */
    private val clickListener = object : View.OnClickListener {
        override fun onClick(item: View) {
            // 按钮点击处理
            when (item.id) {
                R.id.linearLayoutMainHome -> clickLayoutHome()
                R.id.linearLayoutActivity -> clickLayoutActivity()
                R.id.linearLayoutMainPetrolStation -> clickLayoutMall()
                R.id.linearLayoutMainCarFriends -> clickLayoutCarClub()
                R.id.linearLayoutMainMine -> clickLayoutMine()
            }
        }
    }

    /**
     * Shows the mine guide only while mine_guide in guide_file is false, with false as the
     * default. A tap removes the layer and stores true, so later calls add nothing.
     */
    fun addMineLayer() {
        val isGuide = SharedUtils.getData(this, "guide_file", "mine_guide", false) as Boolean
        if (!isGuide) {
            val v = LayoutInflater.from(this).inflate(R.layout.layout_guide_layer_mine, null)
            val layerLayout = v.findViewById(R.id.layer_layout) as ConstraintLayout
            layerLayout.setOnClickListener {
                contentView!!.removeView(v)
                SharedUtils.saveData(this, "guide_file", "mine_guide", true)

            }
            addLayer(this, v)
        }
    }

    /**
     * Returns without effect when either argument is null. mContext is only null-checked, and the
     * view always goes into contentView, which must already be set.
     */
    open fun addLayer(mContext: Activity?, layerView: View?) {
        if (mContext == null || layerView == null)
            return
        contentView!!.addView(layerView)
    }

    /**
     * show is passed straight to the ImageView's visibility. RxBus message 18 calls it with
     * VISIBLE for status 1 and GONE otherwise.
     */
    open fun hotView(show: Int) {
        findViewById<ImageView>(R.id.ivHot).visibility = show
    }

    /**
     * While the bottom bar is hidden, a back press is passed to the page at index 3 and consumed.
     * Otherwise only the ACTION_DOWN of a back press reaches exitApp, and every other key goes to
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && !isFindSecondary) {
            val fragment = mFragmentList.get(3) as FindMainFragment
            fragment.onKeyDownChild()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                //当返回键为按下时
                exitApp()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Worked example: with exitTime 0, a press at 10000 ms shows the toast and stores 10000. A
     * press at 11500 ms is only 1500 ms later, so the app exits, while a press at 12500 ms is 2500
     * ms later and shows the toast again. System.exit(0) ends the process at once, so onDestroy's
     * cleanup may not run.
     */
    open fun exitApp() {
        //判断两次间隔时间，当间隔小于2秒就退出程序
        if (System.currentTimeMillis() - exitTime > EXIT_INTERVAL) {
            Toast.makeText(application,
                    "再按一次退出程序", Toast.LENGTH_SHORT).show()
            exitTime = System.currentTimeMillis()
        } else {
            UmTrackUtils.onKillProcess(this)
            this.finish()
            System.exit(0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to UMShareAPI first, whichever branch follows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        //二维码免密扫码功能完成后的回调
        if (resultCode == VALUE_INT_DO_PAY_SWEEP_REQUEST_CODE) {
            // Each missing piece, whether the data Intent, its extras or resultJson, ends the
            // method without a request.
            if (data == null) return
            val bundle = data!!.extras ?: return
            val resultJson = bundle.getString("resultJson") ?: return
            // The anonymous TypeToken subclass carries ConfirmOrderSuccessBean as the target type
            // for Gson.
            val confirmOrderSuccessBean1 = Gson().fromJson<ConfirmOrderSuccessBean>(resultJson,
                    object : TypeToken<ConfirmOrderSuccessBean>() {

                    }.getType())
            // getInt returns 0 when resultCode is absent, which fails the 10000 check below.
            val resultCode1 = bundle.getInt("resultCode")

            //免密支付结果码，10000 表示支付成功
            if (10000 == resultCode1) {
                // Any null among payMoney, payTime, userId or orderNo returns before
                // setOrderDetail, so a request is sent only when all four map entries are filled.
                val bodyMap = HashMap<String, String>()
                bodyMap.put("costnum", confirmOrderSuccessBean1.payMoney ?: return)
                bodyMap.put("createDate", confirmOrderSuccessBean1.payTime ?: return)
                bodyMap.put("mobileUserId", mConfig.userId ?: return)
                bodyMap.put("orderNo", confirmOrderSuccessBean1.mOrderNo ?: return)
                appPresenter.setOrderDetail(bodyMap)


            }
        }

    }

    /**
     * The JMLink callback is registered again on every resume, and the current Intent's link is
     * routed each time.
     */
    override fun onResume() {
        super.onResume()
        registerJMLinkV2(this)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Clears the instance flag, ends the RxBus subscription, unregisters the receiver once and
     * drops pending handler messages, so no callback from these sources reaches this activity
     * after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        isInstance = false
        mDisposable?.dispose()
        if (receiver != null) {
            unregisterReceiver(receiver)
            receiver = null
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Non-null only between registration in onCreate and unregistration in onDestroy.
     */
    private var receiver: NetworkReceiver? = null

    /**
     * An inner class, so it can call the activity's getSystemService and getData.
     */
    inner class NetworkReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Ignores any Intent whose action is not INTENT_ACTION_UPDATE.
            if (intent.action == INTENT_ACTION_UPDATE) {
                val mConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetworkInfo is null when no network is active, and that case does nothing.
                val netInfo = mConnectivityManager.activeNetworkInfo

                if (netInfo != null && netInfo.isAvailable) {
                    getData()

                    /////////////网络连接
                    if (netInfo.type == ConnectivityManager.TYPE_WIFI || netInfo.type == ConnectivityManager.TYPE_ETHERNET) {
                    } else if (netInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    }
                } else {//没有网络
                }
            }
        }
    }

    /**
     * Until agreementStatu is true, shows the agreement dialog: declining finishes the activity,
     * while accepting stores true and falls through to the version check. Once agreed, the dialog
     * is skipped. In both paths, checkedVerByNet stops VersionUtil.check from being called again
     * after a check has run.
     */
    private fun getData() {
        if (!mConfig.agreementStatu) {
            val agreementAlertDialog = AgreementAlertDialog(this).builder()
            agreementAlertDialog.show()
            agreementAlertDialog.setNegativeButton(View.OnClickListener {
                finish()
            })
            agreementAlertDialog.setPositiveButton(View.OnClickListener {
                mConfig.agreementStatu = true
                val versionUtil = VersionUtil.getInstance(this@MainActivity)
                val isCheckedVerByNet = versionUtil.checkedVerByNet
                if (!isCheckedVerByNet) {
                    //后台检测是否有新版本
                    VersionUtil.check(this@MainActivity, false)
                }
            })
        } else {
            val versionUtil = VersionUtil.getInstance(this@MainActivity)
            val isCheckedVerByNet = versionUtil.checkedVerByNet
            if (!isCheckedVerByNet) {
                //后台检测是否有新版本
                VersionUtil.check(this@MainActivity, false)
            }
        }
    }

    /**
     * Builds the home ad window anchored to the content pager. Only clicks on home_ad_iv act: a
     * logged-in user gets NewCustomerCouponActivity and anyone else gets LoginActivity.
     */
    open fun showPop() {
        val homeWindow = HomeADWindow(this)
        homeWindow.setOnADClickListener(object : HomeADWindow.OnADClickListener {
            override fun onADClick(id: Int) {
                if (id == R.id.home_ad_iv) {
                    if (mConfig.isLogged) {
                        val intent = Intent(this@MainActivity, NewCustomerCouponActivity::class.java)
                        startActivity(intent)
                    } else {
                        val intent = Intent(this@MainActivity, LoginActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        })
        homeWindow.show(findViewById<XNoScrollViewPager>(R.id.vp_main_content))
    }

    /**
     * Stores the subscription in mDisposable. observeOn moves each message to the main thread,
     * since every handler touches views.
     */
    private fun registerClickLookMoreActivitysEvent() {
        //监听 RxBus 消息，切换底部页签、热门标记和主题
        mDisposable = RxBus.getInstance().toObservable(RxBusMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<RxBusMessage> {
                    override fun accept(rxBusMessage: RxBusMessage) {
                        // Messages 9, 19, 20, 21 and 22 select the activity, mall, CarFriends,
                        // mine and home tabs. Message 18 toggles the hot marker, 23 reapplies the
                        // stored theme, 24 rebuilds the index-3 page, and any other type is
                        // ignored.
                        if (rxBusMessage.messageType == 9) {
                            clickLayoutActivity()
                        } else if (rxBusMessage.messageType == 18) {
                            if (rxBusMessage.getStatus() == 1) {
                                hotView(View.VISIBLE)
                            } else {
                                hotView(View.GONE)
                            }
                        } else if (rxBusMessage.messageType == 19) {
                            clickLayoutMall()
                        } else if (rxBusMessage.messageType == 20) {
                            clickLayoutCarClub()
                        } else if (rxBusMessage.messageType == 21) {
                            clickLayoutMine()
                        } else if (rxBusMessage.messageType == 22) {
                            clickLayoutHome()
                        } else if (rxBusMessage.messageType == 23) {
                            setViewTheme(mConfig.getThemeId())
                        } else if (rxBusMessage.messageType == 24) {
                            resetMainFraments()
                        }
                    }
                })

    }

    /**
     * Replaces only index 3 according to the current isApplets value and notifies the adapter. It
     * then reapplies the theme, which also resets the CarFriends icon and label to match the new
     * fragment.
     */
    private fun resetMainFraments() {
        if (mConfig.isApplets) {
            mFragmentList[3] = PreferenceMainFragment()
        } else {
            mFragmentList[3] = FindMainFragment()
        }
        val adapter = findViewById<XNoScrollViewPager>(R.id.vp_main_content).adapter
        adapter?.notifyDataSetChanged()
        setViewTheme(mConfig.getThemeId())
    }

    /**
     * Theme ids 2 and 3 use the _2 and _3 selectors, and any other id uses the base set. In find
     * mode, the CarFriends icon is selector_main_found_page in every theme.
     */
    private fun setViewTheme(themeId: Int) {
        if (themeId == 2) {
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainHome), R.drawable.selector_main_home_page_2)
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivActivity), R.drawable.selector_main_activity_page_2)
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainPetrolStation), R.drawable.selector_main_oil_page_2)

            if (mConfig.isApplets) {
                ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainCarFriends), R.drawable.selector_main_preference_page_2)
                ViewUtils.setViewText(findViewById<TextView>(R.id.tvMainCarFriends), "优惠")
            } else {
                ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainCarFriends), R.drawable.selector_main_found_page)
                ViewUtils.setViewText(findViewById<TextView>(R.id.tvMainCarFriends), "发现")
            }
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainMine), R.drawable.selector_main_mine_page_2)
        } else if (themeId == 3) {
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainHome), R.drawable.selector_main_home_page_3)
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivActivity), R.drawable.selector_main_activity_page_3)
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainPetrolStation), R.drawable.selector_main_oil_page_3)

            if (mConfig.isApplets) {
                ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainCarFriends), R.drawable.selector_main_preference_page_3)
                ViewUtils.setViewText(findViewById<TextView>(R.id.tvMainCarFriends), "优惠")
            } else {
                ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainCarFriends), R.drawable.selector_main_found_page)
                ViewUtils.setViewText(findViewById<TextView>(R.id.tvMainCarFriends), "发现")
            }
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainMine), R.drawable.selector_main_mine_page_3)
        } else {
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainHome), R.drawable.selector_main_home_page)
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivActivity), R.drawable.selector_main_activity_page)
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainPetrolStation), R.drawable.selector_main_oil_page)

            if (mConfig.isApplets) {
                ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainCarFriends), R.drawable.selector_main_preference_page)
                ViewUtils.setViewText(findViewById<TextView>(R.id.tvMainCarFriends), "优惠")
            } else {
                ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainCarFriends), R.drawable.selector_main_found_page)
                ViewUtils.setViewText(findViewById<TextView>(R.id.tvMainCarFriends), "发现")
            }
            ViewUtils.setViewImageResource(findViewById<ImageView>(R.id.ivMainMine), R.drawable.selector_main_mine_page)
        }
    }

    /**
     * 注册 JMLink 回调，按 giftType 打开对应页面，并路由当前 intent 中的链接
     * @param context
     */
    private fun registerJMLinkV2(context: Context) {
        // A null paramMap opens nothing. Otherwise giftType must be present and numeric: 0, 1 and
        // 2 open CouponReceiveActivity, 3 opens SetWordsActivity, and any other number opens
        // nothing.
        JMLinkAPI.getInstance().register(object : JMLinkResponse {
            override fun response(obj: JMLinkResponseObj) {
                Log.e("JMLinkAPI", "replay = ${obj.paramMap} ${obj.uri} ${obj.source} ${obj.type}")
                if (obj.paramMap != null) {
                    when (obj.paramMap.get("giftType")!!.toInt()) {
                        0 -> {
                            val intent = Intent(context, CouponReceiveActivity::class.java)
                            // Every link parameter is copied as a string extra. For example,
                            // giftType "2" reaches the coupon screen with giftType "2" and flag 1.
                            for (mutableMap in obj.paramMap.entries) {
                                intent.putExtra(mutableMap.key, mutableMap.value)
                            }
                            // flag is put after the copied parameters, so this Int replaces any
                            // link parameter also named flag.
                            intent.putExtra("flag", 1)
                            startActivity(intent)
                        }
                        1 -> {
                            val intent = Intent(context, CouponReceiveActivity::class.java)
                            for (mutableMap in obj.paramMap.entries) {
                                intent.putExtra(mutableMap.key, mutableMap.value)
                            }
                            intent.putExtra("flag", 1)
                            startActivity(intent)
                        }
                        2 -> {
                            val intent = Intent(context, CouponReceiveActivity::class.java)
                            for (mutableMap in obj.paramMap.entries) {
                                intent.putExtra(mutableMap.key, mutableMap.value)
                            }
                            intent.putExtra("flag", 1)
                            startActivity(intent)
                        }
                        3 -> {
                            val intent = Intent(context, SetWordsActivity::class.java)
                            for (mutableMap in obj.paramMap.entries) {
                                intent.putExtra(mutableMap.key, mutableMap.value)
                            }
                            intent.putExtra("flag", 1)
                            startActivity(intent)
                        }
                    }
                }

            }
        })
        // The data URI can be null. It is cleared after routing, so a later resume passes null
        // instead of routing the same URI again.
        val uri = intent.data
        JMLinkAPI.getInstance().routerV2(uri)
        intent.data = null
    }

    /**
     * Passing false hides the bottom bar, switches the status bar to its dark theme and sends
     * later back presses to the page at index 3; passing true undoes all three.
     */
    fun hideNavigation(isFindSecondary: Boolean) {
        this.isFindSecondary = isFindSecondary
        findViewById<LinearLayout>(R.id.linearMainBottom).visibility = if (isFindSecondary) View.VISIBLE else View.GONE
        StatusBarUtil.setStatusBarDarkTheme(this, !this.isFindSecondary)
    }


}

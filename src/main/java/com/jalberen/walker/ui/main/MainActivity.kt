/*
 * Hosts the main screen: a ViewPager of three fragments, switched with three tab layouts, using
 * MVP presenter wiring. An intent whose jumpMessage extra equals "jumpMessage" opens
 * MessageActivity, both in onCreate and in onNewIntent. Changing the page updates which tab icon
 * is selected, while tab clicks are handled by MainTabClickListener. The back key must be pressed
 * twice within exitIntervalMillis to exit. A result with code 4353 is read as a JSON order bean.
 * When its resultCode extra is 10000 and every field is present, it is sent to the presenter.
 */
package com.jalberen.walker.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jalberen.walker.R
import com.jalberen.walker.base.BaseMVPActivity
import com.jalberen.walker.model.ConfirmOrderSuccessBean
import com.jalberen.walker.ui.home.controller.MessageActivity
import kotlinx.android.synthetic.main.activity_main.*
import unnamed.ConfirmOrderTypeToken
import unnamed.GsonUtils
import unnamed.HomeFragment
import unnamed.MainPagerAdapter
import unnamed.MainPresenter
import unnamed.MainTabClickListener
import unnamed.MainView
import unnamed.MineFragment
import unnamed.PetrolStationFragment

class MainActivity : BaseMVPActivity<MainView, MainPresenter>(),
    MainView, ViewPager.OnPageChangeListener {
    /**
     * Time of the last back press that showed the toast. Starting at 0 means the first press
     * always shows it.
     */
    private var lastBackPressTime: Long = 0
    private val exitIntervalMillis = 2000
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Only an extra exactly equal to "jumpMessage" opens MessageActivity, and setup of this
        // activity still continues below.
        if (intent!!.getStringExtra("jumpMessage") != null && intent.getStringExtra("jumpMessage") == "jumpMessage") {
            val intent = Intent(this, MessageActivity::class.java)
            startActivity(intent)
        }
        initViewPager()
        linearLayoutMainHome.setOnClickListener(tabClickListener)
        linearLayoutMainPetrolStation.setOnClickListener(tabClickListener)
        linearLayoutMainMine.setOnClickListener(tabClickListener)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent!!.getStringExtra("jumpMessage") != null && intent.getStringExtra("jumpMessage") == "jumpMessage") {
            startActivity(Intent(this, MessageActivity::class.java))
        }
    }

    fun initViewPager() {
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(HomeFragment())
        fragments.add(PetrolStationFragment())
        fragments.add(MineFragment())

        vp_main_content.adapter = MainPagerAdapter(supportFragmentManager, fragments)
        // A limit of 3 covers every page, so all three fragments stay alive when the user switches
        // tabs.
        vp_main_content.offscreenPageLimit = 3
        // The first icon is selected by hand because the listener is added only afterwards, so it
        // does not run for the starting page 0.
        ivMainHome.isSelected = true
        ivMainPetrolStation.isSelected = false
        ivMainMine.isSelected = false
        vp_main_content.addOnPageChangeListener(this)
    }


    override fun createPresenter(): MainPresenter {
        return MainPresenter(
            this
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On ACTION_DOWN the back key is consumed, and exitApp decides whether to leave. Any
            // other case falls through to super.
            when (event!!.getAction()) {
                KeyEvent.ACTION_DOWN -> {
                    exitApp()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun exitApp() {
        // Example: presses at 10000 and 11500 ms are 1500 apart, which is not over 2000, so the
        // second press exits. Presses at 10000 and 13000 ms are 3000 apart, so the second only
        // shows the toast again and resets the time.
        if (System.currentTimeMillis() - lastBackPressTime > exitIntervalMillis) {
            Toast.makeText(this.application, "再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = System.currentTimeMillis()
        } else {
            finish()
            // finish closes this activity, and System.exit(0) then ends the whole process.
            System.exit(0)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    /**
     * Positions 0 to 2 follow the order in which initViewPager adds the fragments. Any other
     * position leaves the icons as they are.
     */
    override fun onPageSelected(position: Int) {
        if (position == 0) {
            ivMainHome.isSelected = true
            ivMainPetrolStation.isSelected = false
            ivMainMine.isSelected = false
        } else if (position == 1) {
            ivMainHome.isSelected = false
            ivMainPetrolStation.isSelected = true
            ivMainMine.isSelected = false
        } else if (position == 2) {
            ivMainHome.isSelected = false
            ivMainPetrolStation.isSelected = false
            ivMainMine.isSelected = true
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * This is set when the activity is constructed, so it already exists when onCreate attaches it
     * to the three tab layouts.
     */
    private val tabClickListener: View.OnClickListener = MainTabClickListener(this)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 4353 is handled. The data, its extras and the resultJson string must
        // all be non-null, or nothing happens.
        if (resultCode == 4353) {
            val mdata = data ?: return
            val extras = mdata.extras
            if (extras != null) {
                val datajson = extras.getString("resultJson")
                if (datajson != null) {
                    val confirmOrderReulstBean: ConfirmOrderSuccessBean =
                        GsonUtils().fromJson(datajson, ConfirmOrderTypeToken().type)
                    // Bundle.getInt returns 0 when the key is missing, so a result without a code
                    // is never submitted.
                    if (10000 == extras.getInt("resultCode")) {
                        val paData: MutableMap<String, String> = HashMap()
                        // Each required field returns early if it is null. The presenter is
                        // therefore called only when the map holds all four keys: costnum,
                        // createDate, mobileUserId and orderNo.
                        var payMoney: String? =
                            confirmOrderReulstBean.payMoney ?: return
                        paData.put("costnum", payMoney!!)
                        val payTime: String = confirmOrderReulstBean.payTime ?: return
                        paData.put("createDate", payTime)
                        val token: String = mConfig.getMobileUserId() ?: return
                        paData.put("mobileUserId", token)
                        val orderNo: String = confirmOrderReulstBean.mOrderNo ?: return
                        paData.put(
                            "orderNo",
                            orderNo
                        )
                        presenter.submitOrderInfo(paData)
                    }
                }
            }
        }
    }
}

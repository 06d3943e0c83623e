/*
 * Opens the login screen for an activity through a headless fragment, which receives the result
 * and passes it to a listener. startLogin either reuses the fragment found under the tag or adds a
 * new one, then sets the listener on it and starts LoginActivity from it. onActivityResult maps
 * RESULT_OK to loginSuccess and any other result code to loginCancel.
 */
package cn.elrodex.walker.utils

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cn.elrodex.walker.ui.my.controller.LoginActivity

class VerifyLoginUtils : Fragment() {

    /**
     * 登录回调
     */
    private var listener: OnLoginResultListener? = null

    /**
     * 带着回调的跳转，需要处理回调
     */
    fun setOnLoginResultListener(listener: OnLoginResultListener) {
        this.listener = listener
    }

    /**
     * 跳转登录
     */
    fun startLogin(context: FragmentActivity, listener: OnLoginResultListener) {
        val fragmentManager = context.supportFragmentManager
        var loginf = fragmentManager.findFragmentByTag(VALUE_STRING_LOGIN_TAG)
        var verifyLoginUtils: VerifyLoginUtils
        if (loginf == null) {
            verifyLoginUtils = VerifyLoginUtils()
            fragmentManager.beginTransaction().add(verifyLoginUtils, VALUE_STRING_LOGIN_TAG).commit()
            // Flushing the transaction attaches the fragment right away; startActivityForResult on
            // a fragment that is not yet attached throws IllegalStateException.
            fragmentManager.executePendingTransactions()
        } else {
            verifyLoginUtils = loginf as VerifyLoginUtils
        }

        // This replaces any earlier listener, so only the latest caller of startLogin is notified.
        verifyLoginUtils.setOnLoginResultListener(listener)

        val intent = Intent(context, LoginActivity::class.java)
        verifyLoginUtils.startActivityForResult(intent, VALUE_INT_LOGIN_RESULT_CODE)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are ignored here.
        if (requestCode == VALUE_INT_LOGIN_RESULT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // With no listener set, the result is silently dropped.
                listener?.loginSuccess()
            } else {
                listener?.loginCancel()
            }
        }
    }

    /**
     * 登录回调
     */
    interface OnLoginResultListener {
        fun loginSuccess()

        fun loginCancel()
    }

    companion object {
        /**
         * 跳转标志
         */
        val VALUE_STRING_LOGIN_TAG = "loginTag"

        /**
         * Fragment request codes must fit in 16 bits, and 0x1011 (4113) does.
         */
        val VALUE_INT_LOGIN_RESULT_CODE = 0x1011
    }
}

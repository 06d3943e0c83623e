/*
 * A headless Fragment, attached to the host activity under a fixed tag, opens LoginActivity for a
 * result and passes the outcome to a listener. startLogin reuses the fragment found by tag or adds
 * a new one. It then sets the listener and starts the activity. onActivityResult maps RESULT_OK to
 * loginSuccess and any other result code to loginCancel.
 */
package com.jalberen.walker.utils

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jalberen.walker.ui.my.controller.LoginActivity

/**
 * 全局验证是否登录的方法
 */
class VerifyLoginUtils : Fragment() {

    /**
     * This field is not saved with fragment state, so a recreated fragment holds null and login
     * results are then dropped.
     */
    private var listener: OnLoginResultListener? = null

    companion object {
        //登录页面的请求码
        var VALUE_INT_LOGIN_RESULT_CODE = 4113
            private set

        //登录Fragment的标签
        var VALUE_STRING_LOGIN_TAG = "loginTag"
            private set
    }

    /**
     * 登录的结果监听
     */
    interface OnLoginResultListener {
        /**
         * 登录成功回调
         */
        fun loginSuccess()

        /**
         * 登录取消回调
         */
        fun loginCancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes pass through untouched.
        if (requestCode == VALUE_INT_LOGIN_RESULT_CODE) {
            if (Activity.RESULT_OK == resultCode) {//登录成功
                // Each startLogin call replaces the listener, so only the latest caller is
                // notified.
                listener?.let { it.loginSuccess() }
            } else {
                //登录取消
                listener?.let { it.loginCancel() }
            }
        }
    }

    fun setOnLoginResultListener(listener: OnLoginResultListener) {
        this.listener = listener
    }

    /**
     * 跳转到登录页面，并通过监听返回登录结果
     *@param  context  FragmentActivity
     */
    fun startLogin(context: FragmentActivity, listener: OnLoginResultListener) {
        val fragmentManager = context.supportFragmentManager
        val loginInfo = fragmentManager.findFragmentByTag(VALUE_STRING_LOGIN_TAG)

        val fragment = if (loginInfo == null) {
            VerifyLoginUtils().apply {
                fragmentManager.beginTransaction().add(this, VALUE_STRING_LOGIN_TAG).commit()
                // commit is asynchronous, so running the transaction now attaches the fragment
                // before startActivityForResult, which fails on an unattached fragment.
                fragmentManager.executePendingTransactions()
            }
        } else {
            // If another fragment type uses this tag, the cast throws ClassCastException.
            loginInfo as VerifyLoginUtils
        }
        fragment.setOnLoginResultListener(listener)
        fragment.startActivityForResult(
            Intent(context, LoginActivity::class.java),
            VALUE_INT_LOGIN_RESULT_CODE
        )
    }

}

/*
 * Gives the shared input screen one amount field and adds the caller's order number and background
 * URL to the request. On success it turns the reply into a RechargeBean, opens the UnionPay page
 * at its code URL and closes this form.
 */
package com.alvoria.activity;

import android.content.Intent;

import com.alvoria.bean.RechargeBean;
import com.google.gson.Gson;

import java.util.Map;

/** Recharges the wallet through UnionPay. */
public class RechargeActivity extends JK_InputActivity {

    @Override
    protected String title() {
        return "充值";
    }

    @Override
    protected String path() {
        return "/account/recharge";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"money", "充值金额"}};
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // getStringExtra returns null when the caller set no such extra, so these two values may
        // be null.
        params.put("mOrderNo", getIntent().getStringExtra("mOrderNo"));
        params.put("bgUrl", getIntent().getStringExtra("bgUrl"));
    }

    /** The recharge is paid on the UnionPay page it opens. */
    @Override
    protected void onDone(String json) {
        // Only codeUrl is read from the parsed reply, and it is passed on as the codeUrl extra.
        RechargeBean recharge = new Gson().fromJson(json, RechargeBean.class);
        startActivity(new Intent(this, H5UnionPayActivity.class).putExtra("codeUrl", recharge.getCodeUrl()));
        // finish removes this form from the back stack, so leaving the payment page does not
        // return here.
        finish();
    }
}

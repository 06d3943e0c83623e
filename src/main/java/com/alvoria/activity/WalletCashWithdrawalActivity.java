/*
 * Gives the shared input screen an amount field and a pay-password field. It also adds the order
 * number from the starting intent to the request parameters; that value is null when the caller
 * set no such extra.
 */
package com.alvoria.activity;

import java.util.Map;

/** Withdraws from the wallet to the bound card. */
public class WalletCashWithdrawalActivity extends JK_InputActivity {

    @Override
    protected String title() {
        return "提现";
    }

    @Override
    protected String path() {
        return "/account/withdraw";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"money", "提现金额"}, {"payPassWord", "支付密码"}};
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("mOrderNo", getIntent().getStringExtra("mOrderNo"));
    }
}

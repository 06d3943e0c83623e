/*
 * Gives the shared input screen its title, request path and two fields, the old pay password first
 * and then the new one.
 */
package com.alvoria.activity;

/** Changes the pay password. */
public class JK_UpdatePayPassWordActivity extends JK_InputActivity {

    @Override
    protected String title() {
        return "修改支付密码";
    }

    @Override
    protected String path() {
        return "/user/updatePayPwd";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"oldPayPassWord", "原支付密码"}, {"payPassWord", "新支付密码"}};
    }
}

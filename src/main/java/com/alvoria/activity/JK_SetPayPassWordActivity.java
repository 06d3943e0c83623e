/*
 * Gives the shared input screen its title, request path and one pay-password field whose prompt
 * asks for six digits.
 */
package com.alvoria.activity;

/** Sets the pay password. */
public class JK_SetPayPassWordActivity extends JK_InputActivity {

    @Override
    protected String title() {
        return "设置支付密码";
    }

    @Override
    protected String path() {
        return "/user/setPayPwd";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"payPassWord", "支付密码（6位数字）"}};
    }
}

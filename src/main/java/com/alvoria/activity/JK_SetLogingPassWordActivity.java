/*
 * Gives the shared input screen its title, request path and one login-password field; everything
 * else is inherited.
 */
package com.alvoria.activity;

/** Sets the login password. */
public class JK_SetLogingPassWordActivity extends JK_InputActivity {

    @Override
    protected String title() {
        return "设置登录密码";
    }

    @Override
    protected String path() {
        return "/user/setLoginPwd";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"loginPwd", "登录密码"}};
    }
}

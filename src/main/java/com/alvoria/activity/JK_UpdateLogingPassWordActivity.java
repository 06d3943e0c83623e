/*
 * Gives the shared input screen its title, request path and two fields, the old login password
 * first and then the new one.
 */
package com.alvoria.activity;

/** Changes the login password. */
public class JK_UpdateLogingPassWordActivity extends JK_InputActivity {

    @Override
    protected String title() {
        return "修改登录密码";
    }

    @Override
    protected String path() {
        return "/user/updateLoginPwd";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"oldLoginPwd", "原登录密码"}, {"loginPwd", "新登录密码"}};
    }
}

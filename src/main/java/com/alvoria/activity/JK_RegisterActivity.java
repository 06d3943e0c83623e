package com.alvoria.activity;

/** Registers with the SDK by phone and SMS code; answers 99 to the sign-in. */
public class JK_RegisterActivity extends JK_InputActivity {

    @Override
    protected String title() {
        return "注册";
    }

    @Override
    protected String path() {
        return "/user/register";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"phone", "手机号"}, {"code", "验证码"}, {"loginPwd", "登录密码"}};
    }

    @Override
    protected String smsType() {
        return "zhuce";
    }

    @Override
    protected int doneCode() {
        return 99;
    }
}

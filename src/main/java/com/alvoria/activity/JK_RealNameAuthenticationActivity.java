package com.alvoria.activity;

/** Verifies the user by real name and ID card number. */
public class JK_RealNameAuthenticationActivity extends JK_InputActivity {

    @Override
    protected String title() {
        return "实名认证";
    }

    @Override
    protected String path() {
        return "/user/realName";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"idCardName", "真实姓名"}, {"idCardNo", "身份证号"}};
    }
}

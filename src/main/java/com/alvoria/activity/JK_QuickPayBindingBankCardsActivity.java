package com.alvoria.activity;

import java.util.Map;

/** Binds a bank card for quick pay; answers 99 to the card list, or returnCode to quick pay. */
public class JK_QuickPayBindingBankCardsActivity extends JK_InputActivity {

    @Override
    protected String title() {
        return "快捷支付绑卡";
    }

    @Override
    protected String path() {
        return "/bankCard/bind";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"bankCardNo", "银行卡号"}, {"phone", "预留手机号"}};
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("isKuaijie", "1");
    }

    @Override
    protected int doneCode() {
        return 99;
    }
}

/*
 * A form screen that posts the bank card number and reserved phone to /bankCard/bind, along with
 * the cardholder name and ID number from the caller's extras.
 */
package com.alvoria.activity;

import java.util.Map;

/** Binds a bank card to the wallet. */
public class JK_BindingBankCardsActivity extends JK_InputActivity {

    @Override
    protected String title() {
        return "绑定银行卡";
    }

    @Override
    protected String path() {
        return "/bankCard/bind";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"bankCardNo", "银行卡号"}, {"phone", "预留手机号"}};
    }

    /**
     * Runs after the inputs are collected; an absent extra is put as a null value.
     */
    @Override
    protected void putParams(Map<String, String> params) {
        params.put("idCardName", getIntent().getStringExtra("idCardName"));
        params.put("idCardNo", getIntent().getStringExtra("idCardNo"));
    }
}

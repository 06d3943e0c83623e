package com.alvoria.bean;

/** Cards a merchant issues. */
public class UsableByMerchantDataBean {
}

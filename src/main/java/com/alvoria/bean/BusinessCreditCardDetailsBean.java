/*
 * Models one paged reply with int total and page counts. Each record holds a recipient's phone,
 * the coupon name and its creation time, all as strings and read as public fields.
 */
package com.alvoria.bean;

import java.util.List;

/** One page of the users who received a merchant's coupon. */
public class BusinessCreditCardDetailsBean {
    public int total;
    public int pages;
    public List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        public String phone;
        public String couponName;
        public String createTime;
    }
}

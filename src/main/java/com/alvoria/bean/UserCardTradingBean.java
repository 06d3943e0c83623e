/*
 * Models a page of a card's usage records with int total and page counts. Each record gives the
 * merchant name, amount and creation time as strings.
 */
package com.alvoria.bean;

import java.util.List;

/** One page of a card's usage records. */
public class UserCardTradingBean {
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
        public String merchantName;
        public String money;
        public String createTime;
    }
}

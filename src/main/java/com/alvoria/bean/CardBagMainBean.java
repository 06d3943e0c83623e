/*
 * Holds a page of UsableBean records together with the int total and page count that came with it.
 */
package com.alvoria.bean;

import java.util.List;

/** One page of cards. */
public class CardBagMainBean {
    public int total;
    public int pages;
    public List<UsableBean> records;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<UsableBean> getRecords() {
        return records;
    }
}

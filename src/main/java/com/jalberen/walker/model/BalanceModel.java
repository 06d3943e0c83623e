/*
 * Turns a flat list of bill entries into month groups and merges them into an existing grouped
 * list in place, so pages can be loaded one after another. Each entry's month comes from the
 * middle part of the date in changeTimeStr, and updateData builds the groups that both addData
 * methods fold in.
 */
package com.jalberen.walker.model;

import android.text.TextUtils;

import cn.elrodex.walker.model.PayBalanceBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BalanceModel {

    /**
     * Merges one more page of entries into srcList. A null page does nothing, an empty srcList
     * takes all the new groups as they are, and otherwise each non-null group goes through the
     * merge by label.
     */
    public static void addData(List<BalanceBean> srcList, List<PayBalanceBean> destList) {
        if (destList == null) {
            return;
        }

        if (srcList == null) {
            srcList = new ArrayList<>();
        }

        List<BalanceBean> subList = updateData(destList);
        int count = srcList.size();
        if (count <= 0) {
            srcList.addAll(subList);
        } else {
            for (int i = 0; i < subList.size(); i++) {
                BalanceBean bean = subList.get(i);
                if (bean != null) {
                    addData(srcList, bean);
                }
            }
        }
    }

    /**
     * 按月份将账单数据分组
     */
    public static List<BalanceBean> updateData(List<PayBalanceBean> destList) {
        List<BalanceBean> subList = new ArrayList<>();
        int temp = -1;
        BalanceBean bean = null;
        //获取当前月份
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so one is added to match the month written in the date
        // text.
        int month = calendar.get(Calendar.MONTH) + 1;
        for (int i = 0; i < destList.size(); i++) {
            PayBalanceBean balanceBean = destList.get(i);
            if (balanceBean == null) {
                continue;
            }

            String stringDate = balanceBean.changeTimeStr;
            if (stringDate == null) {
                continue;
            }

            String[] dateArr = stringDate.split(" ");
            if (dateArr.length <= 0) {
                continue;
            }

            String tempDate = dateArr[0];
            if (tempDate == null) {
                continue;
            }

            // The date part before the first space is split on hyphens. With fewer than three
            // parts the entry is skipped, and a non-numeric month makes Integer.parseInt throw
            // NumberFormatException.
            String[] tempArr = tempDate.split("-");
            if (tempArr == null || tempArr.length < 3) {
                continue;
            }

            int currMonth;
            if (TextUtils.isEmpty(tempArr[1])) {
                currMonth = 0;
            } else {
                currMonth = Integer.parseInt(tempArr[1]);
            }

            // A group starts only when the month differs from the previous entry's, and temp
            // starts at -1 so the first entry always opens one. Only adjacent entries share a
            // group: months 5, 5, 4, 5 give three groups of sizes 2, 1 and 1, and the year plays
            // no part.
            if (currMonth != temp) {
                bean = new BalanceBean();
                subList.add(bean);
                // The current month gets a fixed label; any other month gets its number followed
                // by a suffix.
                if (month == currMonth) {
                    bean.month = "本月";
                } else {
                    bean.month = currMonth + "月";
                }
                temp = currMonth;
            }

            if (bean.balanceBeanList == null) {
                List<PayBalanceBean> list = new ArrayList<>();
                list.add(balanceBean);
                bean.balanceBeanList = list;
            } else {
                bean.balanceBeanList.add(balanceBean);
            }
        }
        return subList;
    }

    /**
     * @param list    已存在的数据
     * @param newBean 新添加的数据
     */
    public static void addData(List<BalanceBean> list, BalanceBean newBean) {
        // The new group needs a non-empty label and a non-null entry list, otherwise nothing is
        // merged.
        String month = newBean.month;
        if (TextUtils.isEmpty(month)) {
            return;
        }

        List<PayBalanceBean> newList = newBean.balanceBeanList;
        if (newList == null) {
            return;
        }

        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            BalanceBean bean = list.get(i);
            if (bean == null) {
                continue;
            }

            String currMonth = bean.month;
            if (TextUtils.isEmpty(currMonth)) {
                continue;
            }

            // Groups match on label text, so a new month-5 group's entries are appended to the
            // existing month-5 group instead of being added as a new group.
            if (currMonth.equals(month)) {
                found = true;
                List<PayBalanceBean> currList = bean.balanceBeanList;
                if (currList == null) {
                    List<PayBalanceBean> balanceBeans = new ArrayList<>();
                    balanceBeans.addAll(newList);
                    bean.balanceBeanList = balanceBeans;
                    break;
                } else {
                    currList.addAll(newList);
                }
            }
        }
        // When no label matches, the new group object itself is appended to the list.
        if (!found) {
            list.add(newBean);
        }
    }
}

/*
 * Holds two order statistics, the total amount and the total count, both kept as strings and
 * returned by their getters without parsing.
 */
package cn.elrodex.walker.model;

/**
 * 加油订单统计实体类
 */
public class RefuelOrderSatisticsBean {

    /**
     * 	allOrderAmount	油总金额
     */
    private String allOrderAmount;

    /**
     * 	allCount	总单量
     */
    private String allCount;

    public String getAllCount() {
        return allCount;
    }

    public String getAllOrderAmount() {
        return allOrderAmount;
    }
}

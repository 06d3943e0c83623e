/*
 * Carries a single order number, read through getOrderNo and never assigned by any method here.
 */
package cn.elrodex.walker.model;

/**
 * 明细界面加油订单实体类
 */
public class RefuelOrderBean {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}

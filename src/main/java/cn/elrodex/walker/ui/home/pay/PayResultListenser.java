/*
 * Callback that receives a target id and an order id as strings.
 */
package cn.elrodex.walker.ui.home.pay;

public interface PayResultListenser {
    void payResult(String targetId, String orderId);
}

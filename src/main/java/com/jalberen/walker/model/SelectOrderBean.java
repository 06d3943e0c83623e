package com.jalberen.walker.model;

/**
 * 根据订单号查询充值结果接口，返回数据的JavaBean
 */
public class SelectOrderBean {

    /**
     * orderFinishStatus below is a String, so its 1/2/3 states must be compared as text, not ints.
     */
    public int code;
    public String msg;
    public String sign;
    // 用户ID
    public String userId;
    // 订单号
    public String mOrderNo;
    // 统一平台的流水
    public String cxOrderNo;
    // 充值金额(单位/元)
    public String rechargeAmt;
    // 加油卡充值完成状态
    // 1:已下单并且充值中  2:充值成功,3:充值失败
    public String orderFinishStatus;
    // 订单请求时间
    public String orderRequestTime;
    // 订单结果时间
    public String orderResultTime;
}

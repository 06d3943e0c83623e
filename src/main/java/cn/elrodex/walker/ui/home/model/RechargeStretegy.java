/*
 * Models a recharge strategy offered in a selection dialog: its id, its display name, whether
 * gifts follow a proportion or a fixed amount, and a list of gift tiers by recharge amount range.
 * Only the name and the gift list have setters.
 */
package cn.elrodex.walker.ui.home.model;

import java.util.List;

/**
 * 充值策略
 */
public class RechargeStretegy extends DialogBaseBean {

    /**
     * Values of rechargeWay; the class itself never checks them.
     */
    public static final int Strategy_Proportion = 1;   // 按比例
    public static final int Strategy_Forehead = 2;     // 按额度
    /**
     * 策略id
     */
    private String id = "";

    /**
     * 策略名字
     */
    private String rechargeStrategyName = "";

    /**
     * 充值类型 1-按比例 2-按额度
     */
    private int rechargeWay;

    /**
     * 充值赠送列表
     */
    private List<RechargeGivesBean> rechargeGives;

    /**
     * 是否为热门策略
     * 1-热门
     */
    private int workReferrerStrategy;

    /**
     * Only 1 marks a hot strategy; any other value, including the default 0, does not.
     */
    public boolean isHotStrategy(){
        return workReferrerStrategy == 1;
    }

    public String getId() {
        return id;
    }

    public String getRechargeStrategyName() {
        return rechargeStrategyName;
    }

    public int getRechargeWay() {
        return rechargeWay;
    }

    public List<RechargeGivesBean> getRechargeGives() {
        return rechargeGives;
    }

    public void setRechargeGives(List<RechargeGivesBean> rechargeGives) {
        this.rechargeGives = rechargeGives;
    }

    public void setRechargeStrategyName(String rechargeStrategyName) {
        this.rechargeStrategyName = rechargeStrategyName;
    }

    /**
     * The dialog text is the strategy name, which is an empty string by default.
     */
    @Override
    public String showText() {
        return rechargeStrategyName;
    }

    /**
     * The constructor takes percent, max and min in that order. rechargeGiveId is not a parameter,
     * so it stays 0 on beans built this way.
     */
    public static class RechargeGivesBean {
        public RechargeGivesBean(double givePercent, double rechargeAmountMax, double rechargeAmountMin) {
            this.givePercent = givePercent;
            this.rechargeAmountMax = rechargeAmountMax;
            this.rechargeAmountMin = rechargeAmountMin;
        }

        /**
         * 赠送百分比
         */
        private double givePercent;

        /**
         * 充值最大额度
         */
        private double rechargeAmountMax;
        /**
         * 充值最小额度
         */
        private double rechargeAmountMin;
        /**
         * 充值赠送id
         */
        private int rechargeGiveId;

        public double getGivePercent() {
            return givePercent;
        }

        public double getRechargeAmountMax() {
            return rechargeAmountMax;
        }

        public double getRechargeAmountMin() {
            return rechargeAmountMin;
        }

        public int getRechargeGiveId() {
            return rechargeGiveId;
        }

    }
}

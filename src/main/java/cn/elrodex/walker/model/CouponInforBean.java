/*
 * Holds two limit prices as strings and a related prize list, all read-only. The nested Coupon is
 * the only mutable part, with setters for its name, type, source and its own prize list.
 */
package cn.elrodex.walker.model;

import java.util.List;

public class CouponInforBean {
    private String limitPriceA;
    private String limitPriceB;
    private List<PrizeBean> relatedPrizeList;

    public String getLimitPriceA() {
        return limitPriceA;
    }

    public String getLimitPriceB() {
        return limitPriceB;
    }

    public List<PrizeBean> getRelatedPrizeList() {
        return relatedPrizeList;
    }

    /**
     * Coupon is an inner class, not a static one, so creating it needs an enclosing
     * CouponInforBean instance, as in outer.new Coupon().
     */
    public class Coupon {
        private String couponName;
        private int couponType;
        private int couponFromSource;
        private List<PrizeBean> list;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public int getCouponFromSource() {
            return couponFromSource;
        }

        public void setCouponFromSource(int couponFromSource) {
            this.couponFromSource = couponFromSource;
        }

        public List<PrizeBean> getList() {
            return list;
        }

        /**
         * Stores the given list reference as it is, so later changes to that list show through
         * getList.
         */
        public void setList(List<PrizeBean> list) {
            this.list = list;
        }
    }
}

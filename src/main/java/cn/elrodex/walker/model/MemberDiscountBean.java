/*
 * Serializable set of discount figures, all held as strings: total, grade, time-limit and
 * special-vehicle discounts, two ratios and two actual discounts. Only the two actual discounts
 * have setters, so they can be replaced after creation while the rest stay read-only.
 */
package cn.elrodex.walker.model;

import java.io.Serializable;

public class MemberDiscountBean implements Serializable {
    private String discount;
    private String gradeDiscount;
    private String timeLimitDiscount;
    private String specialVehiclesDiscount;
    private String gradeRatio;
    private String timeLimitRatio;
    /**
     * No arithmetic happens here, so any link between a ratio and its actual discount must be kept
     * by the code that calls these setters.
     */
    private String actualGradeDiscount;
    private String actualLimitDiscount;

    public String getDiscount() {
        return discount;
    }

    public String getGradeDiscount() {
        return gradeDiscount;
    }

    public String getTimeLimitDiscount() {
        return timeLimitDiscount;
    }

    public String getSpecialVehiclesDiscount() {
        return specialVehiclesDiscount;
    }

    public String getGradeRatio() {
        return gradeRatio;
    }

    public String getTimeLimitRatio() {
        return timeLimitRatio;
    }

    public String getActualGradeDiscount() {
        return actualGradeDiscount;
    }

    public void setActualGradeDiscount(String actualGradeDiscount) {
        this.actualGradeDiscount = actualGradeDiscount;
    }

    public String getActualLimitDiscount() {
        return actualLimitDiscount;
    }

    public void setActualLimitDiscount(String actualLimitDiscount) {
        this.actualLimitDiscount = actualLimitDiscount;
    }
}

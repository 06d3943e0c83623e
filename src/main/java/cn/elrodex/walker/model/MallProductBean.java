/*
 * Mall product with counts, a price, a deadline and two lists: coupons and member levels.
 * groundType is the only field with a setter. hasShowGrade and getMemberLevel both read
 * memberDTOList and treat null like an empty list.
 */
package cn.elrodex.walker.model;

import java.util.List;

public class MallProductBean {
    private String activityId;
    private String activityName;
    private int totalConversionNum;
    private int giveCondition;
    private double salePrice;
    private int presentType;
    private int groundType;
    private int presentNum;
    private int conversionNum;
    private int convertNum;
    private int convertDeadline;
    private List<ProductCouponBean> couponDTOList;
    private List<MemberLevelBean> memberDTOList;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getTotalConversionNum() {
        return totalConversionNum;
    }

    public int getGiveCondition() {
        return giveCondition;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public int getPresentType() {
        return presentType;
    }

    public int getGroundType() {
        return groundType;
    }

    public void setGroundType(int groundType) {
        this.groundType = groundType;
    }

    public int getPresentNum() {
        return presentNum;
    }

    public int getConversionNum() {
        return conversionNum;
    }

    public int getConvertNum() {
        return convertNum;
    }

    public int getConvertDeadline() {
        return convertDeadline;
    }

    public List<ProductCouponBean> getCouponDTOList() {
        return couponDTOList;
    }

    public List<MemberLevelBean> getMemberDTOList() {
        return memberDTOList;
    }

    /**
     * 会员可见的商品
     */
    public boolean hasShowGrade() {
        // True only for a non-null list with at least one level; a null or empty list returns
        // false.
        return memberDTOList != null && memberDTOList.size() > 0;
    }

    public String getMemberLevel() {
        StringBuilder names = new StringBuilder();
        if (memberDTOList != null) {
            for (MemberLevelBean level : memberDTOList) {
                // Joins the level names with 、 and adds a separator only after the first name.
                // Levels A and B give A、B, a null or empty list gives an empty string, and a null
                // name appends the text null.
                names.append(names.length() > 0 ? "、" : "").append(level.getMemberConfigName());
            }
        }
        return names.toString();
    }
}

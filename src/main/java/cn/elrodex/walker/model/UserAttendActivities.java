/*
 * Records a user's part in an activity: its type, a foreign key and name, order details, and
 * participation and rule-section ids. Every string field starts as an empty string, so its getter
 * returns "" rather than null until a value is put in. foreignType is the only field with a
 * setter.
 */
package cn.elrodex.walker.model;

public class UserAttendActivities {
    private int activityType;
    private String foreignKey = "" ;
    private String foreignName = "";
    private int foreignType;
    private String orderNo = "";
    private String orderType = "";
    private String partakeId = "";
    private String ruleSectionId = "";

    public int getActivityType() {
        return activityType;
    }

    public String getForeignKey() {
        return foreignKey;
    }

    public String getForeignName() {
        return foreignName;
    }

    public int getForeignType() {
        return foreignType;
    }

    public void setForeignType(int foreignType) {
        this.foreignType = foreignType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPartakeId() {
        return partakeId;
    }

    public String getRuleSectionId() {
        return ruleSectionId;
    }
}

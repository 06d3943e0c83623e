/*
 * Holds one city's driving restriction entry, with all values kept as raw strings behind plain
 * getters and setters and no parsing.
 */
package cn.elrodex.walker.model;

public class GetTodayLimitBean {

    /**
     * id : 1
     * week : 2022-05-12
     * city : 深圳市
     * restrictDetail : 1,2,3,4,5,6,7
     * createDate : 2022-05-12 09:55:43
     * updateDate : 2022-05-12 09:55:43
     */

    public String id;
    public String week;
    public String city;
    /**
     * restrictDetail arrives as one comma-separated string, such as 1,2,3,4,5,6,7; splitting it is
     * left to callers, and an empty string splits into one empty element.
     */
    public String restrictDetail;
    /**
     * createDate and updateDate stay as date-time text, so any comparison between them is by
     * string unless they are parsed.
     */
    public String createDate;
    public String updateDate;

    public String getId() {
        return id;
    }

    public String getWeek() {
        return week;
    }

    public String getCity() {
        return city;
    }

    public String getRestrictDetail() {
        return restrictDetail;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRestrictDetail(String restrictDetail) {
        this.restrictDetail = restrictDetail;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}

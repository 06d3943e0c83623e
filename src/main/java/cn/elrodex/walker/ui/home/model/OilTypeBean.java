/*
 * Public-field data for one fuel product type, with its station, enterprise, parent and creator
 * details. Ids are ints except stationId, which is a string.
 */
package cn.elrodex.walker.ui.home.model;

/**
 * 油品实体类
 */
public class OilTypeBean {
    public int orderNum;
    public String productTypeName;
    public int createdId;
    public String createdTime;
    public int productTypeId;
    public int enterpriseId;
    public String createdName;
    public String parents;
    public String stationId;
    public String enterpriseName;
    public int status;
    public int parentId;
    public String remark;
    public int discountType;
    public String stationName;
}

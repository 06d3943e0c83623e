/*
 * Describes a merchant account tied to an enterprise and station; the class is Serializable, so
 * each of its fields, strings and ints alike, must stay serializable.
 */
package cn.elrodex.walker.model;

import java.io.Serializable;

public class MerchantBean implements Serializable {

    /**
     * accountType : 2
     * agentId : ORG0000025
     * enterpriseId : 36
     * enterpriseName :
     * mchNo : 31
     * stationId : 11
     * stationName : test
     */

    public int accountType;
    public String agentId;
    public int enterpriseId;
    public String enterpriseName;
    public String mchNo;
    public String stationId;
    public String stationName;

}

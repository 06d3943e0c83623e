/*
 * One read-only incentive entry: amount, station name and creation time, all strings.
 */
package cn.elrodex.walker.model;

public class IncentivesList {
    private String amount;
    private String stationName;
    private String createdTime;

    public String getAmount() {
        return amount;
    }

    public String getStationName() {
        return stationName;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}

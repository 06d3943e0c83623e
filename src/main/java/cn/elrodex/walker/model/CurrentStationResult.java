/*
 * Read-only station result: an int enterprise id, plus a station id and a station name kept as
 * strings.
 */
package cn.elrodex.walker.model;

public class CurrentStationResult {
    private int enterpriseId;
    private String stationId;
    private String stationName;

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }
}

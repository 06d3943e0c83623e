package cn.elrodex.walker.model;

/**
 * Banner column name, enterprise and station, as free strings with no check.
 */
public class BannerRequest {

    /**
     * columns : GASSTATION_BANNER
     */

    public String columns;
    public String enterpriseId;
    public String stationId;

    public String getColumns() {
        return columns;
    }

    public void setColumns(String columns) {
        this.columns = columns;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
}

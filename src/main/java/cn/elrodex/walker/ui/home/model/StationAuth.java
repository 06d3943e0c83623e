/*
 * Holds an authorization code, its explanation and a station id, all as strings with plain setters
 * and getters and no checking or conversion.
 */
package cn.elrodex.walker.ui.home.model;

public class StationAuth {

    private String authCode;
    private String authExplain;
    private String stationId;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAuthExplain(String authExplain) {
        this.authExplain = authExplain;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAuthExplain() {
        return authExplain;
    }

    public String getStationId() {
        return stationId;
    }
}

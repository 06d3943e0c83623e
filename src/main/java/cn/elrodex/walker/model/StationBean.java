/*
 * Pairs a station name with its id, both strings exposed only through getters, with no setters.
 */
package cn.elrodex.walker.model;

/**
 *@description: 加油站信息实体类
 */
public class StationBean {

    private String stationName;//加油站名称

    public String getStationName() {
        return stationName;
    }

    private String stationId;//加油站Id

    public String getStationId() {
        return stationId;
    }
}

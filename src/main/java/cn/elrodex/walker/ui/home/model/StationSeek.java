/*
 * Holds one station article entry for the list: its ids, cover picture, title, station name and
 * creation date.
 */
package cn.elrodex.walker.ui.home.model;

/**
 * 站点资讯
 */
public class StationSeek {
    /**
     * Passed as the "id" extra and appended to the detail page address.
     */
    private String id;
    private String stationId;
    private String coverPic;
    private String title;
    private String stationName;
    private String createDate;

    public String getId() {
        return id;
    }

    public String getStationId() {
        return stationId;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getTitle() {
        return title;
    }

    public String getStationName() {
        return stationName;
    }

    public String getCreateDate() {
        return createDate;
    }
}

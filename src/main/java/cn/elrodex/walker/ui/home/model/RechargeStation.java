/*
 * A recharge station for a selection dialog. Its id and name default to empty strings, the name is
 * the dialog text, and it has no setters.
 */
package cn.elrodex.walker.ui.home.model;

import java.io.Serializable;

/**
 * 充值站点
 */
public class RechargeStation extends DialogBaseBean implements Serializable {

    /**
     * 站点id
     */
    private String stationId = "";

    /**
     * 站点名字
     */
    private String stationName = "";

    @Override
    public String showText() {
        return stationName;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

}

/*
 * Holds a page of stations as a list of ListBean. Each ListBean carries the station's id, name,
 * address, distance and coordinates, flags and codes for its pay options, and a checked flag that
 * RechargeStationAdapter shows as a mark.
 */
package cn.elrodex.walker.ui.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * 切换站点列表 (one page); ListBean is also the station info and goes through Intents.
 */
public class SwitchStationBean {
    private List<ListBean> list;

    /**
     * Returns the stored list as it is, which is null if none was set.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String stationId;
        private String stationName;
        private String address;
        // km, as a decimal string; may be empty without a location
        private String distance;
        private double lat;
        private double lng;
        private int hasWalkRecharge;
        private int hasWalkPay;
        private int version;
        private boolean openEtcPay;
        private boolean openCNCBPay;
        private boolean openCarNoPay;
        /**
         * UI state rather than station data: it is set through setChecked to mark the chosen
         * station, and it travels with the bean when the bean is serialized into an Intent.
         */
        private boolean checked;

        public String getStationId() {
            return stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public int getHasWalkRecharge() {
            return hasWalkRecharge;
        }

        public int getHasWalkPay() {
            return hasWalkPay;
        }

        public int getVersion() {
            return version;
        }

        public boolean isOpenEtcPay() {
            return openEtcPay;
        }

        public boolean isOpenCNCBPay() {
            return openCNCBPay;
        }

        public boolean isOpenCarNoPay() {
            return openCarNoPay;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}

/*
 * Holds a birthday gift offer: the station name and a list of gifts. Each gift has a pool type and
 * name, a send count kept as a string, and a foreign type and key.
 */
package cn.elrodex.walker.ui.home.model;

import java.util.List;

/**
 * 生日有礼
 */
public class BirthdayWealBean {
    private String stationName;
    private List<ActivityGiftVOListBean> activityGiftVOList;

    public String getStationName() {
        return stationName;
    }

    public List<ActivityGiftVOListBean> getActivityGiftVOList() {
        return activityGiftVOList;
    }

    /**
     * Each entry describes one gift pool, and its count is text rather than a number.
     */
    public static class ActivityGiftVOListBean {
        private int poolType;
        private String poolName;
        private String sendPoolCount;
        private int foreignType;
        private String foreignKey;

        public int getPoolType() {
            return poolType;
        }

        public String getPoolName() {
            return poolName;
        }

        public String getSendPoolCount() {
            return sendPoolCount;
        }

        public int getForeignType() {
            return foreignType;
        }

        public String getForeignKey() {
            return foreignKey;
        }
    }
}

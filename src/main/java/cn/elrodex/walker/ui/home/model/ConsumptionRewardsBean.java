/*
 * Describes a prize pool and its prize list as public fields; each prize can carry a coupon that
 * lists its fuel products and stations. There is no logic here, so every field holds whatever
 * value the caller or a deserializer sets.
 */
package cn.elrodex.walker.ui.home.model;

import java.io.Serializable;
import java.util.List;

public class ConsumptionRewardsBean {

    public int prizePoolType;
    public String foreignKey;
    public String ruleSectionId;
    public List<PriceDetailsListBean> priceDetailsList;


    /**
     * Only the nested prize, coupon, product and station beans implement Serializable. The outer
     * bean does not, so Java serialization of the whole pool fails with NotSerializableException,
     * while a single prize together with its coupon can be serialized alone.
     */
    public static class PriceDetailsListBean implements Serializable {

        public int prizePoolId;
        public String foreignKey;
        public int id;
        public int prizeType;
        public String prizeName;
        public int receiveTime;          // 领取天数
        public int foreignType;
        public int currencyType;
        public int prizeCount;           // 奖品个数
        public double currencyCount;
        public double prizeRealCount;
        public int prizeIndex;
        public double prizeRate;
        public String imgUrl;
        public ChooseTheirOwnPriceCouponBean chooseTheirOwnPriceCoupon;

        public static class ChooseTheirOwnPriceCouponBean implements Serializable {

            public int couponId;
            public String beginTime;
            public String endTime;
            public int receiveDayValid;
            public int receiveType;
            public double amount;
            public String couponName;
            public List<OilListBean> oilList;
            public List<StationListBean> stationList;


            public static class OilListBean implements Serializable {

                public int productTypeId;
                public String productTypeName;
            }

            public static class StationListBean implements Serializable {

                public String stationId;
                public String stationName;
            }
        }
    }
}

/*
 * Represents a prize entry with getters for its fields. Int constants group the coupon, prize,
 * currency and activity type codes. setPrizeTypeName turns an activity type into a pool label.
 * Equality is based on prize type, name and count, with hashCode matching it so equal entries
 * share a hash.
 */
package cn.elrodex.walker.model;

import java.util.Objects;

public class PrizeBean {

    private int prizeIndex;
    /**
     * Starts as an empty string rather than null; equals relies on this when it calls
     * prizeName.equals.
     */
    private String prizeName= "";
    private int prizeType;
    private int prizeCount;

    private int currencyType;
    private int prizeRealCount;

    /**
     * Each constant group uses 0 for the thanks-for-participating case, so a 0 only makes sense
     * together with the field it came from.
     */
    public static final int COUPON_TYPE_THANKS_PARTICIPATE = 0;
    public static final int COUPON_TYPE_OIL = 1;
    public static final int COUPON_TYPE_WASH = 2;
    public static final int COUPON_TYPE_NO_OIL = 3;

    public static final int PRIZE_TYPE_THANKS_PARTICIPATE = 0;
    public static final int PRIZE_TYPE_GOODS = 1;
    public static final int PRIZE_TYPE_INTEGRAL = 2;
    public static final int PRIZE_TYPE_COUPON = 3;
    public static final int PRIZE_TYPE_CASH = 4;
    public static final int PRIZE_TYPE_ENCOURAGE_MONEY = 5;
    public static final int PRIZE_TYPE_COLLECT_WORDS = 6;

    public static final int CURRENCY_TYPE_THANKS_PARTICIPATE = 0;
    public static final int CURRENCY_TYPE_GOODS = 1;
    public static final int CURRENCY_TYPE_COUPON = 2;
    public static final int CURRENCY_TYPE_VIRTUAL_COIN = 3;

    /**
     * Value 4, separate from PRIZE_TYPE_COLLECT_WORDS, which is 6.
     */
    public static final int COLLECT_WORDS = 4;

    private int type;
    private String foreignKey = "";

    private String prizeTypeName;
    private int receiveTime;

    private float currencyCount;
    private int foreignType;
    private float prizeRate;

    /**
     * The codes 0, 1 and 2 are the ones setPrizeTypeName handles.
     */
    public static final int ACTIVITY_TYPE_NORMAL = 0;
    public static final int ACTIVITY_TYPE_HIGH_NORMAL = 1;
    public static final int ACTIVITY_TYPE_HIGH = 2;
    private int prizePoolId;

    public float getCurrencyCount() {
        return currencyCount;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public String getForeignKey() {
        return foreignKey;
    }

    public int getForeignType() {
        return foreignType;
    }

    public int getPrizeIndex() {
        return prizeIndex;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public int getPrizeCount() {
        return prizeCount;
    }

    public int getPrizePoolId() {
        return prizePoolId;
    }

    public float getPrizeRate() {
        return prizeRate;
    }

    public int getPrizeRealCount() {
        return prizeRealCount;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public int getReceiveTime() {
        return receiveTime;
    }

    public int getType() {
        return type;
    }

    /**
     * Takes an activity type, not a name. Codes 0 and 1 both give 普通奖池:, and 2 gives 高级奖池:. Any
     * other value leaves prizeTypeName as it was, which is null if it was never set.
     */
    public void setPrizeTypeName(int activityType) {
        switch (activityType) {
            case 0:
                prizeTypeName = "普通奖池:";
                break;
            case 1:
                prizeTypeName = "普通奖池:";
                break;
            case 2:
                prizeTypeName = "高级奖池:";
                break;
            default:
                break;
        }
    }

    public String getPrizeTypeName() {
        return prizeTypeName;
    }

    @Override
    public int hashCode() {
        // Hashes only prizeType and prizeName. Both are also compared in equals, so equal objects
        // always get the same hash even though equals also checks prizeCount.
        return Objects.hash(prizeType, prizeName);
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        // Comparing with getClass means an instance of a subclass never equals a plain PrizeBean.
        if (obj == null || getClass() != obj.getClass())
            return false;

        PrizeBean data = (PrizeBean) obj;
        // prizeIndex, type, foreignKey and the other fields are ignored. Two entries with the same
        // type, name and count are therefore equal even at different indexes, and a HashSet keeps
        // only one of them.
        return prizeType == data.prizeType &&
                prizeName.equals(data.prizeName) && prizeCount == data.prizeCount;
    }
}

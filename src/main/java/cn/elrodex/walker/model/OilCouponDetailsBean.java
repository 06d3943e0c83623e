/*
 * Holds one oil coupon's details and turns them into the display values that BaseCouponBean asks
 * for through its overridden methods. Flags stored as ints become booleans by comparing with 1.
 * The usable oils and stations are each joined into one string with the 、 separator. The validity
 * text depends on receiveType. The class has no setters, so nothing in it writes the fields;
 * useRange, useStationName and useTime only read them.
 */
package cn.elrodex.walker.model;

import android.text.TextUtils;

import java.util.List;

public class OilCouponDetailsBean extends BaseCouponBean {

    private String beginTime; //起始时间
    private String couponName; //优惠券名称
    private String endTime;  //结束时间
    private int receiveDayValid; //领取日期有效
    private int hasTransfer; //是否可转赠用
    private int receiveType;//领取方式
    private int hasUseDiscounts; //是否可以与折扣叠加使用 1可以叠加
    private int type; //优惠券类型
    private float amount; //面值
    private float amountCondition; //满用金额
    private List<UseOil> oilList;//可使用油品
    private List<OilUseStation> stationList; //可使用油站

    @Override
    public boolean hasUseDiscounts() {
        // Only the value 1 counts as stackable; the default 0 and any other value read as false.
        return hasUseDiscounts == 1;
    }

    @Override
    public int getCouponType() {
        return type;
    }

    @Override
    public String couponName() {
        return couponName;
    }

    @Override
    public float faceValue() {
        return amount;
    }

    @Override
    public float useCondition() {
        return amountCondition;
    }

    @Override
    public String useRange() {
        // Appends each oil's productTypeName followed by 、, then cuts the last character to drop
        // the trailing separator. For example, oils A and B give "A、B". A null or empty list
        // returns an empty string instead.
        if(oilList != null && oilList.size() > 0){
            StringBuffer oilString = new StringBuffer();
            for(UseOil oil:oilList){
                oilString.append(oil.productTypeName);
                oilString.append("、");
            }
            return oilString.toString().substring(0,oilString.toString().length() - 1);
        }
        return "";
    }

    @Override
    public String useStationName() {
        // Uses the same joining as useRange, with station names: stations X and Y give "X、Y", and
        // a null or empty list gives "".
        if(stationList != null && stationList.size() > 0){
            StringBuffer stationString = new StringBuffer();
            for(OilUseStation station: stationList){
                stationString.append(station.stationName);
                stationString.append("、");
            }
            return stationString.toString().substring(0,stationString.toString().length() - 1);
        }
        return "";
    }

    @Override
    public String useTime() {
        // With receiveType 0 the text shows a fixed range built from beginTime and endTime; any
        // other value shows a validity counted in days from receipt.
        if(receiveType == 0){
            if(TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)){
                return "";
            }
            // Keeps only the part before the first space of each timestamp, so a date-and-time
            // value shows just its date. If either bound is missing, the method returns "" instead
            // of half a range.
            return beginTime.split(" ")[0] + " 至 " + endTime.split(" ")[0];
        }else{
            // For example, receiveDayValid 30 gives 领取日期30天内有效.
            return "领取日期" + receiveDayValid + "天内有效";
        }
    }

    @Override
    public int couponKind() {
        // Returns the constant 1 for every instance of this class.
        return 1;
    }

    @Override
    public boolean hasTransfer() {
        return hasTransfer == 1;
    }

    public class UseOil{
        private String productTypeName;

        public String getProductTypeName() {
            return productTypeName;
        }
    }

    public class OilUseStation{
        private String stationName;

        public String getStationName() {
            return stationName;
        }
    }

}

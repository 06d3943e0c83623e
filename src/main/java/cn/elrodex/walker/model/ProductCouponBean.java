/*
 * Represents a coupon offered with a product. imgUrl may hold several comma-separated URLs:
 * getImgUrl returns the first one, and getImgUrls returns them all.
 */
package cn.elrodex.walker.model;

public class ProductCouponBean {
    private int type;
    private String imgUrl;
    private String couponName;
    private int giveNum;
    private String couponId;

    public static final int COUPON_TYPE_OIL = 1,//油品券
            COUPON_TYPE_WASH = 2,
    COUPON_TYPE_NOOIL = 3;

    public int getType() {
        return type;
    }

    public String getImgUrl() {
        // For example, "a,b" gives "a"; a value with no comma is returned whole.
        if(imgUrl.contains(",")){
            String[] imgUrls = imgUrl.split(",");
            if(imgUrls.length > 0){
                return imgUrls[0];
            }
            // Reached when imgUrl is made only of commas, such as ",". split drops trailing empty
            // strings, which leaves an empty array.
            return "";
        }
        return imgUrl;
    }

    public String[] getImgUrls() {
        if(imgUrl.contains(",")){
            // For example, "a,b" gives {"a", "b"}; without a comma the single URL is returned in a
            // one-element array.
            return imgUrl.split(",");
        }
        return new String[]{imgUrl};
    }

    public String getCouponName() {
        return couponName;
    }

    public int getGiveNum() {
        return giveNum;
    }

    public String getCouponId() {
        return couponId;
    }
}

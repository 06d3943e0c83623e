/*
 * Read-only record of a nearby merchant: every field, prices, scores and distance included, is
 * kept as text, and there are no setters, so the values are filled by something other than this
 * class's own methods.
 */
package cn.elrodex.walker.ui.preferences.bean;

/**
 * 附近商户，juli 为距离（米）
 */
public class MerchListBean {
    private String headerPicture;
    private String merchantsName;
    /**
     * Listing and sale prices are strings, so comparing or summing them needs parsing first.
     */
    private String listingPrice;
    private String salePrice;
    private String qualityScore;
    private String serviceRating;
    private String environmentScore;
    private String merchantsAddress;
    private String juli;

    public String getHeaderPicture() {
        return headerPicture;
    }

    public String getMerchantsName() {
        return merchantsName;
    }

    public String getListingPrice() {
        return listingPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getQualityScore() {
        return qualityScore;
    }

    public String getServiceRating() {
        return serviceRating;
    }

    public String getEnvironmentScore() {
        return environmentScore;
    }

    public String getMerchantsAddress() {
        return merchantsAddress;
    }

    public String getJuli() {
        return juli;
    }
}

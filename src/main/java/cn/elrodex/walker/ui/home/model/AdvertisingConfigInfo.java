package cn.elrodex.walker.ui.home.model;

/**
 * 广告配置
 */
public class AdvertisingConfigInfo {

    /**
     * 首页广告
     */
    public final static String Ad_Config_Home = ",1,";


    /**
     * 会员码广告
     */
    public final static String Ad_Config_MemberCode = ",2,";


    /**
     * 个人中心广告
     */
    public final static String Ad_Config_PersonCenter = ",3,";


    /**
     * 商品详情广告
     */
    public final static String Ad_Config_ProductDetail = ",4,";

}

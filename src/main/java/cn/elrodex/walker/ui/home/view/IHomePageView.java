/*
 * Declares the results the home page screen can receive from its presenter: coupon and user
 * details, station information and articles, oil prices, follows and collections, banners and ads,
 * message counts, activities, mall products, location and theme. Operations come in pairs, a
 * success method carrying the parsed data and a failure method carrying a message. Four failure
 * methods also take an int status, and a few success methods carry no payload or only a String.
 */
package cn.elrodex.walker.ui.home.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.ActivityAdvert;
import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.model.CurrentStationResult;
import cn.elrodex.walker.model.FirstChargeActivity;
import cn.elrodex.walker.model.HotActivitiesBean;
import cn.elrodex.walker.model.HotPointBean;
import cn.elrodex.walker.model.MallProductBean;
import cn.elrodex.walker.model.MessageCountBean;
import cn.elrodex.walker.model.NoOilCouponDetailsBean;
import cn.elrodex.walker.model.OilCouponDetailsBean;
import cn.elrodex.walker.model.ThemeBean;
import cn.elrodex.walker.model.UserDetailBean;
import cn.elrodex.walker.model.WashCarCouponDetailsBean;
import cn.elrodex.walker.ui.home.model.AuthenticateInfo;
import cn.elrodex.walker.ui.home.model.BirthdayWealBean;
import cn.elrodex.walker.ui.home.model.CarCertResult;
import cn.elrodex.walker.ui.home.model.JumpUrlBean;
import cn.elrodex.walker.ui.home.model.OilPriceBean;
import cn.elrodex.walker.ui.home.model.StationAuth;
import cn.elrodex.walker.ui.home.model.StationSeek;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;
import cn.elrodex.walker.ui.home.model.UserAttendBean;

import java.util.List;

public interface IHomePageView extends IBaseView {


    void getOilCouponDetailsSuccess(OilCouponDetailsBean oilCouponDetails);

    void getOilCouponDetailsFailed(String msg);

    void getNoOilCouponDetailsSuccess(NoOilCouponDetailsBean noOilCouponDetails);

    void getNoOilCouponDetailsFailed(String msg);

    void getWashCarCouponDetailsSuccess(WashCarCouponDetailsBean oilCouponDetails);

    void getWashCarCouponDetailsFailed(String msg);

    void getUserDetailSuccess(UserDetailBean userDetail);

    void getUserDetailFailed(String msg);

    void getStationAuthListSuccess(List<StationAuth> stationAuths);

    void getStationAuthListFailed(String msg);

    void getOilProductDownSuccess(List<OilPriceBean> oilPriceBean);

    void getOilProductDownFailed(String msg);

    void getJumpUrlSuccess(JumpUrlBean urlBean);

    void getJumpUrlFailed(String msg);

    /**
     * The applets result arrives as a plain String. The matching error also takes an int status,
     * as do the advertising config, first recharge and hot activity errors.
     */
    void getHasAppletsSuccess(String hasAppletsSuccess);

    void getHasAppletsError(int status, String msg);

    /**
     * The station entry comes with isFirst and isSearch flags set by the caller; IAdWebView
     * declares the same method.
     */
    void getStationInforSuccess(boolean isFirst, boolean isSearch, SwitchStationBean.ListBean data);

    void getStationInforFailed(String msg);

    void getCarCertResultSuccess(CarCertResult carCertResult);

    void getCarCertResultFailed(String message);

    void getPersonInfoSuccess(AuthenticateInfo personInfo);

    void getPersonInfoFailed(String msg);

    void currentStationSuccess(CurrentStationResult result);

    void currentStationFailed(String msg);

    void stationSeekSuccess(StationSeek result);

    void stationSeekFailed(String msg);

    /**
     * zanSuccess carries a String, while followSuccess and collectSuccess below take no arguments.
     */
    void zanSuccess(String string);

    void zanFailed(String msg);

    void followSuccess();

    void followFailed(String msg);

    void collectSuccess();

    void collectFailed(String msg);

    void hotPointSuccess(HotPointBean hotPointBean);

    void hotPointFailed(String msg);

    /**
     * Both this method and loadMallProductFailed receive nPageNum, so a response can be matched to
     * the page that was requested.
     */
    void loadMallProductSuccess(List<MallProductBean> mallProducts, int nPageNum);

    void loadMallProductFailed(String msg, int nPageNum);

    /**
     * getLocationPermission takes no arguments, and its counterpart noGetLocationPermission takes
     * only a message.
     */
    void getLocationPermission();

    void noGetLocationPermission(String msg);

    void locationSuccess(String city, double latitude, double longitude);

    void locationFailed(String msg);

    void loadBannerSuccess(List<BannerBean> banners);

    void loadBannerFailed(String msg);

    void loadActivityAdSuccess(ActivityAdvert activityAdvert);

    void loadActivityAdFailed(String msg);

    void messageCountSuccess(MessageCountBean messageCount);

    void messageCountFailed(String msg);

    void loadBirthdayWealSuccess(BirthdayWealBean birthdayWeal);

    void loadBirthdayWealFailed(String msg);

    /**
     * The count is a boxed Integer, so null can arrive here as well as a number.
     */
    void rechargeStrategyCountSuccess(Integer count);

    void rechargeStrategyCountFailed(String msg);

    /**
     * The advertising config arrives as a String rather than a model object.
     */
    void onAdvertisingConfigInfoSuccess(String AdvertisingConfigInfoBean);

    void onAdvertisingConfigInfoError(int status, String msg);

    void onFirstRechargeActivitySuccess(FirstChargeActivity activity);

    void onFirstRechargeActivityError(int status, String msg);

    void onHotActivitySuccess(String activity);

    void onHotActivityError(int status, String msg);

    void hasWordsActivitySuccess();

    void hasWordsActivityFailed(String msg);

    void onGetIntegralActivitiesSuccess(List<HotActivitiesBean> list);

    void onGetIntegralActivitiesFailed(String message);

    /**
     * The attend and theme pairs declare failure before success; declaration order makes no
     * difference to implementations.
     */
    void getUserAttendFailed(String msg);

    void getUserAttendSuccess(List<UserAttendBean> list);

    void getThemeFailed(String msg);

    void getThemeSuccess(ThemeBean themeBean);
}

package cn.elrodex.walker.general;

/**
 * Banner links the home and mine screens recognise for tracking.
 */
public class Constant {

    public static String getBannerAccident() {
        return "http://static.app.example/appnew/pages/accidentInsurance.html";
    }

    public static String getBannerOutdoor() {
        return "http://static.app.example/appnew/pages/outdoorInsurance.html";
    }
}

/*
 * Converts coordinates between GCJ-02 and BD-09 using the well-known trigonometric offset:
 * qqMapTransBMap applies the offset and bMapTransQQMap removes it. Each call returns a new
 * two-element array with longitude first and latitude second. The reverse direction is
 * approximate, so a round trip returns values very close to the start but not exactly equal.
 */
package cn.elrodex.walker.utils;

public class BdCovertGdUtils {

    public static double[] qqMapTransBMap(double lng,double lat){
        double[] bdMap = new double[2];
        double x_pi = Math.PI * 3000.0 / 180.0;
        double x = lng;
        double y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double lngs = z * Math.cos(theta) + 0.0065;
        double lats = z * Math.sin(theta) + 0.006;

        bdMap[0] = lngs;
        bdMap[1] = lats;
        return bdMap;
    }

    public static double[] bMapTransQQMap(double lng, double lat){
        double[] qqMap = new double[2];
        double x_pi = Math.PI * 3000.0 / 180.0;
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double lngs = z * Math.cos(theta);
        double lats = z * Math.sin(theta);

        qqMap[0] = lngs;
        qqMap[1] = lats;
        return qqMap;
    }


}

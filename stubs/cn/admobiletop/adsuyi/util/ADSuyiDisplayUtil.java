// Stand-in for ADSuyi's display helper.
package cn.admobiletop.adsuyi.util;

import android.content.res.Resources;

public class ADSuyiDisplayUtil {

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

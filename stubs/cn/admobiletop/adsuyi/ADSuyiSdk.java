// Stand-in for the ADSuyi ad SDK: no ad network is reachable here, so init has nothing to set up.
package cn.admobiletop.adsuyi;

import android.content.Context;

import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;

public class ADSuyiSdk {

    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ADSuyiInitConfig config) {
    }
}

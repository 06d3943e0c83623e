// Stand-in for UnionPay's SE pay query callback.
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {

    void onResult(String seType, String bundleName, int bundleVersionCode, Bundle data);

    void onError(String seType, String bundleName, String error, String desc);
}

// Stand-in for JMLink deep links (JMLinkAPI): routes an intent Uri's query parameters to the registered response.
package cn.jiguang.jmlinksdk.api;

import android.content.Context;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class JMLinkAPI {

    private static final JMLinkAPI INSTANCE = new JMLinkAPI();

    private JMLinkResponse response;

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void register(JMLinkResponse response) {
        this.response = response;
    }

    // A Uri without query parameters (or none at all) hands nothing.
    public void routerV2(Uri uri) {
        if (response == null || uri == null || !uri.isHierarchical() || uri.getQueryParameterNames().isEmpty()) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        JMLinkResponseObj obj = new JMLinkResponseObj();
        obj.paramMap = params;
        obj.uri = uri;
        response.response(obj);
    }
}

// Stand-in for JMLink's routed link: the link Uri and its query parameters.
package cn.jiguang.jmlinksdk.api;

import android.net.Uri;

import java.util.Map;

public class JMLinkResponseObj {

    public Map<String, String> paramMap;
    public Uri uri;
    public String source;
    public String type;
}

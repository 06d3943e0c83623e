// Stand-in for JMLink's deep-link callback.
package cn.jiguang.jmlinksdk.api;

public interface JMLinkResponse {

    void response(JMLinkResponseObj obj);
}

package unnamed;

import java.io.UnsupportedEncodingException;

/** Where ApiClient and PayHttpClient hand a reply: its raw JSON with the request type, or the failure. */
public interface PayCallback {

    void showErrMsg(String msg);

    void showPayInfo(String json, int requestType) throws UnsupportedEncodingException;
}

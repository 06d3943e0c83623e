/*
 * Turns text typed into an address bar into either a URL to load or a Baidu search URL.
 */
package cn.elrodex.walker.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlValidUtils {

    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";
    public static final String FILE = "file://";


    /**
     * 转化输入内容为 URL
     *
     */
    public static String converKeywordLoadOrSearch(String keyword) {

        keyword = keyword.trim();
        String mInput = keyword;

        if(mInput.startsWith("www."))
            mInput = "http://" + mInput;
        else if(mInput.startsWith("ftp."))
            mInput  = "ftp://" + mInput;

        boolean mIsDomain       = mInput.contains(".");
        boolean mIsIPAddress    = (TextUtils.isDigitsOnly(mInput.replace(".", ""))) && (mInput.replace(".", "").length()>=4) && (mInput.contains("."));
        boolean mIsAbout        = mInput.contains("about:");
        boolean mIsValidURL     = (mInput.startsWith("ftp://") || mInput.startsWith(HTTP) || mInput.startsWith(FILE) || mInput.startsWith(HTTPS) || mIsIPAddress);
        // The input counts as a search when it contains a space or has no dot, unless it contains
        // about:. For example, "hello world" becomes a search whose query is hello+world.
        boolean mIsSearch       = ((!mInput.contains(" ") && mIsDomain) || mIsAbout) ? false : true;

        if(mIsIPAddress && (!mInput.startsWith(HTTP) || !mInput.startsWith(HTTPS)))
            mInput = HTTP + mInput;

        if(mIsSearch) {
            try {
                mInput = URLEncoder.encode(mInput, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mInput = "http://www.baidu.com/s?wd=" + mInput + "&ie=UTF-8";
        } else {
            if(!mIsValidURL) {
                mInput = HTTP + mInput;
            }
        }

        return  mInput;
    }


}

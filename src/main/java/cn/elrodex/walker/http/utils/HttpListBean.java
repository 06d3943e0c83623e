package cn.elrodex.walker.http.utils;

/**
 * Reply envelope of a paged list: {code, message, paging}.
 */
public class HttpListBean<T> {
    public int code;
    public String message;
    public BaseListBean<T> paging;
}

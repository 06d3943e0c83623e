package cn.elrodex.walker.http.utils;

/**
 * Reply envelope whose page object is the payload: {code, msg, message, paging}.
 */
public class HttpPageBean<T> {
    public int code;
    public String msg;
    public String message;
    public T paging;
}

package cn.elrodex.walker.http.utils;

/**
 * Reply envelope: {code, message, msg, data}.
 */
public class HttpBean<T> {
    public int code;
    public String message;
    public String msg;
    public T data;
}

/*
 * Holds a reply whose getInfo gives status and message and whose getData gives the payload; both
 * are null until filled.
 */
package cn.elrodex.walker.http.utils;

/**
 * Older reply envelope: {info: {status, message}, data}.
 */
public class ApiResult<T> {
    private InforBean info;
    private T data;

    public InforBean getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }

    public static class InforBean {
        private int status;
        private String message;

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}

package cn.elrodex.walker.http;

/**
 * A reply whose envelope carries a non-success code.
 */
public class ServerException extends Exception {

    private final int code;
    private final String msg;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

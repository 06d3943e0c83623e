/*
 * Converts any Throwable from a request into an ApiException with a category code and a
 * user-facing message, and holds the status codes that the converters and subscribers compare
 * against.
 */
package cn.elrodex.walker.http;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * @Describe: 异常转换处理类，根据自定义约定code转换
 */

public class ExceptionEngine {

    //自定义的异常类型码
    public static final int UNKNOWN = 4372;
    public static final int HTTP_ERROR = 4369;
    public static final int SERVER_ERROR = 4371;
    public static final int EMPTY = 4368;
    //无数据
    public static final int NO_DATA = 4004;
    //登录失效
    public static final int LOGIN_INVALID = 401;
    //登录超时
    public static final int LOGIN_ITIEMOUT = 511;
    //余额不足
    public static final int BALANCE_NOENOUGH = 400;

    // 订单已付款
    public static final int ORDERHASPAY = 1010;

    // 账号已冻结
    public static final int FREEZE = 1015;

    //成功
    public static final int SUCC = 200;
    public static final int SUCC_IMAGE = 201;
    //提悠无数据
    public static final int TUYOU_API_NO_DATA = 1008;

    public static ApiException handleException(Throwable e) {

        ApiException apiException;
        // Checks run in order and stop at the first match, so the socket and timeout case must
        // stay ahead of the generic IOException branch, which would otherwise catch
        // SocketTimeoutException too.
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            apiException = new ApiException(httpException, HTTP_ERROR);
            // The category code is replaced by the HTTP status, e.g. a 404 response yields code
            // 404, not 4369.
            apiException.setCode(httpException.code());
            apiException.setMsg("服务器连接异常");
            return apiException;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            apiException = new ApiException(resultException, SERVER_ERROR);
            // Code and message come from the server body, so a 1015 here matches FREEZE in the
            // subscribers.
            apiException.setCode(resultException.getCode());
            apiException.setMsg(resultException.getMsg());
            return apiException;
        } else if (e instanceof ConnectException
                || e instanceof SocketException
                || e instanceof SocketTimeoutException) {  //网络错误
            apiException = new ApiException(e, HTTP_ERROR);
            apiException.setMsg("连接超时，请重试");
            return apiException;
        } else if (e instanceof UnknownHostException
                || e instanceof IOException) {
            // These share the HTTP_ERROR category but get the connection message instead of the
            // timeout one.
            apiException = new ApiException(e, HTTP_ERROR);
            apiException.setMsg("服务器连接异常");
            return apiException;
        } else if (e instanceof NullPointerException) {   //空指针
            apiException = new ApiException(e, EMPTY);
            apiException.setMsg("空指针");
            return apiException;
        } else {
            // Any other type, including runtime exceptions other than NullPointerException, is
            // reported as a parse error.
            apiException = new ApiException(e, UNKNOWN);
            apiException.setMsg("解析出错");//均视为解析错误
            return apiException;
        }
    }
}

/*
 * Holds RxJava functions that unwrap the server's response envelopes: each checks the envelope's
 * status against SUCC and SUCC_IMAGE, throws a ServerException for any other status, and otherwise
 * returns the payload or an empty default. HttpResultFunc fits onErrorResumeNext and maps any
 * error through ExceptionEngine, so downstream observers receive an ApiException.
 */
package cn.elrodex.walker.http;

import cn.elrodex.walker.http.utils.ApiResult;
import cn.elrodex.walker.http.utils.BaseListBean;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpListBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class HttpConvertFunction {
    public static class HttpConvertDataFunction<T> implements Function<HttpBean<T>, T> {

        //校验http请求返回的数据，出错则抛出异常
        @Override
        public T apply(HttpBean<T> httpBean) throws Exception {
            if (httpBean.code != ExceptionEngine.SUCC && httpBean.code != ExceptionEngine.SUCC_IMAGE) { //返回错误,根据自定义错误类型进行处理
                String message = httpBean.message;
                // Both login codes, 401 and 511, swap the server's text for a re-login prompt; the
                // code itself is kept in the exception.
                if (httpBean.code == ExceptionEngine.LOGIN_INVALID || httpBean.code == ExceptionEngine.LOGIN_ITIEMOUT) {
                    message = "登录超时，请重新登录";
                }
                throw new ServerException(httpBean.code, message);
            }
            // RxJava 2 rejects null from a mapping function, so a missing payload becomes an empty
            // string cast to T; a caller typed with a non-String T receives that String.
            if (httpBean.data == null || httpBean.data.equals("")) {
                return (T) "";
            }

            return httpBean.data; //返回真正需要的数据类型
        }
    }

    public static class HttpConvertDataOldFunction<T> implements Function<ApiResult<T>, T> {

        //校验http请求返回的数据，出错则抛出异常
        @Override
        public T apply(ApiResult<T> httpBean) throws Exception {
            // Status and message sit in a nested info object rather than at the top level of the
            // envelope.
            ApiResult.InforBean inforBean = httpBean.getInfo();
            if (inforBean.getStatus() != ExceptionEngine.SUCC && inforBean.getStatus() != ExceptionEngine.SUCC_IMAGE) { //返回错误,根据自定义错误类型进行处理
                String message = inforBean.getMessage();
                // Unlike the other functions, only 401 gets the re-login prompt here; 511 keeps
                // the server's message.
                if (inforBean.getStatus() == ExceptionEngine.LOGIN_INVALID) {
                    message = "登录超时，请重新登录";
                }
                throw new ServerException(inforBean.getStatus(), message);
            }
            if (httpBean.getData() == null || httpBean.getData().equals("")) {
                return (T) "";
            }

            return httpBean.getData(); //返回真正需要的数据类型
        }
    }

    public static class HttpConvertListFunction<T> implements Function<HttpListBean<T>, BaseListBean<T>> {
        @Override
        public BaseListBean<T> apply(HttpListBean<T> tHttpListBean) throws Exception {

            if (tHttpListBean.code != ExceptionEngine.SUCC && tHttpListBean.code != ExceptionEngine.SUCC_IMAGE) { //返回错误,根据自定义错误类型进行处理
                String message = tHttpListBean.message;
                if (tHttpListBean.code == ExceptionEngine.LOGIN_INVALID || tHttpListBean.code == ExceptionEngine.LOGIN_ITIEMOUT) {
                    message = "登录超时，请重新登录";
                }
                throw new ServerException(tHttpListBean.code, message);
            }

            // A missing paging object becomes an empty BaseListBean, so subscribers never receive
            // null.
            if (tHttpListBean.paging == null || tHttpListBean.paging.equals("")) {
                return new BaseListBean<>();
            }

            return tHttpListBean.paging;
        }
    }

    public static class HttpConvertListFunction1<T> implements Function<HttpListBean<T>, List<T>> {

        @Override
        public List<T> apply(HttpListBean<T> tHttpListBean) throws Exception {
            if (tHttpListBean.code != ExceptionEngine.SUCC && tHttpListBean.code != ExceptionEngine.SUCC_IMAGE) { //返回错误,根据自定义错误类型进行处理
                String message = tHttpListBean.message;
                if (tHttpListBean.code == ExceptionEngine.LOGIN_INVALID || tHttpListBean.code == ExceptionEngine.LOGIN_ITIEMOUT) {
                    message = "登录超时，请重新登录";
                }
                throw new ServerException(tHttpListBean.code, message);
            }

            if (tHttpListBean.paging == null || tHttpListBean.paging.equals("")) {
                return new ArrayList<>();
            }

            // Only the list inside paging is passed on.
            return tHttpListBean.paging.getList();
        }
    }


    public static class HttpResultFunc<T> implements Function<Throwable, Observable<T>> {

        @Override
        public Observable<T> apply(Throwable throwable) {
            // Observable.error keeps the stream failing, but with the converted ApiException in
            // place of the raw throwable.
            return Observable.error(ExceptionEngine.handleException(throwable));
        }
    }
}

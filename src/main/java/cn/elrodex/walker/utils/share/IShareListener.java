/*
 * Callbacks a share reports at start, success, error or cancellation.
 */
package cn.elrodex.walker.utils.share;

/**
 * 第三方分享 接口监听
 */

public interface IShareListener {

    void onShareStart();

    void onShareSuccess();

    void onShareError(String errorMessage);

    void onShareCancel();

}

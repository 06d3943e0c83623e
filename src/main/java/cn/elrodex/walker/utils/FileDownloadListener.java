/*
 * Callbacks for a file download: it started, integer progress, failure, the downloaded File, and
 * finish.
 */
package cn.elrodex.walker.utils;

import java.io.File;

public interface FileDownloadListener {

    void onStartDownload();

    void onProgress(int progress);

    void onFail(Throwable e);

    void onSuccess(File file);

    void onFinishDownload();
}

/*
 * Receives the stages of an upgrade; UpgradeDownloadManager invokes its start, progress, download,
 * verify, failure and success methods from the main looper.
 */
package com.didichuxing.upgrade.sdk;

import java.io.File;

import app.patch.AppContextProvider;

public interface IUpgradeCallback {
    void onStart();
    void onUpgradeInfo(boolean available, AppContextProvider provider);
    void onProgress(int progress);
    void onDownloadError(int code, String message);
    void onDownloadFinished();
    void onVerifying();
    void onFailed(int code);
    void onSuccess(File file);
    void onStatusChanged(int status);
}

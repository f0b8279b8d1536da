/*
 * Callbacks a download reports through. DownloadTask always invokes them on the main thread and
 * passes the ERROR_ codes as the code argument of onError.
 */
package download;

import java.io.File;

public interface DownloadListener {
    int ERROR_UNSUPPORTED = 1;
    int ERROR_NO_CONTENT_LENGTH = 2;
    int ERROR_IO = 3;
    int ERROR_RENAME = 4;
    int STATUS_PAUSED = 5;
    int STATUS_RETRYING = 6;
    int STATUS_CONNECTING = 7;
    int STATUS_MERGING = 8;
    int ERROR_NETWORK = 9;
    int ERROR_TIMEOUT = 10;

    void onCancel();

    void onProgress(int progress);

    void onComplete(File file);

    void onError(Throwable error, int code);
}

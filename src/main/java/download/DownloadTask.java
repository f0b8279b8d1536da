/*
 * Coordinates the parallel range threads of one download and relays their outcome to the listener
 * on the main thread. Each worker reports its range to the DownloadQueue given by setProgress,
 * which updateProgress needs to be set before it runs. completeRequest counts finished ranges, and
 * once all threadCount have finished it posts 100% and asks the FileProvider2 to rename the temp
 * file, reporting onComplete or a rename error. The volatile flags ensure that cancel and fail
 * each notify the listener at most once.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask {
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public DownloadQueue progress;
    public DownloadRequest request;
    public AtomicInteger completedThreads = new AtomicInteger();
    public int threadCount;
    public long fileSize;
    public long totalBytes;
    public DownloadListener listener;
    public FileProvider2 fileProvider;
    public Executor executor;
    public volatile boolean cancelled;
    public volatile boolean failed;

    public DownloadTask(final DownloadRequest request, int threadCount, long fileSize, FileProvider2 fileProvider) {
        listener = request.getListener();
        this.request = request;
        this.threadCount = threadCount;
        this.fileSize = fileSize;
        this.fileProvider = fileProvider;
        // Every listener callback goes through this executor, so it runs on the main looper thread
        // whichever worker triggered it.
        executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                mainHandler.post(command);
            }
        };
    }

    public void reportRequest(DownloadRequest request) {
        if (progress != null) {
            progress.report(request);
        }
    }

    public void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    public final void dispatchProgress(final int progress) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(progress);
            }
        });
    }

    public void fail(final DownloadRequest request, final Throwable e, final int status) {
        reportRequest(request);
        // The request is reported on every failure, but only the first failure reaches the
        // listener.
        if (failed) {
            return;
        }
        failed = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onError(e, status);
            }
        });
    }

    public synchronized void updateProgress() {
        if (cancelled || failed) {
            return;
        }
        long downloadedBytes = progress.getDownloaded();
        // Example: 5,000,000 of 20,000,000 bytes gives 25. A fileSize below 1 counts as 100.
        int progress = this.fileSize < 1 ? 100 : (int) (downloadedBytes * 100d / fileSize);
        if (request != null) {
            // Values outside 1..100, such as 0 early in the download, are not dispatched.
            if (progress < 1 || progress > 100) {
                return;
            }
            dispatchProgress(progress);
        }
    }

    public void setProgress(DownloadQueue progress) {
        this.progress = progress;
    }

    public void completeRequest(final DownloadRequest request) {
        reportRequest(request);
        // incrementAndGet gives each caller a distinct count, so exactly one call sees completed
        // == threadCount, for example the third of three.
        final int completed = completedThreads.incrementAndGet();
        if (completed == threadCount) {
            dispatchProgress(100);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The rename runs on the main thread after the posted 100% progress, because both
                // go through the same handler queue in order.
                if (completed == threadCount) {
                    try {
                        final File file = fileProvider.rename(request.getMd5());
                        listener.onComplete(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        listener.onError(e, DownloadListener.ERROR_RENAME);
                    }
                }
            }
        });
    }


}

/*
 * Lazily creates two shared handlers using volatile fields and double-checked locking. Both are
 * created under the class lock.
 */
package looper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * A handler on the main thread and one on a shared background thread.
 */
public final class MainLooperHolder {

    private static volatile Handler mainHandler;
    private static volatile Handler workerHandler;

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (MainLooperHolder.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static Handler getWorkerHandler() {
        if (workerHandler == null) {
            synchronized (MainLooperHolder.class) {
                if (workerHandler == null) {
                    // The thread is started once and never quit, so the worker handler stays valid
                    // for the life of the process.
                    HandlerThread thread = new HandlerThread("main-looper-worker");
                    thread.start();
                    // getLooper blocks until the newly started thread has prepared its looper.
                    workerHandler = new Handler(thread.getLooper());
                }
            }
        }
        return workerHandler;
    }
}

/*
 * Appends log lines to per-day text files on external storage, or forwards them to a LogSink,
 * depending on which process the app runs in. init records the process name and starts one
 * background HandlerThread. The logging methods capture the caller's thread id, then post the file
 * work to that thread's Handler, so disk I/O never runs on the caller. processName, handlerRef and
 * logPrefix are shared static state: before init every logging call returns with no output, and
 * file writes also need a non-empty prefix from setLogPrefix. release stops the thread, and a
 * later init can start a new one.
 */
package app.filelog2;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.sdk.logging.LoggerFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import com.didi.sdk.foundation.tools.AppUtils;

import app.location2.LogSink;

/**
 * 在后台线程把日志追加写入外部存储的文件
 */
public class FileLogger {
    /**
     * Set in init from getApplicationContext, so this static field holds the application context
     * rather than whatever component was passed in.
     */
    public static Context appContext = null;
    public static final LogSink logger = LoggerFactory.getLogger("Hawaii");

    public static final String logTag = "Hawaii";

    /**
     * Both refs are set together in init and cleared together in release; the logging methods
     * treat a null handler as "not started" and drop the message.
     */
    public static AtomicReference<HandlerThread> handlerThreadRef = new AtomicReference<>();
    public static AtomicReference<Handler> handlerRef = new AtomicReference<>();
    /**
     * Stays empty until setLogPrefix is called, and while it is empty the worker skips every file
     * write, including passenger writes whose file name does not use it.
     */
    public static String logPrefix = "";
    public static final String filePrefix = "_sctx_hwi_";
    public static final String passengerPackage = "com.sdu.didi.psnger";
    public static final String gsuiPackage = "com.peltelin.driver";
    /**
     * Stays "" until init, so none of the package comparisons below match and all logging is a
     * no-op before init.
     */
    public static String processName = "";
    public static final String passengerFilePrefix = "_sctx_hwi_passenger_";

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
        processName = AppUtils.getProcessName(context.getApplicationContext());

        if (handlerRef == null) {
            handlerRef = new AtomicReference<Handler>();
        }

        if (handlerThreadRef == null) {
            handlerThreadRef = new AtomicReference<HandlerThread>();
        }

        // A second init while both refs are set keeps the running thread instead of starting
        // another.
        if (handlerRef.get() != null && handlerThreadRef.get() != null) {
            logGsui("DataWorkThread has started already");
            return;
        }

        handlerThreadRef.set(new HandlerThread("DataWorkThread"));
        HandlerThread ht = handlerThreadRef.get();
        if (ht != null && !ht.isAlive()) {
            ht.start();
        }
        // The start above must come first, since HandlerThread.getLooper returns null for a thread
        // that is not alive; once alive, it blocks until the looper is prepared, so the Handler is
        // bound to the worker's queue.
        handlerRef.set(new Handler(handlerThreadRef.get().getLooper()));
        logGsui("init  DataWorkThread");
    }

    /**
     * Clearing the refs first makes new logging calls see no handler and drop their messages, and
     * lets init start a fresh thread. The quit is posted so it runs on the worker itself: messages
     * queued ahead of it are still written, anything queued behind it is removed, and quitting the
     * looper ends the HandlerThread.
     */
    public static void release() {
        final Handler handler = handlerRef.get();
        if (handler != null) {
            handlerRef.set(null);
            handlerThreadRef.set(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacksAndMessages(null);
                    Looper.myLooper().quit();
                }
            });
        }
    }

    public static void setLogPrefix(String prefix) {
        logPrefix = prefix;
    }

    public static String getLogPrefix() {
        return logPrefix;
    }

    public static String timeStamp(long timeMillis) {
        return formatTime(timeMillis);
    }

    public static String dateStamp(long timeMillis) {
        return formatDate(timeMillis);
    }

    /**
     * A new SimpleDateFormat is built on each call because instances are not thread-safe. The
     * eight-digit year-month-day result is the file-name suffix, so each day gets its own file.
     */
    public static String formatDate(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date(millis));
    }

    /**
     * Uses the default time zone: in a UTC zone, millis 3723000 gives "01:02:03".
     */
    public static String formatTime(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date(millis));
    }

    /**
     * Sends the message to the LogSink tagged "HWI_P", but only inside the process named
     * passengerPackage; unlike writeLogPassenger it touches no file.
     */
    public static void logPassenger(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (!processName.equals(passengerPackage)) {
            return;
        }
        logger.log("[%s]: %s", "HWI_P", message);
    }

    /**
     * Queues one line for the passenger file "/.DDMPL/" + passengerFilePrefix + the dateStamp day
     * + ".txt" under external storage.
     */
    public static void writeLogPassenger(final String message) {
        if (!processName.equals(passengerPackage)) {
            return;
        }
        Handler workHandler = handlerRef.get();
        if (workHandler == null) {
            return;
        }
        // Read here on the calling thread, because run() executes on the worker, whose own id
        // would be recorded otherwise; with id 2 at 01:02:03 the line starts "01:02:03-2 ".
        final long threadId = Thread.currentThread().getId();
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                // Everything runs inside a catch-all because an exception escaping a Handler
                // runnable would terminate the HandlerThread and stop all later logging.
                try {
                    if (TextUtils.isEmpty(getLogPrefix())) {
                        return;
                    }
                    if (TextUtils.isEmpty(message)) {
                        return;
                    }
                    String state = Environment.getExternalStorageState();
                    // MEDIA_MOUNTED means mounted with write access; any other state, including
                    // read-only, skips the write.
                    if (!state.equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    final String dir = Environment.getExternalStorageDirectory().toString() + "/.DDMPL/";
                    File path = new File(dir);
                    // If mkdirs fails, opening the file below throws FileNotFoundException, which
                    // is caught and printed.
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                    String fileName = dir + passengerFilePrefix + dateStamp(System.currentTimeMillis()) + ".txt";
                    String logTime = timeStamp(System.currentTimeMillis()) + "-" + threadId + " ";
                    FileOutputStream outputStream = null;
                    try {
                        // Append mode, so each call adds one line to the day's file instead of
                        // replacing it.
                        outputStream = new FileOutputStream(new File(fileName), true);
                        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, "utf-8");
                        outputStreamWriter.write(logTime + message);
                        outputStreamWriter.write("\n");
                        outputStreamWriter.flush();
                        // Closing the writer also closes outputStream; the finally block closes
                        // outputStream again to cover failures that happen before this line.
                        outputStreamWriter.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } catch (Throwable e) {

                        }
                    }

                } catch (Throwable e) {

                }
            }
        });
    }

    /**
     * In the passenger process this forwards to logPassenger and then returns at the next check,
     * since that package differs from gsuiPackage. Only in the gsuiPackage process does it queue a
     * file write, with the same steps as writeLogPassenger but under "/.WL/" and with logPrefix in
     * the file name.
     */
    public static void logGsui(String message) {

        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (processName.equals(passengerPackage)) {
            logPassenger(message);
        }

        if (!processName.equals(gsuiPackage)) {
            return;
        }

        Handler workHandler = handlerRef.get();
        if (workHandler == null) {
            return;
        }
        // Captured on the caller's thread for the same reason as in writeLogPassenger.
        final long threadId = Thread.currentThread().getId();
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(getLogPrefix())) {
                        return;
                    }
                    if (TextUtils.isEmpty(message)) {
                        return;
                    }
                    String state = Environment.getExternalStorageState();
                    if (!state.equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    final String dir = Environment.getExternalStorageDirectory().toString() + "/.WL/";
                    File path = new File(dir);
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                    // With prefix "a" the name is "a_sctx_hwi_" followed by the yyyyMMdd day and
                    // ".txt".
                    String fileName = dir + getLogPrefix() + filePrefix + dateStamp(System.currentTimeMillis()) + ".txt";
                    String logTime = timeStamp(System.currentTimeMillis()) + "-" + threadId + " ";
                    FileOutputStream outputStream = null;
                    try {
                        outputStream = new FileOutputStream(new File(fileName), true);
                        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, "utf-8");
                        outputStreamWriter.write(logTime + message);
                        outputStreamWriter.write("\n");
                        outputStreamWriter.flush();
                        outputStreamWriter.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } catch (Throwable e) {

                        }
                    }

                } catch (Throwable err) {

                }
            }
        });
    }
}

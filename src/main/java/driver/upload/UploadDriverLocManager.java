/*
 * Uploads the driver status on a fixed cycle while started, using the long connection when it can
 * and a background upload otherwise. A LoopRunner thread calls uploadTask each interval, and the
 * task posts to the main-thread handler. There doUpload reads the status from paramGetter and
 * either sends it over longConnection or hands it to the single-thread executor. Uploads are
 * skipped until setParamGetter provides a getter. stop shuts down and drops both the runner and
 * the executor, and start rebuilds them.
 */
package driver.upload;

import android.os.Handler;
import android.os.Looper;

import com.didi.map.sdk.proto.driver.DriverStatus;
import com.didi.map.sdk.proto.driver.PersistentConnMsg;
import com.didi.nav.sdk.driver.utils.EncodeUtils;
import com.didi.nav.sdk.driver.utils.StatUtils;
import com.didi.nav.sdk.driver.utils.UploadUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger;

import okio.ByteString;

import com.didi.sdk.business.api.AppProvider;

/**
 * 司机状态上报长连接管理类
 */
public class UploadDriverLocManager implements UploadManager {

    public static final String TAG = "sixfunrtwxb";

    public Handler handler = new Handler(Looper.getMainLooper());

    //司机上报长连频率管理类
    public LoopRunner uploadService;

    public LongConnection longConnection;

    public ExecutorService executor;

    /**
     * Volatile because the loop thread reads it while start and stop write it from the caller's
     * thread. When it is false, the task posts nothing.
     */
    public volatile boolean running = false;

    public ParamGetter paramGetter;

    public UploadDriverLocManager() {
        initResources();
    }

    public static final class InstanceHolder {
        /**
         * Created on the first getInstance call, through class initialization of the holder.
         */
        public static UploadDriverLocManager INSTANCE = new UploadDriverLocManager();
    }

    public static UploadDriverLocManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            // Moves the work to the main looper, so doUpload runs on the main thread rather than
            // on the loop thread.
            if (running && handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (paramGetter == null) {
                            Logger.log(TAG, "UploadDriverLocManager - mParamGetter is null");
                            return;
                        }
                        try {
                            doUpload();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };

    @Override
    public boolean isRunning() {
        return running;
    }

    public final void initResources() {
        if (uploadService == null) {
            uploadService = new LoopRunner(uploadTask);
            uploadService.reset();
        }

        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public void setParamGetter(ParamGetter getter) {
        paramGetter = getter;
    }

    public final void doUpload() {
        if (paramGetter == null) {
            Logger.log(TAG, "UploadDriverLocManager - doUpload - mParamGetter is null");
            return;
        }
        final DriverStatus status = paramGetter.getDriverStatus();
        if (status == null) {
            Logger.log(TAG, "UploadDriverLocManager - doUpload - uploadParam is null");
            return;
        }

        // Takes the long-connection path only when the switch is on, a connection has been set and
        // it reports connected. Otherwise the status goes through the executor.
        if (EncodeUtils.isLongConnEnabled() && longConnection != null && longConnection.isConnected()) {
            // The status bytes are wrapped twice: first in a PersistentConnMsg of type
            // ReportDrvStatus, then as the payload of a LongConnMessage.
            PersistentConnMsg.Builder builder = new PersistentConnMsg.Builder();
            builder.type = PersistentConnMsg.Type.ReportDrvStatus;
            builder.msg = ByteString.of(status.toByteArray(), 0, status.toByteArray().length);
            PersistentConnMsg msg = builder.build();

            LongConnMessage message = new LongConnMessage();
            message.type = 31;
            message.payload = msg.toByteArray();
            longConnection.send(message);
            Logger.log(TAG, "UploadDriverLocManager - doUpload - use Long Connection ");
            return;
        }

        if (executor != null) {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    // Runs on the executor thread so the upload does not block the main thread.
                    // Any exception is printed and counted through StatUtils.
                    try {
                        boolean isUseStaticApi = EncodeUtils.isUseStaticApi();
                        Logger.log(TAG, "doUpload: isUseStaticApi = " + isUseStaticApi);

                        UploadUtils.upload(AppProvider.getInstance().getAppContext(), status.toByteArray()
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                        StatUtils.report("reportstatus", 2);
                    }
                }
            });
        }
    }

    @Override
    public void setLongConnection(LongConnection longConnection) {
        this.longConnection = longConnection;
    }

    @Override
    public void start() {
        // Returns without starting when the toggle is closed, which leaves running false and no
        // loop thread.
        if (!EncodeUtils.isApolloToggleOpen()) {
            Logger.log(TAG, "UploadDriverLocManager - start - apollo toggle closed!");
            return;
        }

        if (uploadService == null) {
            uploadService = new LoopRunner(uploadTask);
            uploadService.reset();
        }

        // Covers an executor left null or shut down by stop. A shut-down executor cannot accept
        // new tasks.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        running = true;
        uploadService.startLoop();
        Logger.log(TAG, "UploadDriverLocManager - start - mUploadService is running...");
    }

    @Override
    public void stop() {
        if (uploadService != null && running) {
            uploadService.stop();
        }
        if (executor != null) {
            // shutdownNow interrupts a running upload and drops queued ones. Nulling both fields
            // afterwards makes the next start build new ones.
            executor.shutdownNow();
        }
        uploadService = null;
        executor = null;
        running = false;
        Logger.log(TAG, "UploadDriverLocManager - stop - shutdown mUploadService");
    }

}

/*
 * Lazily creates one upload session and records the outcome of each lifecycle step in static
 * status fields. getInstance makes the session once JalnoVelManager has a context, and finish
 * drops it. upload builds a POST with query params and sends it on OkHttp's queue, then reports
 * the outcome through the callback.
 */
package jalnovel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import response.UploadResult;
import upload.ByteCallback;

/**
 * The upload session of one collection flow. A session exists once JalnoVelManager.init has run,
 * until finish; upload POSTs the collected bytes to JalnoVelManager.buildServerUrl(UPLOAD_API).
 */
public final class EncodeUtils {

    /**
     * This path is joined to the server base by JalnoVelManager.buildServerUrl.
     */
    public static final String UPLOAD_API = "sdk/collect/upload";
    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_NOT_INITIALIZED = -1;

    private static volatile EncodeUtils instance;
    /**
     * Records the last lifecycle step taken: NONE before any getInstance, NOT_INITIALIZED after a
     * call made without a context, then ACTIVE or FINISHED.
     */
    private static volatile int statusCode = STATUS_NONE;
    private static volatile String statusInfo = "none";
    /**
     * One client for every session, so all uploads share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Null when JalnoVelManager has no context yet. */
    public static EncodeUtils getInstance() {
        // The check is done twice with volatile, so the lock is taken only while no session
        // exists.
        if (instance == null) {
            synchronized (EncodeUtils.class) {
                if (instance == null) {
                    // No session is made here and the status says why, so a later call made after
                    // the context exists can still succeed.
                    if (JalnoVelManager.getAppContext() == null) {
                        statusCode = STATUS_NOT_INITIALIZED;
                        statusInfo = "not initialized";
                        return null;
                    }
                    instance = new EncodeUtils();
                    statusCode = STATUS_ACTIVE;
                    statusInfo = "active";
                }
            }
        }
        return instance;
    }

    public static int getStatusCode() {
        return statusCode;
    }

    public static String getStatusInfo() {
        return statusInfo;
    }

    /** Ends this session; the next getInstance starts a new one. */
    public void finish() {
        // Takes the same lock as getInstance, so a finish cannot run in between a creation and its
        // status update.
        synchronized (EncodeUtils.class) {
            // A stale session's finish does not clear a newer instance. It still sets the status
            // to FINISHED.
            if (instance == this) {
                instance = null;
            }
            statusCode = STATUS_FINISHED;
            statusInfo = "finished";
        }
    }

    /** A 2xx answer gives SUCCESS, anything else ERROR; the callback runs on OkHttp's thread. */
    public void upload(byte[] bytes, int sdkMode, String faceExtra, final ByteCallback callback) {
        HttpUrl base = HttpUrl.parse(JalnoVelManager.buildServerUrl(UPLOAD_API));
        // A URL that cannot be parsed reports ERROR at once, on the calling thread, and sends
        // nothing.
        if (base == null) {
            callback.onResult(UploadResult.ERROR);
            return;
        }
        // sdk_mode is always sent. face_extra is added only when it is non-null, and OkHttp
        // encodes both values.
        HttpUrl.Builder url = base.newBuilder().addQueryParameter("sdk_mode", String.valueOf(sdkMode));
        if (faceExtra != null) {
            url.addQueryParameter("face_extra", faceExtra);
        }
        Request request = new Request.Builder()
                .url(url.build())
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), bytes))
                .build();
        // enqueue returns at once. The callback receives exactly one result, from either onFailure
        // or onResponse.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResult(UploadResult.ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    callback.onResult(response.isSuccessful() ? UploadResult.SUCCESS : UploadResult.ERROR);
                } finally {
                    // Closing the response in finally frees its connection, even when the callback
                    // throws.
                    response.close();
                }
            }
        });
    }
}

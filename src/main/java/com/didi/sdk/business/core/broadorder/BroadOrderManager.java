/*
 * Runs the broadcast-order flow through one BroadOrderCache. A push either refreshes the current
 * order or replaces it. strive makes the order current, arms a timeout and sends the request.
 * pendingTask holds the armed timeout, and endStrive lets the response act only while its own
 * timeout is still pending, so a response that comes after the timeout posts nothing.
 */
package com.didi.sdk.business.core.broadorder;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.ServerConfig;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.StriveOrderResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;

/**
 * The broadcast orders: a pushed order becomes the cache's current one; taking (striving for) an
 * order asks the driver API, and a taken order's serving orders go to the serving order flow and the
 * recover report before the cache tells its listeners. A strive unanswered after TIMEOUT_MS
 * counts as failed.
 */
public final class BroadOrderManager {

    public static final String PATH_STRIVE = "dStriveOrder";

    /**
     * volatile for the double-checked locking in getInstance, so no thread sees a half-built
     * manager.
     */
    private static volatile BroadOrderManager instance;

    private final BroadOrderCache cache = new BroadOrderCache(new BroadOrderConfig());
    /**
     * Shared by the timeout and the request callbacks and compared by identity. A newer strive
     * replaces it, after which the older strive's response is dropped by endStrive.
     */
    private volatile Runnable pendingTask;

    public static BroadOrderManager getInstance() {
        if (instance == null) {
            synchronized (BroadOrderManager.class) {
                if (instance == null) {
                    instance = new BroadOrderManager();
                }
            }
        }
        return instance;
    }

    public BroadOrderCache getCache() {
        return cache;
    }

    /** The strive's timeout while one is unanswered, else null. */
    public Runnable getPendingTask() {
        return pendingTask;
    }

    /** The current order is filtered out for this reason: its pending strive ends. */
    public void setFilterType(BroadOrder order, int filterType) {
        // Identity check: only the cache's current order object gets the filter type, and any
        // other object is ignored even if it has the same id.
        if (order == cache.getOrder()) {
            cache.setOrderFilterType(filterType);
        }
    }

    /** A pushed order: the same order refreshed, else the new current one. */
    public void onBroadOrder(@NonNull BroadOrder order) {
        // Stamped on arrival, before the cache is touched.
        order.receiveTime = System.currentTimeMillis();
        // If refreshOrder returns false, the cache did not treat this push as an update of its
        // order, so the push becomes the current order.
        if (!cache.refreshOrder(order)) {
            cache.setOrder(order);
        }
        // Listeners are told in both cases.
        cache.notifyOrderChanged();
    }

    /** Takes the order: it becomes the current one and the driver API is asked for it. */
    public void strive(@NonNull BroadOrder order) {
        // Identity comparison, so an equal but distinct object still replaces the current order.
        if (cache.getOrder() != order) {
            cache.setOrder(order);
        }
        // Created once and shared by the timeout and both callbacks, so whichever of them posts
        // uses the same result object for this oid.
        final BroadOrderStriveResult result = new BroadOrderStriveResult(order.mOid);
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                // Clears pendingTask only while this strive still owns it. The failure is posted
                // either way, and a later response then gets false from endStrive and stays
                // silent.
                if (pendingTask == this) {
                    pendingTask = null;
                }
                cache.postResultStriveFailed(result);
            }
        };
        // Set before the request goes out, so endStrive in the callbacks finds this strive's
        // timeout.
        pendingTask = timeout;
        Schedulers.postDelayed(timeout, BroadOrderConstants.TIMEOUT_MS);
        // The callbacks are requested on the main thread.
        NetParam param = new NetParam.Builder()
                .setUrl(ServerConfig.getInstance().getDriverApiUrl())
                .setPath(PATH_STRIVE)
                .addParam("oid", order.mOid)
                .setThreadType(ThreadType.MAIN)
                .build();
        NetRequestManager.getInstance().request(param, new NetRequestCallback<StriveOrderResponse>() {
            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                // An error that arrives after the timeout posts nothing, because the timeout
                // already posted the failure.
                if (endStrive(timeout)) {
                    cache.postResultStriveFailed(result);
                }
            }

            @Override
            public void onReceiveResponse(String id, StriveOrderResponse response) {
                if (!endStrive(timeout)) {
                    return;
                }
                // A missing response or any errno other than CODE_SUCCESS counts as a failed
                // strive.
                if (response == null || response.errno != BroadOrderConstants.HttpResponseCode.CODE_SUCCESS) {
                    cache.postResultStriveFailed(result);
                    return;
                }
                // Orders are forwarded only when present; a success without orders still posts
                // success below.
                if (response.data != null && response.data.orders != null) {
                    OrderServingClient.updateOrders(response.data.orders);
                    // Runs after the serving orders are updated; both steps finish before the
                    // cache posts success.
                    RecoverReportManager.updateCacheByIntoCharge();
                }
                cache.postResultStriveSucceed(result);
            }
        });
    }

    /** False when the strive already timed out. */
    boolean endStrive(Runnable timeout) {
        // false when the timeout has already run or a newer strive has replaced it.
        if (pendingTask != timeout) {
            return false;
        }
        // Unscheduling keeps the timeout from posting a failure after this result.
        Schedulers.removeCallbacks(timeout);
        // Cleared so getPendingTask reports that no strive is waiting.
        pendingTask = null;
        return true;
    }
}

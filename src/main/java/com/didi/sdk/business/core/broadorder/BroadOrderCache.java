/*
 * Holds the one broad order being handled now, keeps a per-user copy of it in persistent storage,
 * and passes strive, refuse, cancel and change results on to registered listeners. Each postResult
 * method first checks through isTheSameOrder that the result's order ID matches the current order,
 * so results for an order that was cleared or replaced are dropped. Several of them also tag the
 * current order with a filter type through BroadOrderManager. setOrder clears the old order before
 * installing and persisting the new one, while refreshOrder swaps in a newer copy of the same
 * order. A location-report listener posts an API cancellation once the current order reports
 * itself expired, and a login listener points storage at the new user's key.
 */
package com.didi.sdk.business.core.broadorder;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.FeatureManager;
import com.didi.sdk.business.api.Feature;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.business.api.StriveOrderRecorder;
import com.didi.sdk.business.core.broadorder.model.BaseBroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didi.sdk.tools.utils.Schedulers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BroadOrderCache implements IBroadOrderCache {

    public static final String LOG_TAG = "BroadOrderCache -> ";
    /**
     * Starting value of orderFilterType, which keeps it until setOrderFilterType is called.
     */
    public static final int DEFAULT_ORDER_FILTER_TYPE = -1;
    /**
     * 来自其他用法的 回调
     */
    public final Set<IOnBroadOrderResultListener> resultListeners = Collections.newSetFromMap(
            new ConcurrentHashMap<IOnBroadOrderResultListener, Boolean>());
    /**
     * Assigned once in the constructor; postResultStriveSucceed writes the strive-success time
     * into it.
     */
    @NonNull
    public BroadOrderConfig config;
    /**
     * 当前订单信息
     * volatile修饰于多线程环境中
     */
    public volatile BroadOrder currentOrder = null;
    /**
     * The key ends with the current user ID, so each user reads and writes a separate stored
     * order; loginStateListener replaces this handle after every login.
     */
    public Feature.FeatureHandle cacheStorage = FeatureManager.getInstance().getFeature(
            "hh_broadorder_broadOrderCache" + UserSession.getInstance().getUserId());
    public int orderFilterType = DEFAULT_ORDER_FILTER_TYPE;

    /**
     * Runs on each location report; once the current order reports itself expired, it posts an API
     * cancellation for that order's oid, which reaches listeners only if the order was not
     * replaced in between.
     */
    public final IReportListener reportListener = new IReportListener() {
        @Override
        public void onReport() {
            BaseBroadOrder order = getOrder();
            if (order != null && order.isExpired()) {
                AppLogger.getInstance().debug(LOG_TAG, "Location Report check broadOrder is expired, post canceled");
                postResultCanceledFromApi(new BroadOrderStriveResult(order.getOid()));
            }
        }
    };

    /**
     * Without this, a user who logs in after construction would keep reading and writing the
     * previous user's stored order.
     */
    public final LoginApi.LoginStateListener loginStateListener = new LoginApi.LoginStateListener() {
        @Override
        public void onLoginStateChanged(boolean isLogin) {
            // 登录成功时，更新下 cache 的 FeatureHandle
            if (isLogin) {
                cacheStorage = FeatureManager.getInstance().getFeature(
                        "hh_broadorder_broadOrderCache" + UserSession.getInstance().getUserId());
            }
        }
    };

    /**
     * Registers both listeners at construction, so expiry checks and login switching start as soon
     * as the cache exists.
     */
    public BroadOrderCache(@NonNull BroadOrderConfig broadOrderConfig) {
        this.config = broadOrderConfig;
        LocationReportBusinessService.getInstance().addListener(reportListener);
        UserSession.getInstance().addLoginStateListener(loginStateListener);
    }

    public static void log(String msg) {
        AppLogger.getInstance().info(msg);
    }

    /**
     * Tracks the clear with the old oid, or null when empty, then drops the order in memory,
     * queues removal of the stored copy and unschedules the manager's pending task.
     */
    @Override
    public synchronized void clear() {
        log(LOG_TAG + "clearV2 ");
        BaseBroadOrder order = getOrder();
        String oid = order != null ? order.mOid : null;
        BroadOrderTechOmegaUtil.trackClear(oid);
        currentOrder = null;
        removeCachedOrder();
        cancelPendingTask();
    }

    @Override
    public synchronized BroadOrder getOrder() {
        return currentOrder;
    }

    /**
     * Only auto broad orders are written; others are logged and skipped. The JSON is built on the
     * Schedulers task when it runs, not when this method is called.
     */
    public final void persistOrder(final BroadOrder broadOrder) {
        if (!broadOrder.isAutoBroadOrder) {
            log(LOG_TAG + "needn't re broad order");
            return;
        }
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                cacheStorage.putString("order", new Gson().toJson(broadOrder));
            }
        });
    }

    /**
     * Marks the current order with the AssignOtherStrived filter type before telling listeners
     * that the strive failed.
     */
    public void postResultStriveFailed(BroadOrderStriveResult data) {
        if (!isTheSameOrder(data.getOrderID())) {
            return;
        }
        log(LOG_TAG + "postResultStrivedFailedV2");

        BroadOrder currOrder = getOrder();
        if (currOrder != null) {
            BroadOrderManager.getInstance().setFilterType(currOrder,
                    DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }

        // Iterates a snapshot of the concurrent set, so a listener may add or remove listeners
        // during its callback without affecting this pass.
        for (IOnBroadOrderResultListener l : new ArrayList<>(resultListeners)) {
            l.onStriveFailed(data);
        }
    }

    @Override
    public void addResultListener(IOnBroadOrderResultListener listener) {
        this.resultListeners.add(listener);
    }

    /**
     * Unlike the strive and cancel paths, a refuse result does not change the order's filter type.
     */
    public void postResultRefuseFailed(BroadOrderRefuseResponse data) {
        if (!isTheSameOrder(data.oid)) {
            return;
        }
        log(LOG_TAG + "postResultRefuseFailedV2");

        for (IOnBroadOrderResultListener l : new ArrayList<>(resultListeners)) {
            l.onRefuseFailed(data);
        }
    }

    /**
     * Returns false when there is no current order or when its mOid differs; a null oid is never
     * equal. The current order must carry a non-null mOid.
     */
    public final boolean isTheSameOrder(String oid) {
        BaseBroadOrder order = getOrder();
        if (order == null) {
            log(LOG_TAG + "isTheSameOrder. false (illegal order cache)");
            return false;
        }
        if (!order.mOid.equals(oid)) {
            log(LOG_TAG + "isTheSameOrder. false (oid mismatch)");
            return false;
        }
        log(LOG_TAG + "isTheSameOrder true");
        return true;
    }

    @Override
    public boolean isEmpty() {
        return getOrder() == null;
    }

    public void postResultRefuseSucceed(BroadOrderRefuseResponse data) {
        if (!isTheSameOrder(data.oid)) {
            return;
        }
        log(LOG_TAG + "postResultRefuseSucceedV2");

        for (IOnBroadOrderResultListener l : new ArrayList<>(resultListeners)) {
            l.onRefuseSucceed(data);
        }
    }

    /**
     * Removal runs on a Schedulers task, so the stored copy can still exist for a short time after
     * this returns.
     */
    public final void removeCachedOrder() {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                cacheStorage.remove("order");
            }
        });
    }

    /**
     * Same check as isTheSameOrder, with the result also logged.
     */
    public final boolean isOrderEnabled(String oid) {
        boolean isEnabled = isTheSameOrder(oid);
        log(LOG_TAG + "postResultEnable " + isEnabled);
        return isEnabled;
    }

    /**
     * A push cancellation tags the order with the same AssignOtherStrived filter type as a failed
     * strive before notifying listeners.
     */
    public void postResultCanceledFromPush(BroadOrderResultCancelled orderPushCancel) {
        if (!isTheSameOrder(orderPushCancel.mOrderId)) {
            return;
        }
        log(LOG_TAG + "postResultOrderCanceledFromPushV2");
        BroadOrder currOrder = getOrder();
        if (currOrder != null) {
            BroadOrderManager.getInstance().setFilterType(currOrder,
                    DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }
        for (IOnBroadOrderResultListener l : new ArrayList<>(resultListeners)) {
            l.onCanceledFromPush(orderPushCancel);
        }
    }

    @Override
    public void postResultStriveSucceed(BroadOrderStriveResult data) {
        if (!isTheSameOrder(data.getOrderID())) {
            return;
        }
        log(LOG_TAG + "postResultStriveSucceedV2");

        config.recordStriveSuccess();
        StriveOrderRecorder.getInstance().recordSuccess(data.getOrderID());
        for (IOnBroadOrderResultListener l : new ArrayList<>(resultListeners)) {
            l.onStriveSucceed(data);
        }
    }

    /**
     * Only unschedules the manager's task; the manager still holds its reference to that task.
     */
    public void cancelPendingTask() {
        if (BroadOrderManager.getInstance().getPendingTask() != null) {
            Schedulers.removeCallbacks(BroadOrderManager.getInstance().getPendingTask());
        }
    }

    @Override
    public void postResultOrderStrived(BroadOrderStriveResult data) {
        if (!isTheSameOrder(data.getOrderID())) {
            return;
        }
        log(LOG_TAG + "postResultOrderStrivedV2");

        BroadOrder currOrder = getOrder();
        if (currOrder != null) {
            BroadOrderManager.getInstance().setFilterType(currOrder,
                    DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }

        for (IOnBroadOrderResultListener l : new ArrayList<>(resultListeners)) {
            l.onOrderStrived(data);
        }
    }

    /**
     * Does nothing when no order is held; otherwise each listener gets the current order's oid.
     */
    public void notifyOrderChanged() {
        if (currentOrder == null) {
            return;
        }
        for (IOnBroadOrderResultListener l : new ArrayList<>(resultListeners)) {
            l.onOrderChanged(currentOrder.mOid);
        }
    }

    /**
     * Reads the stored JSON back into a BroadOrder. A parse failure or an empty value is logged
     * and treated as no order. An expired order is also removed from storage, and null is
     * returned. currentOrder is left unchanged.
     */
    public final BroadOrder loadOrderFromLocal() {
        BroadOrder order = null;
        if (cacheStorage.contains("order")) {
            try {
                order = new Gson().fromJson(
                        cacheStorage.getString("order", null), BroadOrder.class);
                // Marks the order as recovered; refreshOrder carries this flag over to later
                // copies.
                order.isRecoveryFromCache = true;
            } catch (Exception e) {
                log(LOG_TAG + "loadOrderFromLocal exception: " + e.getLocalizedMessage());
            }
        }
        if (order == null) {
            return null;
        }
        if (order.isExpired()) {
            log(LOG_TAG + "loadOrderFromLocal cancel -> expired");
            removeCachedOrder();
            return null;
        }

        log(LOG_TAG + "loadOrderFromLocal -> cached");
        return order;
    }

    /**
     * Delegates directly to loadOrderFromLocal.
     */
    public BroadOrder loadOrder() {
        return loadOrderFromLocal();
    }

    /**
     * Unschedules the manager's pending task before storing the new value.
     */
    public void setOrderFilterType(int orderFilterType) {
        cancelPendingTask();
        this.orderFilterType = orderFilterType;
    }

    /**
     * 对比刷新来决定是否刷新订单
     */
    public synchronized boolean refreshOrder(BroadOrder order) {
        // Applies only when the incoming order has the current oid. For example, with current "A",
        // refreshing with "A" returns true, and refreshing with "B" returns false and changes
        // nothing. The new copy takes pull type, receive time, serial flag, recovery flag and auto
        // flag from the cached order, so a refresh cannot reset these local fields.
        if (currentOrder != null && currentOrder.mOid.equals(order.mOid)) {
            log(LOG_TAG + "refreshOrderV2 " + order.mOid);
            BroadOrder cache = currentOrder;
            order.mPullType = cache.mPullType;
            order.receiveTime = cache.receiveTime;
            order.mIsSerial = cache.mIsSerial;
            order.isRecoveryFromCache = cache.isRecoveryFromCache;
            order.isAutoBroadOrder = cache.isAutoBroadOrder;

            currentOrder = order;
            persistOrder(currentOrder);
            return true;
        }
        return false;
    }

    @Override
    public synchronized void setOrder(@NonNull BroadOrder order) {
        log(LOG_TAG + "setOrderV2 " + order.mOid);

        // 先清理老订单信息
        clear();
        currentOrder = order;
        persistOrder(currentOrder);
        // Tracked only after the new order is installed and queued for persisting.
        BroadOrderTechOmegaUtil.trackSet(order.mOid);
    }

    @Override
    public void removeResultListener(IOnBroadOrderResultListener listener) {
        resultListeners.remove(listener);
    }

    @Override
    public void postResultCanceledFromApi(BroadOrderStriveResult data) {
        if (!isTheSameOrder(data.getOrderID())) {
            return;
        }
        log(LOG_TAG + "postResultOrderCanceledFromApiV2");

        for (IOnBroadOrderResultListener l : new ArrayList<>(resultListeners)) {
            l.onCanceledFromApi(data);
        }

        BroadOrder currOrder = getOrder();
        if (currOrder != null) {
            BroadOrderManager.getInstance().setFilterType(currOrder,
                    DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }
    }
}

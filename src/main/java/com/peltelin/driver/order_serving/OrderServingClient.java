/*
 * Static entry to the serving order flow. updateOrders is the write path: it replaces OrderCache's
 * list, feeds the stored copy to the recording cache, runs the charge-stage work, opens the
 * serving page and broadcasts the change. The getters only read OrderCache's first order. Every
 * step after setOrders reads the freshly stored list, so setOrders has to come first.
 */
package com.peltelin.driver.order_serving;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppProvider;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry to the order in service.
 */
public final class OrderServingClient {

    /** The local broadcast that the order's stage changed. */
    public static final String ACTION_ORDER_STATUS_CHANGED = "action_order_status_changed";
    /** The stage in which the passenger is taken to the destination and the trip is charged. */
    public static final int STAGE_SEND_OFF = 4;

    /** The current serving order, or null when none. */
    public static NOrderInfo getOrderInfo() {
        return OrderCache.getInstance().getCurrentOrder();
    }

    /** The current serving order, as getOrderInfo. */
    public static CommonNOrderInfo getCurrentOrderInfo() {
        return getOrderInfo();
    }

    /**
     * Takes the serving orders as the order flow gets them, the current one first: keeps them,
     * hands them to the recording cache, keeps their ids for the terminate report once the current
     * one is charged (send-off), opens the serving page while there is an order and tells the map
     * the stage changed.
     */
    public static void updateOrders(List<NOrderInfo> orders) {
        OrderCache.getInstance().setOrders(orders);
        // Takes OrderCache's copy rather than the caller's list, so the recording cache gets the
        // normalized list, empty instead of null.
        ArrayList<NOrderInfo> list = OrderCache.getInstance().getOrders();
        AudioRecordServingCacheManager.INSTANCE.init(list);
        NOrderInfo current = OrderCache.getInstance().getCurrentOrder();
        // Only stage 4 triggers the charge work, and it runs on every update that arrives in that
        // stage; for example, two updates at stage 4 call both steps twice.
        if (current != null && current.getServingStage() == STAGE_SEND_OFF) {
            RecoverReportManager.updateCacheByIntoCharge();
            AudioRecordServingCacheManager.INSTANCE.startBilling();
        }
        Context context = AppProvider.getInstance().getAppContext();
        // NEW_TASK is needed because the start comes from the application context. SINGLE_TOP
        // reuses the page when it is already on top instead of stacking another.
        if (current != null) {
            context.startActivity(new Intent(context, OrderServingActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_ORDER_STATUS_CHANGED));
    }
}

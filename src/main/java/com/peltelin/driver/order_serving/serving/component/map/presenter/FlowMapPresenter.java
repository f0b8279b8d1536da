/*
 * Shows the current order's route on the map and keeps it in step with the order as it changes.
 * sixqujwl calls this.c.onCreate, takes mapRouter from this.c and registers a local broadcast
 * receiver. Order broadcasts then lead to refreshOrderStatus, which reads the cached order,
 * reapplies it with initMapRouter, and hands mapRouter one of three contract objects chosen by
 * serving stage. Each contract supplies start and end points, stopovers and route options, and
 * passes navigation events on to naviCallback, voice playback, arrival reminders or local
 * broadcasts. mapRouter, sendoffContract, waitBubble and delayedWaitTask are shared across these
 * paths, and sixidkozp unregisters the receiver.
 */
package com.peltelin.driver.order_serving.serving.component.map.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.common.map.model.LatLng;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.sdk.business.api.h1_2;
import com.didi.sdk.business.api.s_2;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.business.api.v_2;
import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.map.maprouter.sdk.base.sixalohkk_2;
import com.didichuxing.map.maprouter.sdk.base.sixgtzwfi_2;
import com.didichuxing.map.maprouter.sdk.base.sixkrepwrwrn_2;
import com.didichuxing.map.maprouter.sdk.base.sixoxpdvi_2;
import com.didichuxing.map.maprouter.sdk.base.sixpbmoz_2;
import com.didichuxing.map.maprouter.sdk.base.sixpefttoxvm_2;
import com.didichuxing.map.maprouter.sdk.base.sixpvlgylv_2;
import com.didichuxing.map.maprouter.sdk.base.sixwhfrkk_2;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.ServingConstant;
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper;
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.serving.component.map.utils.ArrivalEndRemindControlApollo;
import com.peltelin.driver.order_serving.serving.component.map.utils.NaviVoicePlayUtils;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.model.StopoverPoint;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor;
import com.peltelin.driver.order_serving.serving.util.ServingPreference;
import com.peltelin.driver.util.HtmlUtils;

import map.route.sixhkzvquy_2;
import map.route.sixzserdimz_2;

import java.util.ArrayList;
import java.util.List;

import l70.sixmoidigmej_2;

import app.order.sixydjlkwu_2;

/**
 * Broadcast handling and the lifecycle overrides both write the fields below. Every route path
 * depends on mapRouter, which is only set in sixqujwl.
 */
public class FlowMapPresenter extends IPresenter<FlowMapView> implements ServingConstant {

    public static final String logPrefix = "FlowMapPresenter -> ";
    /**
     * Apollo toggle key read in initMapRouter. When the toggle exists and is on, the fixed value
     * 260 is used. Otherwise the value comes from sixmoidigmej_2.sixroiqixbyb().
     */
    public static final String mapBizTypeSwitchKey = "hhdriver_switch_map_biztype";
    /**
     * Null until sixqujwl runs. Most handlers check it and return early when it is null.
     */
    public sixpvlgylv_2.sixydjlkwu_2 mapRouter;
    public INavCallback naviCallback;
    /**
     * Only createSendoffContract sets this, so it always holds the latest sendoff contract.
     * handleModifyDestination uses it to push new stopovers into the route.
     */
    public SendoffContract sendoffContract;
    /**
     * Created on the first showWaitPassengerBubble call and reused after that.
     */
    public kn.sixowfuhcf_2 waitBubble;
    /**
     * The last task posted by scheduleWaitBubble. It is kept so it can be cancelled before a new
     * one is posted, which leaves at most one pending task.
     */
    public Runnable delayedWaitTask;
    /**
     * An inner class, so its handlers can reach mapRouter and the presenter's methods directly.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver();

    public FlowMapPresenter(Context context) {
        super(context);
    }

    @Override
    public void sixqujwl(Bundle bundle) {
        super.sixqujwl(bundle);

        this.c.onCreate(bundle);
        // mapRouter is read from this.c only after this.c.onCreate has run.
        mapRouter = this.c.getPresenter();
        // Registered only after mapRouter is assigned, so a broadcast handled from then on finds
        // it set. The application context is used here and again in sixidkozp, so the register and
        // unregister calls match.
        receiver.register(HHDriverApplication.getInstance());
        v_2.sixudvfiik().sixqujwl();
    }

    /**
     * 初始化画路线需要的 mapRouter
     */
    public void initMapRouter(@NonNull NOrderInfo order) {
        // @NonNull is not enforced at runtime, so a null order is still checked. Either null
        // leaves mapRouter unchanged.
        if (mapRouter == null || order == null) {
            s_2.l().sixidkozp(logPrefix + "BaseFlowMapPresenter->initMapRouter: order or map is null");
            return;
        }

        // Driver identity comes from UserSession: user id, phone and ticket. The sixzserdimz field
        // is set to null explicitly.
        sixzserdimz_2 driver = new sixzserdimz_2();

        driver.sixzserdimz = null;
        driver.sixypkip = UserSession.getInstance().getUserId();
        driver.sixydjlkwu = UserSession.getInstance().getPhone();
        driver.sixowfuhcf = UserSession.getInstance().getTicket();
        mapRouter.sixmdoimlvo(driver);
        mapRouter.sixgehqaodlk(order.mOrderId);

        // The lookup can return null. Null or off takes the else branch. For example, when the
        // toggle is on, sixgajaqpjd receives 260.
        IToggle mapBizTypeSwitch = Apollo.sixjwfwrjtil(mapBizTypeSwitchKey);
        if (mapBizTypeSwitch != null && mapBizTypeSwitch.sixydjlkwu()) {
            s_2.l().sixidkozp(logPrefix + "navigation biz type old " + 260);
            mapRouter.sixgajaqpjd(260);
        } else {
            s_2.l().sixidkozp(logPrefix + "navigation biz type new " + sixmoidigmej_2.sixroiqixbyb());
            mapRouter.sixgajaqpjd(sixmoidigmej_2.sixroiqixbyb());
        }
        // The order status and the app version name are pushed as well, so every refresh carries
        // the current values.
        mapRouter.sixwwekw(order.mStatus);
        mapRouter.sixswouznbb(HHDriverApplication.getApplicationContext().getVersionName());
        // Route parameters carry the passenger id as a string, the order id and the order's route
        // extra info.
        sixgtzwfi_2 routeParams = new sixgtzwfi_2();
        routeParams.sixidkozp(String.valueOf(order.passenger_id));
        routeParams.sixjwfwrjtil(order.mOrderId);
        routeParams.sixpvlgylv(order.getRouteExtraInfo());
        mapRouter.sixgypada(routeParams);

        mapRouter.setHHSfcType(order.hhSfcType);
        s_2.l().sixidkozp(logPrefix + "BaseFlowMapPresenter->initMapRouter:" + order.mOrderId + ", " + order.mStatus);
    }

    /**
     * Recevier
     */
    public class BroadcastReceiver extends android.content.BroadcastReceiver {

        /**
         * Listens for seven actions. Each one must also have a branch in onReceive, or it will be
         * received and ignored.
         */
        public void register(Context context) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_order_status_changed");
            filter.addAction("action_order_finish_success");
            filter.addAction("action_map_push_req");
            filter.addAction("action_order_serving_activity_finished");
            filter.addAction("action_destination_modified_by_passenger");
            filter.addAction("action_departure_modified_by_passenger");
            filter.addAction("action_refresh_route_point_map");

            // Goes through LocalBroadcastManager, so only broadcasts sent in-process through the
            // same manager arrive here.
            LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        }

        public void unregister(Context context) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or an empty action is dropped before any mapRouter access.
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (HtmlUtils.isEmpty(action)) {
                return;
            }

            s_2.l().sixidkozp(logPrefix + "onReceive action: " + action);
            // Both finish actions go to handleOrderFinished, and both status-change and
            // route-point refresh go to handleOrderStatusChanged. A destination change arriving
            // here is always treated as made by the passenger (isByDriver false).
            if ("action_order_serving_activity_finished".equals(action)
                    || "action_order_finish_success".equals(action)) {
                handleOrderFinished();
            } else if ("action_order_status_changed".equals(action) || "action_refresh_route_point_map".equals(action)) {
                handleOrderStatusChanged();
            } else if ("action_destination_modified_by_passenger".equals(action)) {
                handleModifyDestination(ModifyDestinationHelper.parseResult(intent), false);
            } else if ("action_map_push_req".equals(action)) {
                handleMapPushRequest(intent);
            } else if ("action_departure_modified_by_passenger".equals(action)) {
                handleModifyDeparture(ModifyDepartureHelper.parseResult(intent));
            }
        }


        /**
         * 订单结束时，等地图处理完成后再刷新
         */
        public void handleOrderFinished() {
            // Acts only when sixgffmmwisb is true. Unlike handleOrderStatusChanged, it does
            // nothing otherwise.
            if (mapRouter.sixgffmmwisb()) {
                // The callback's sixydjlkwu runs handleOrderStatusChanged, which checks
                // sixgffmmwisb again before refreshing.
                mapRouter.sixotbzbir(new com.didichuxing.map.maprouter.sdk.base.sixgypada() {
                    @Override
                    public void sixydjlkwu() {
                        handleOrderStatusChanged();
                    }
                });
            }
        }

        /**
         * 处理订单状态的更新
         */
        public final void handleOrderStatusChanged() {
            if (mapRouter == null) {
                s_2.l().sixidkozp(logPrefix + "handleOrderStatusChanged-> presenter is null");
                return;
            }

            // When true, the refresh waits for the callback given to sixotbzbir. When false, it
            // runs right away on this thread.
            boolean moduleValid = mapRouter.sixgffmmwisb();
            s_2.l().sixidkozp(logPrefix + "handleOrderStatusChanged->" + moduleValid);
            if (moduleValid) {
                mapRouter.sixotbzbir(new com.didichuxing.map.maprouter.sdk.base.sixgypada() {
                    @Override
                    public void sixydjlkwu() {
                        refreshOrderStatus();
                    }
                });
            } else {
                refreshOrderStatus();
            }
        }
    }

    /**
     * 根据当前订单的阶段设置路线
     */
    public final void refreshOrderStatus() {
        // The order is always read from OrderCache, not from the broadcast. With no current order,
        // the map is left as it is.
        final NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) {
            return;
        }
        // Reapplies the driver, order id, status and route params before a contract is set, so the
        // router matches the order being shown.
        initMapRouter(order);

        // Stage 4 uses the sendoff contract, 1 the pickup contract and 2 the wait contract. Any
        // other stage keeps whatever contract mapRouter already has.
        int bizStage = order.getServingStage();
        switch (bizStage) {
            case 4:
                showSendoffContract(order);
                break;

            case 1:
                showPickupContract(order);
                break;

            case 2:
                showWaitContract(order);
                break;
        }
    }

    /**
     * 去接乘客
     */
    public final void showPickupContract(final NOrderInfo order) {
        // Each refresh builds a new contract that holds this order reference.
        mapRouter.sixjwfwrjtil(new PickupContract(order));
    }

    /**
     * 乘客等待中
     */
    public final void showWaitContract(final NOrderInfo order) {
        mapRouter.sixjwfwrjtil(new WaitContract(order));
        // Only the wait stage schedules the waiting bubble.
        scheduleWaitBubble(order.lateControl);
    }

    /**
     * 送乘客去目的地
     */
    public final void showSendoffContract(final NOrderInfo order) {
        mapRouter.sixjwfwrjtil(createSendoffContract(order));
    }

    public final SendoffContract createSendoffContract(final NOrderInfo order) {
        // Stores the new contract and returns that same instance, so a later destination change
        // updates the contract mapRouter is using.
        return sendoffContract = new SendoffContract(order);
    }

    /**
     * 司机已到达且未超出等待时间时，延迟一秒显示等待乘客的气泡
     */
    public final void scheduleWaitBubble(final OrderLateControl lateControl) {
        // Without late-control data no bubble is scheduled, and any task already pending stays.
        if (lateControl == null) {
            return;
        }
        CommonNOrderInfo info;
        // Any exception while reading the order info stops scheduling after the stack trace is
        // printed.
        try {
            info = OrderServingClient.getCurrentOrderInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (info != null && info.mStatus == 2) {
            int currentTime = lateControl.currentTime;
            int arrivedTime = lateControl.dArrivedTime;
            // Example: currentTime 1000, dArrivedTime 880 and pLateTime 1180 give waitedTime 120
            // and freeWaitTime 300. If either result is negative, nothing is scheduled.
            final int waitedTime = currentTime - arrivedTime;
            final int freeWaitTime = lateControl.pLateTime - arrivedTime;
            if (waitedTime >= 0 && freeWaitTime >= 0) {
                // Cancels the earlier post, so repeated refreshes within a second do not show the
                // bubble more than once.
                if (delayedWaitTask != null) {
                    Schedulers.removeCallbacks(delayedWaitTask);
                }
                delayedWaitTask = () -> showWaitPassengerBubble(lateControl, waitedTime, freeWaitTime);
                // Runs 1000 ms later using the values captured now. They are not recomputed when
                // it runs.
                Schedulers.postDelayed(delayedWaitTask, 1000L);
            }
        }
    }

    public final void showWaitPassengerBubble(OrderLateControl control, int waitedTime, int freeWaitTime) {
        s_2.l().sixidkozp(logPrefix + "showWaitPassengerBubble info , " + control.toString());
        // Built once with context a and the current mapRouter, then reused.
        if (waitBubble == null) {
            waitBubble = new kn.sixowfuhcf_2(a, mapRouter);
        }
        String title = a.getString(R.string.hh_main_map_bubble_wait_time);
        // Example: currentTime 1000 <= pLateTime 1180, so the hint comes from psgNoLateText. At
        // 1200 it would come from psgLateText.
        String timeHint = control.currentTime <= control.pLateTime ? control.psgNoLateText.timeHint
                : control.psgLateText.timeHint;
        // Passes waitedTime plus one, so 120 becomes 121, while freeWaitTime is passed unchanged.
        waitBubble.sixpqdkzt(waitedTime + 1, freeWaitTime, title, timeHint);
    }

    /**
     * 设置导航回调
     */
    public void setNaviCallback(INavCallback callback) {
        // May be null. Every contract checks it before forwarding events.
        this.naviCallback = callback;
    }

    /**
     * 生命周期
     */
    @Override
    public void sixgehqaodlk() {
        this.c.onStart();
    }

    @Override
    public void sixkrepwrwrn() {
        this.c.onResume();
    }

    @Override
    public void sixjwfwrjtil() {
        this.c.onPause();
    }

    @Override
    public void sixhkzvquy() {
        this.c.onStop();
    }

    @Override
    public void sixidkozp() {
        // Unregisters before this.c.onDestroy, matching the registration in sixqujwl.
        receiver.unregister(HHDriverApplication.getInstance());
        this.c.onDestroy();
    }

    /**
     * Contract for the pickup stage. Points and stopovers are read from the order each time they
     * are requested, so later changes to that object show up in the next query.
     */
    public class PickupContract implements sixkrepwrwrn_2 {

        public NOrderInfo order;

        public PickupContract(NOrderInfo order) {
            this.order = order;
        }

        @Override
        @NonNull
        public sixpbmoz_2 getStartPoint() {

            // The null checks only guard the message. The point built below reads the order fields
            // anyway.
            if (this.order != null && null != order.mFromAddr) {
                s_2.l().sixidkozp(logPrefix + "路径刷新，起点名称：" + this.order.mFromAddr + "，经度（lng）：" + order.mFromLng
                        + "，纬度(lat)：" + order.mFromLat);
            }
            // Builds the start point from mFromLat and mFromLng, along with the address and POI
            // id. getEndPoint does the same with the mTo fields.
            return new sixpbmoz_2(new LatLng(order.mFromLat, order.mFromLng), order.mFromAddr,
                    order.mFromPoiId);
        }

        @Override
        @NonNull
        public sixpbmoz_2 getEndPoint() {

            if (this.order != null && null != order.mToAddr) {
                s_2.l().sixidkozp(logPrefix + "路径刷新，目的地名称：" + this.order.mToAddr + "，经度（lng）：" + order.mToLng
                        + "，纬度(lat)：" + order.mToLat);
            }
            return new sixpbmoz_2(new LatLng(order.mToLat, order.mToLng), order.mToAddr,
                    order.mToPoiId);
        }

        @Override
        public List<sixoxpdvi_2> sixydjlkwu() {
            // Returns null when no stopover is still pending.
            return buildStopoverPoints(this.order);
        }

        @Override
        public sixydjlkwu_2 getOrderInfo() {
            return createRouteOptions(order);
        }

        @Override
        public void sixqujwl(String s) {
            h1_2.sixowfuhcf().sixroiqixbyb(s, 2);
        }

        @Override
        public void sixzserdimz(sixhkzvquy_2 ttsText) {
            // Hands the voice text to NaviVoicePlayUtils.play.
            NaviVoicePlayUtils.play(ttsText);
        }

        /**
         * The remaining empty overrides ignore these events during pickup.
         */
        @Override
        public void sixgypada(LatLng newCarPos, LatLng preCarPos) {
        }

        @Override
        public void sixhqfzznde(NavSpeedInfo navSpeedInfo) {

        }

        @Override
        public void sixpbmoz(String deviceId) {

        }

        @Override
        public boolean sixmoidigmej() {
            return false;
        }

        @Override
        public sixgtzwfi_2 sixjwfwrjtil() {
            return getRouteParams();
        }

        @Override
        public void sixroiqixbyb(int i, int j) {

        }

        /**
         * Route refresh and navigation end are the two events passed on to naviCallback.
         */
        @Override
        public void sixfunrtwxb() {
            if (naviCallback != null) {
                naviCallback.onRouteRefresh();
            }
        }

        @Override
        public void sixpqdkzt(int distance) {

        }

        @Override
        public void sixypkip() {
            if (naviCallback != null) {
                naviCallback.onNavigationEnd();
            }
        }

        @Override
        public boolean sixgffmmwisb() {
            return false;
        }

        @Override
        public String sixowfuhcf() {
            return null;
        }
    }

    /**
     * Contract for the waiting stage. It uses the same points, stopovers and options as pickup,
     * but its interface has no navigation events to forward.
     */
    public class WaitContract implements sixpefttoxvm_2 {

        public NOrderInfo order;

        public WaitContract(NOrderInfo order) {
            this.order = order;
        }

        @Override
        @NonNull
        public sixpbmoz_2 getStartPoint() {

            if (this.order != null && null != order.mFromAddr) {
                s_2.l().sixidkozp(logPrefix + "路径刷新，起点名称：" + this.order.mFromAddr + "，经度（lng）：" + order.mFromLng
                        + "，纬度(lat)：" + order.mFromLat);
            }
            return new sixpbmoz_2(new LatLng(order.mFromLat, order.mFromLng), order.mFromAddr,
                    order.mFromPoiId);
        }

        @Override
        @NonNull
        public sixpbmoz_2 getEndPoint() {

            if (this.order != null && null != order.mToAddr) {
                s_2.l().sixidkozp(logPrefix + "路径刷新，目的地名称：" + this.order.mToAddr + "，经度（lng）：" + order.mToLng
                        + "，纬度(lat)：" + order.mToLat);
            }
            return new sixpbmoz_2(new LatLng(order.mToLat, order.mToLng), order.mToAddr,
                    order.mToPoiId);
        }

        @Override
        public List<sixoxpdvi_2> sixydjlkwu() {
            return buildStopoverPoints(this.order);
        }

        @Override
        public sixydjlkwu_2 getOrderInfo() {
            return createRouteOptions(order);
        }

        @Override
        public boolean sixudvfiik() {
            return false;
        }

        @Override
        public sixgtzwfi_2 sixjwfwrjtil() {
            return getRouteParams();
        }

        @Override
        public String sixowfuhcf() {
            return null;
        }
    }

    /**
     * Contract for the sendoff stage. On top of the pickup behavior, it raises arrival reminders
     * from ETA and distance and broadcasts stopover arrivals.
     */
    public class SendoffContract implements sixwhfrkk_2 {

        @NonNull
        public NOrderInfo order;
        /**
         * Both limits are read once, when the contract is built. Because each refresh builds a new
         * contract, the current values are picked up then.
         */
        public final int arrivalDistanceLimit;
        public final int arrivalEtaLimit;

        public SendoffContract(@NonNull NOrderInfo order) {
            arrivalDistanceLimit = ArrivalEndRemindControlApollo.INSTANCE.getDistanceLimit();
            arrivalEtaLimit = ArrivalEndRemindControlApollo.INSTANCE.getEtaLimit();
            this.order = order;
        }

        @Override
        @NonNull
        public sixpbmoz_2 getStartPoint() {

            // No this.order check here, since the constructor takes a @NonNull order.
            if (null != order.mFromAddr) {
                s_2.l().sixidkozp(logPrefix + "路径刷新，起点名称：" + this.order.mFromAddr + "，经度（lng）：" + order.mFromLng
                        + "，纬度(lat)：" + order.mFromLat);
            }
            return new sixpbmoz_2(new LatLng(order.mFromLat, order.mFromLng), order.mFromAddr,
                    order.mFromPoiId);
        }

        @Override
        @NonNull
        public sixpbmoz_2 getEndPoint() {

            if (null != order.mToAddr) {
                s_2.l().sixidkozp(logPrefix + "路径刷新，目的地名称：" + this.order.mToAddr + "，经度（lng）：" + order.mToLng
                        + "，纬度(lat)：" + order.mToLat);
            }
            return new sixpbmoz_2(new LatLng(order.mToLat, order.mToLng), order.mToAddr,
                    order.mToPoiId);
        }

        @Override
        public List<sixoxpdvi_2> sixydjlkwu() {
            return buildStopoverPoints(this.order);
        }

        @Override
        public sixydjlkwu_2 getOrderInfo() {
            return createRouteOptions(order);
        }

        @Override
        public void sixqujwl(String s) {
            h1_2.sixowfuhcf().sixroiqixbyb(s, 2);
        }

        @Override
        public void sixzserdimz(sixhkzvquy_2 ttsText) {
            NaviVoicePlayUtils.play(ttsText);
        }

        @Override
        public void sixhqfzznde(NavSpeedInfo navSpeedInfo) {

        }

        @Override
        public boolean sixmoidigmej() {
            return false;
        }

        /**
         * Only eta is checked; eda is ignored.
         */
        @Override
        public void sixroiqixbyb(int eta, int eda) {
            checkArrivalEta(eta);
        }

        @Override
        public void sixfunrtwxb() {
            if (naviCallback != null) {
                naviCallback.onRouteRefresh();
            }
        }

        @Override
        public void sixpqdkzt(final int distance) {
            // obtain may return null, in which case nothing is reported. The distance check below
            // runs either way.
            final EndChargeDelayBehaviorMonitor successorIterator = EndChargeDelayBehaviorMonitor.obtain(order, distance);
            if (successorIterator != null) {
                successorIterator.report();
            }
            checkArrivalDistance(distance);
        }

        public void checkArrivalDistance(final int distance) {
            // Both bounds are strict. With a limit of 500, a distance of 499 reminds, while 500 or
            // 0 does not.
            if (distance > 0 && distance < arrivalDistanceLimit) {
                remindArrivalDestination();
            }
        }

        public void checkArrivalEta(final int eta) {
            // The same strict check for ETA: zero or a negative eta never reminds.
            if (eta > 0 && eta < arrivalEtaLimit) {
                remindArrivalDestination();
            }
        }


        @Override
        public void sixypkip() {
            if (naviCallback != null) {
                naviCallback.onNavigationEnd();
            }
        }

        @Override
        public String sixowfuhcf() {
            return null;
        }


        @Override
        public void sixgypada(final LatLng latLng, final LatLng toLatLng) {

        }

        /**
         * 到达途经点，发送本地广播
         */
        @Override
        public void sixeetqukhj(final sixoxpdvi_2 passWayPoint) {
            // A null point gets a message and no broadcast.
            if (passWayPoint == null) {
                s_2.l().sixidkozp(logPrefix + "arrivedPassPoint passWayPoint == null");
                return;
            }
            s_2.l().sixidkozp(logPrefix + "到达途经点：arrivedPassPoint -> " + (passWayPoint.sixzserdimz != null ? passWayPoint.toString() : ""));
            // The stopover id comes from the point's sixfunrtwxb field and is sent locally through
            // context a.
            Intent intent = new Intent("action_arrived_pass_point_40");
            intent.putExtra("order_stopover_point_id", passWayPoint.sixfunrtwxb);
            LocalBroadcastManager.getInstance(FlowMapPresenter.this.a).sendBroadcast(intent);
        }

        /**
         * 途经点 200 米范围内，show 为 true 时发送本地广播
         */
        @Override
        public void sixgehqaodlk(final sixoxpdvi_2 passWayPoint, final boolean show) {
            if (passWayPoint == null) {
                s_2.l().sixidkozp(logPrefix + "arrivedPassPointFor200 passWayPoint == null");
                return;
            }

            s_2.l().sixidkozp(logPrefix + "途经点200米范围：arrivedPassPointFor200 -> " + (passWayPoint.sixzserdimz != null ? passWayPoint.toString() : "")
                    + "， show = " + show);
            // When show is false, only the message is produced and nothing is broadcast.
            if (!show) {
                return;
            }

            Intent intent = new Intent("action_arrived_pass_point_200");
            intent.putExtra("order_stopover_point_id", passWayPoint.sixfunrtwxb);
            LocalBroadcastManager.getInstance(FlowMapPresenter.this.a).sendBroadcast(intent);
        }

        @Override
        public sixgtzwfi_2 sixjwfwrjtil() {
            return getRouteParams();
        }

        /**
         * 送驾阶段即将到达终点时只提醒一次
         */
        public final void remindArrivalDestination() {
            // Checks the cached order, not this contract's order, so a reminder fires only while
            // the current order is at stage 4.
            final NOrderInfo info = OrderCache.getInstance().getCurrentOrder();
            if (info != null && info.getServingStage() == 4
                    && !ServingPreference.getInstance().isArrivalRemindShown()) {
                BroadcastUtil.sendBroadcast("action_arrival_destination_remind");
                // Set after sending, so any later distance or ETA hit sends nothing while the flag
                // stays true.
                ServingPreference.getInstance().setArrivalRemindShown(true);
            }
        }

        public void setStopoverPoints(final List<StopoverPoint> stopoverPoints) {
            // Replaces the list on the NOrderInfo this contract holds, so its next sixydjlkwu call
            // builds stopovers from the new list.
            this.order.stopoverPoints = stopoverPoints;
        }
    }

    @NonNull
    public sixpvlgylv_2.sixydjlkwu_2 getMapRouter() {
        // Returns the field as is, which is null until sixqujwl has run.
        return mapRouter;
    }

    /**
     * 处理修改终点数据
     */
    public void handleModifyDestination(final ModifyDestinationResultModel resultModel,
                                        final boolean isByDriver) {
        // Rejects a missing or unaccepted result, or a missing mapRouter, before anything changes.
        if (resultModel == null || !resultModel.isAccept || mapRouter == null) {
            s_2.l().sixidkozp(logPrefix + "cancel handleModifyDestinationResult.(presenter or model is null)");
            return;
        }

        // Stopovers are updated on the sendoff contract before the new end point reaches
        // mapRouter.
        if (sendoffContract != null) {
            sendoffContract.setStopoverPoints(resultModel.stopoverPoints);
        }

        final sixpbmoz_2 endPoint = new sixpbmoz_2(new LatLng(resultModel.toLat, resultModel.toLng)
                , resultModel.toAddress, resultModel.toPoiId);
        s_2.l().sixidkozp(logPrefix + "handleModifyDestinationResult: " + endPoint);

        // 司机修改时直接设置终点，否则按乘客修改的方式更新
        if (isByDriver) {
            mapRouter.sixidkozp(endPoint);
        } else {
            // The passenger path wraps the point together with resultModel.updateType.
            mapRouter.valtanex(new sixalohkk_2(endPoint, resultModel.updateType));
        }
    }

    /**
     * 处理修改预约上车点数据
     */
    public void handleModifyDeparture(final ModifyDepartureResultModel resultModel) {
        if (resultModel == null || resultModel.getDeparture() == null || mapRouter == null) {
            s_2.l().sixidkozp(logPrefix + "cancel handleModifyDepartureResult.(presenter or model is null)");
            return;
        }

        // Latitude and longitude are boxed values, and a null becomes 0.0. For example, lat null
        // and lng 116.4 give LatLng(0.0, 116.4).
        double lat = 0.0d;
        if (resultModel.getDeparture().getLat() != null) {
            lat = resultModel.getDeparture().getLat();
        }
        double lng = 0.0d;
        if (resultModel.getDeparture().getLng() != null) {
            lng = resultModel.getDeparture().getLng();
        }
        sixpbmoz_2 endPoint = new sixpbmoz_2(
                new LatLng(lat, lng),
                resultModel.getDeparture().getAddress(),
                resultModel.getDeparture().getPoiId());
        s_2.l().sixidkozp(logPrefix + "handleModifyDepartureResult: " + endPoint);

        // Uses the single-argument sixalohkk_2 constructor; no update type is passed here, unlike
        // the destination path.
        mapRouter.valtanex(new sixalohkk_2(endPoint));
    }

    public void handleMapPushRequest(Intent intent) {
        if (mapRouter != null) {
            // The raw bytes of the "data" extra are passed through unchanged; getByteArrayExtra
            // returns null when the extra is absent.
            byte[] data = intent.getByteArrayExtra("data");
            mapRouter.sixhqfzznde(data);
        }
    }

    /**
     * 构建订单信息
     */
    public final sixydjlkwu_2 createRouteOptions(NOrderInfo order) {
        // A new object is built on each call. A null order returns it with nothing set.
        sixydjlkwu_2 flags = new sixydjlkwu_2();
        if (order == null) {
            return flags;
        }
        // Only priceType 0 calls sixydjlkwu(2). Any other price type leaves the flags untouched.
        if (order.priceType == 0) {
            flags.sixydjlkwu(2);
        }
        return flags;
    }

    /**
     * 构建未到达的途经点，没有时返回 null
     */
    public final List<sixoxpdvi_2> buildStopoverPoints(NOrderInfo order) {
        // Returns null when the order is null, when iu.sixydjlkwu_2.sixzserdimz accepts the list,
        // or when no point has status 0.
        List<sixoxpdvi_2> passPoints = null;
        if (order == null || iu.sixydjlkwu_2.sixzserdimz(order.stopoverPoints)) {
            return passPoints;
        }

        for (final StopoverPoint point : order.stopoverPoints) {
            // Only points with status 0 are kept. For example, statuses 0, 1, 0 give two entries
            // in their original order.
            if (point == null || point.status != 0) {
                continue;
            }

            if (passPoints == null) {
                passPoints = new ArrayList<>();
            }
            // Each entry gets name, POI id, an empty string, coordinates and stopId.
            passPoints.add(new sixoxpdvi_2(point.name, point.poiId, "", new LatLng(point.lat, point.lng),
                    point.stopId));
        }

        return passPoints;
    }

    /**
     * Implemented outside this class. The pickup and sendoff contracts call both methods when
     * naviCallback is set.
     */
    public interface INavCallback {

        void onRouteRefresh();

        void onNavigationEnd();
    }

    /**
     * All three contracts return this value from sixjwfwrjtil, so they all pass null.
     */
    public final sixgtzwfi_2 getRouteParams() {
        return null;
    }
}

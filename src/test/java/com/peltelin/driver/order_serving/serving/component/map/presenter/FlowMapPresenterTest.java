/*
 * Follows an order through the serving page's map presenter. Orders are pushed into
 * OrderServingClient, which starts OrderServingActivity, and the presenter is taken from the
 * FlowMapView at the root of its content. Each later push with a new stage must reach the
 * presenter once the main looper idles. The presenter swaps its contract by stage: pickup for 1,
 * wait for 2 and send-off for 4, while 3 keeps whatever came before. Toggles set in ToggleStore
 * switch on the recover report and the arrival and end-charge reminders. tearDown clears the
 * toggles and the orders because both stores outlive a test.
 */
package com.peltelin.driver.order_serving.serving.component.map.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.didi.sdk.business.api.EventTracker;
import com.didichuxing.apollo.sdk.ToggleStore;
import com.didichuxing.map.maprouter.sdk.base.sixpvlgylv_2;
import com.didichuxing.map.maprouter.sdk.base.sixwhfrkk_2;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.component.map.utils.ArrivalEndRemindControlApollo;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor;
import com.peltelin.driver.other.recoverreport.RecoverReportApollo;
import com.peltelin.driver.other.recoverreport.RecoverStorage;

import org.junit.After;
import org.junit.Test;

import testutil.LocalBroadcasts;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import driverconfig.DriverEntryKeys;

@RunWith(RobolectricTestRunner.class)
public class FlowMapPresenterTest {

    /**
     * Builds an order at a given stage with fixed pick-up and drop-off points; the from fields
     * become the contract's start point and the to fields its end point.
     */
    static NOrderInfo order(String oid, int stage) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        order.mStatus = stage;
        order.mFromLat = 40.1;
        order.mFromLng = 116.3;
        order.mFromAddr = "Gate 1";
        order.mToLat = 40.2;
        order.mToLng = 116.4;
        order.mToAddr = "Station";
        return order;
    }

    /** The page the order flow opened, and the map router under it. */
    static sixpvlgylv_2.sixydjlkwu_2 openServingPage() {
        // The order push is what starts the page, so this must run after updateOrders; the
        // assertion fails fast if some other activity was started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderServingActivity.class.getName(), started.getComponent().getClassName());
        OrderServingActivity page = Robolectric.buildActivity(OrderServingActivity.class, started).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The presenter is found by position, with the FlowMapView expected as the first child of
        // the content view.
        return ((FlowMapView) content.getChildAt(0)).getPresenter();
    }

    @After
    public void tearDown() {
        ToggleStore.clear();
        OrderServingClient.updateOrders(Collections.emptyList());
    }

    @Test
    public void servingOrderOpensTheMapWhichDrawsEachStageItIsTold() {
        ToggleStore.put(RecoverReportApollo.TOGGLE_NAME, true);
        OrderServingClient.updateOrders(List.of(order("o1", 1)));
        sixpvlgylv_2.sixydjlkwu_2 router = openServingPage();

        assertTrue(router.contract instanceof FlowMapPresenter.PickupContract);
        assertEquals("o1", router.orderId);
        assertEquals(1, router.orderStatus);
        assertEquals("Gate 1", router.contract.getStartPoint().name);
        assertEquals(40.2, router.contract.getEndPoint().latLng.latitude, 0);
        // Serving the order also registers an audio record cache under its id, while the recover
        // storage does not yet hold the id at pickup.
        assertTrue(AudioRecordServingCacheManager.INSTANCE.getAllRecordCache().containsKey("o1"));
        assertTrue(!RecoverStorage.INSTANCE.getOids().contains("o1"));

        // The passenger is on board: the order flow's new stage reaches the map by its broadcast,
        // and the order ids are kept for the terminate report.
        OrderServingClient.updateOrders(List.of(order("o1", 4)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(router.contract instanceof FlowMapPresenter.SendoffContract);
        assertEquals(4, router.orderStatus);
        // getOids returns the stored ids as one string, so a single order gives exactly o1.
        assertEquals("o1", RecoverStorage.INSTANCE.getOids());

        // A stage with no contract of its own keeps the last one.
        OrderServingClient.updateOrders(List.of(order("o1", 3)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(router.contract instanceof FlowMapPresenter.SendoffContract);
    }

    @Test
    public void waitBubbleShowsTheWaitAndTheArrivalIsRemindedOnce() {
        NOrderInfo waiting = order("o2", 2);
        // The late-control times give 160 - 100 = 60 s of waiting when the page opens. The one
        // second idled below makes 61 s, shown as 1 min 1 s and followed by the no-late hint
        // rather than the late one.
        waiting.lateControl = new OrderLateControl();
        waiting.lateControl.dArrivedTime = 100;
        waiting.lateControl.currentTime = 160;
        waiting.lateControl.pLateTime = 400;
        waiting.lateControl.psgNoLateText = new OrderLateControl.LateText();
        waiting.lateControl.psgNoLateText.timeHint = "Free wait";
        waiting.lateControl.psgLateText = new OrderLateControl.LateText();
        waiting.lateControl.psgLateText.timeHint = "Passenger late";
        OrderServingClient.updateOrders(List.of(waiting));
        sixpvlgylv_2.sixydjlkwu_2 router = openServingPage();
        assertTrue(router.contract instanceof FlowMapPresenter.WaitContract);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Waited 1 min 1 s\nFree wait", router.bubbleText);

        // Both reminder toggles are set before the stage moves to send-off, and they carry the
        // limits the calls below are measured against.
        ToggleStore.put(ArrivalEndRemindControlApollo.TOGGLE, true, Map.of("distance_limit", 300, "eta_limit", 90));
        ToggleStore.put(DriverEntryKeys.GOING_ENDCHARGE_POLICY, true, Map.of("distance", 100));
        OrderServingClient.updateOrders(List.of(order("o2", 4)));
        shadowOf(Looper.getMainLooper()).idle();
        // At stage 4 the contract is the send-off one, cast to sixwhfrkk_2 so its methods can be
        // called directly.
        sixwhfrkk_2 sendoff = (sixwhfrkk_2) router.contract;
        // The end-charge event count is taken now so that events from earlier steps do not skew
        // the later check.
        int endChargeEvents = events(EndChargeDelayBehaviorMonitor.EVENT);
        // The receiver is registered only after the stage change, so it counts reminders from the
        // calls below alone.
        LocalBroadcasts reminds = new LocalBroadcasts("action_arrival_destination_remind");
        sendoff.sixroiqixbyb(120, 900); // eta over the limit
        sendoff.sixpqdkzt(500);
        assertEquals(0, reminds.actions().size());
        // Both values here sit below the 90 and 300 limits set above, unlike 120 and 900.
        // Likewise, 80 and 50 are under the distance of 100, where 500 was not.
        sendoff.sixroiqixbyb(60, 250);
        sendoff.sixpqdkzt(80);
        sendoff.sixpqdkzt(50);
        // Two under-limit distance updates still give a single reminder and a single end-charge
        // event, so neither repeats on the second call.
        assertEquals(1, reminds.actions().size());
        assertEquals(endChargeEvents + 1, events(EndChargeDelayBehaviorMonitor.EVENT));
    }

    /**
     * Counts every tracked event with this name. Callers compare counts taken before and after
     * rather than absolute numbers, since the tracker keeps events from earlier steps.
     */
    static int events(String name) {
        return (int) EventTracker.getInstance().getEvents().stream().filter(e -> e.name.equals(name)).count();
    }
}

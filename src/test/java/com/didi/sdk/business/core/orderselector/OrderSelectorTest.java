/*
 * Walks from the home screen's button into OrderSelectorActivity, where a mocked order list shows
 * one card. Picking that card finishes the screen and reports tracking events. A Dispatcher
 * answers by path: the instant order list returns one order, and every other path gets a bare
 * errno 0. setUp sets the server URL property and advances the clock. tearDown clears the
 * broad-order cache and the property, so this test shares no state with others.
 */
package com.didi.sdk.business.core.orderselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Main.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.home.component.widgets.bottom.HomeV2CyborgBtnView;
import com.didi.sdk.business.core.orderselector.api.OrderSelectorService;
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.R;
import com.peltelin.driver.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import orderselector.OrderSelectorLogger;

@RunWith(RobolectricTestRunner.class)
public class OrderSelectorTest {

    final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // A dispatcher answers every request by its path, so it doesn't matter how many requests
        // come or in what order.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith("dGetInstantOrderList")) {
                    // One order p1 from Station to Airport with dispatch_type 2. That value must
                    // later appear as the pick event's module 2.
                    return new MockResponse().setBody("{\"errno\":0,\"data\":{\"orders\":[{\"oid\":\"p1\","
                            + "\"from_name\":\"Station\",\"to_name\":\"Airport\",\"dispatch_type\":2}]}}");
                }
                if (path.endsWith(BroadOrderManager.PATH_STRIVE)) {
                    return new MockResponse().setBody("{\"errno\":0}");
                }
                return new MockResponse().setBody("{\"errno\":0}");
            }
        });
        server.start();
        // Far from the other screens' taps, so that their fast-click window drops none of these.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(20));
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        // Clears BroadOrderManager's cache so no orders carry over into other tests.
        BroadOrderManager.getInstance().getCache().clear();
        System.clearProperty(NetRequestManager.SERVER_SETTING);
        server.shutdown();
    }

    @Test
    public void homeButtonOpensTheSelectorWhoseTakenOrderClosesIt() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built directly on the home activity; its click is expected to start the selector.
        HomeV2CyborgBtnView button = new HomeV2CyborgBtnView(home);
        button.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderSelectorActivity.class.getName(), intent.getComponent().getClassName());

        // The captured intent is reused to build the selector, so the selector starts as it would
        // from the button.
        OrderSelectorActivity selector = Robolectric.buildActivity(OrderSelectorActivity.class, intent).setup().get();
        assertEquals(OrderSelectorLogger.ORDER_SELECTOR_PAGE,
                OrderSelectorService.getInstance().getPageTypeProvider().getActivityPageType(selector));
        RecyclerView list = selector.findViewById(R.id.instant_order_list);
        // Keeps idling until the list reply has filled the adapter.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View card = list.getChildAt(0);
        // The route text joins from_name and to_name with an arrow: "Station → Airport".
        assertEquals("Station → Airport", ((TextView) card.findViewById(R.id.instant_order_route)).getText().toString());

        card.findViewById(R.id.instant_order_pick).performClick();
        // Picking the card is expected to finish the selector, so the test idles until
        // isFinishing() is true.
        idleUntil(selector::isFinishing);
        assertTrue(selector.isFinishing());
        // Filters to pick clicks and reads the newest one, because the tracker's list is shared
        // and may already hold earlier events.
        List<EventTracker.Event> picks = EventTracker.getInstance().getEvents().stream()
                .filter(e -> e.name.equals("hh_choose_order_card_pick_ck")).collect(Collectors.toList());
        assertEquals("p1", picks.get(picks.size() - 1).params.get("order_id"));
        assertEquals(2, picks.get(picks.size() - 1).params.get("module"));
        // A selector page-show event must also have been reported.
        assertTrue(EventTracker.getInstance().getEvents().stream().anyMatch(e -> e.name.equals("hh_choose_order_pg_sd")));
    }
}

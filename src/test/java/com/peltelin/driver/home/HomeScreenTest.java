/*
 * Starts the home screen against a local MockWebServer with a stored user id, then checks what it
 * shows and what a tap does. The first test saves a message to the message database before start,
 * expects it as the first card with text, time and tip, and expects a tap to open the message box
 * and report the message as read. The second puts a stub order-selector service in the registry
 * and checks that repeated taps on the choose-orders button open it once. Setup and teardown share
 * the server, the system property and the registry entry.
 */
package com.peltelin.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardContentView;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.business.core.orderselector.api.OrderSelectorApi;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.tools.utils.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import common.spi.ServiceRegistry;
import home.msg.HomeNormalNewMsgViewHolder;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // The server setting sends the screen's requests to the local server, and the stored user
        // id "42" stands for a logged-in driver.
        server.start();
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
        RuntimeEnvironment.getApplication().getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(UserSession.KEY_USER_ID, "42").commit();
        // The shadow clock is moved one second ahead before each test starts the screen.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    @After
    public void tearDown() throws Exception {
        // The stub order selector is taken out of the shared registry so it cannot leak into other
        // tests.
        ServiceRegistry.getInstance().services.remove(OrderSelectorApi.class);
        System.clearProperty(NetRequestManager.SERVER_SETTING);
        server.shutdown();
    }

    /**
     * Measures and lays out a view at 480 by 1600 so a RecyclerView creates its child views.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    /**
     * Names of all events the tracker has recorded so far, in order.
     */
    static List<String> events() {
        return EventTracker.getInstance().getEvents().stream().map(e -> e.name).collect(Collectors.toList());
    }

    @Test
    public void storedMessageShowsAsACardWhoseTapOpensTheMessageBox() throws Exception {
        // Every request of the screen (the upgrade check too) gets a plain answer.
        server.setDispatcher(new Dispatcher() {
            // Every request, the upgrade check among them, gets errno 0 so none of them holds up
            // the screen.
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"errno\":0}");
            }
        });
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = "m1";
        msg.mTitle = "Pay day";
        msg.mText = "Your pay is in";
        // The push time is in seconds; the card shows it in milliseconds, 4102444800 times 1000,
        // formatted as "MM月dd日 HH:mm".
        msg.mPushTimeInSeconds = 4102444800L;
        msg.mPortalType = 8;
        // The third_text field of the extend value becomes the card's tip.
        msg.mExtendValue = "{\"third_text\":\"tip\"}";
        // Saving before the activity starts lets the home screen load the message at startup.
        HomeMsgDb.getInstance().save(msg);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.findViewById(com.peltelin.driver.R.id.home_list);
        layout(list);
        View card = list.getChildAt(0);
        // With a message on hand, the empty-list view is hidden.
        assertEquals(View.GONE, home.findViewById(com.peltelin.driver.R.id.home_msg_empty).getVisibility());
        assertEquals("Your pay is in", ((HomeMsgCardContentView) card.findViewById(R.id.msg_card_content_view))
                .getContentView().getText().toString());
        assertEquals(TimeUtils.Companion.formatTime(4102444800000L, "MM月dd日 HH:mm"),
                ((TextView) card.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("tip", ((TextView) card.findViewById(R.id.msg_card_tips_view)).getText().toString());

        card.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MsgBoxActivity.class.getName(), next.getComponent().getClassName());
        // The message box is opened with the message id in the "idx" extra.
        assertEquals("m1", next.getStringExtra("idx"));
        // The screen also sends other requests, so recorded requests are read until the read
        // report for the message turns up.
        RecordedRequest read = server.takeRequest(10, TimeUnit.SECONDS);
        while (!read.getPath().contains("dReadMessage/index")) {
            read = server.takeRequest(10, TimeUnit.SECONDS);
        }
        assertTrue(read.getPath(), read.getPath().contains("dReadMessage/index"));
        // The read report names the tapped message by its msg_id.
        assertEquals("m1", read.getRequestUrl().queryParameter("msg_id"));
        assertTrue(events().contains("hh_msg_item_ck"));

        // A card that showed a permission prompt gives the next message its default lines back.
        HomeNormalNewMsgViewHolder holder = (HomeNormalNewMsgViewHolder) list.getChildViewHolder(card);
        HomeMsg permission = new HomeMsg();
        permission.mSource = "kfdriver_location_permission_home_msg";
        // Binding a location-permission message first lets the next binding show whether the
        // holder puts the line limit back.
        holder.bind(permission);
        holder.bind(new HomeMsg());
        // A plain message bound after the permission prompt must show DEFAULT_LINES again.
        assertEquals(HomeMsgCardContentView.DEFAULT_LINES, ((HomeMsgCardContentView) card.findViewById(R.id.msg_card_content_view))
                .getContentView().getMaxLines());
    }

    @Test
    public void cyborgButtonOpensTheOrderSelectorOnTheTopActivity() {
        List<Activity> opened = new ArrayList<>();
        // The stub records each activity it is asked to open from.
        ServiceRegistry.getInstance().services.put(OrderSelectorApi.class, (OrderSelectorApi) opened::add);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = home.findViewById(R.id.home_v2_cyborg_btn);
        assertEquals("Choose orders", ((TextView) button.findViewById(R.id.home_v2_desc)).getText().toString());

        button.performClick();
        // Two taps in a row must open the selector only once.
        button.performClick();
        assertEquals(1, opened.size());
        // The selector is opened on the home activity, the one on top.
        assertSame(home, opened.get(0));
        assertTrue(events().contains("hh_home_choose_order_sw"));
        assertTrue(events().contains("hh_home_choose_order_ck"));
    }
}

/*
 * Covers three parts of the push layer: the foreground notification that shows connection state,
 * the remote toggle that allows the idle action, and delivery of raw pushes to data listeners. The
 * notification test registers a broadcast receiver, calls showByState against a bare service, and
 * reads the last foreground notification through Robolectric shadows. Between calls, a kick-off
 * and a message listener change what the notification shows. The toggle test writes ToggleStore
 * entries and reads them back through PushIdleActionApollo. The data test delivers three raw
 * pushes and waits on a latch until both listeners have seen all of them.
 */
package com.didi.sdk.foundation.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification;
import com.didi.support.notification.NotificationChannelHelper;
import com.didi.sdk.foundation.push.didi.util.PushIdleActionApollo;
import com.didi.sdk.push.PushClient;
import com.didichuxing.apollo.sdk.ToggleStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.push2.MessageHandler;
import app.push2.PushManagerWrapper;

@RunWith(RobolectricTestRunner.class)
public class PushStateAndDataTest {

    /**
     * A minimal service that only hosts the foreground notification; binding returns null.
     */
    public static class ConnService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Test
    public void stateNotificationFollowsTheConnectionAndBroadcastsIt() {
        List<String> actions = new CopyOnWriteArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        };
        PushManagerWrapper.getInstance().registerReceiver(receiver);
        Service service = Robolectric.setupService(ConnService.class);
        PushConnStateNotification notification = new PushConnStateNotification();

        // Before any kick-off the client is connected, and showByState(-1) is expected to show the
        // connected text on the foreground service channel.
        notification.showByState(-1, service);
        Notification shown = Shadows.shadowOf(service).getLastForegroundNotification();
        assertEquals("Connected: receiving orders", Shadows.shadowOf(shown).getContentText());
        assertEquals(NotificationChannelHelper.CHANNEL_FOREGROUND_SERVICE, shown.getChannelId());

        // The second field of this PushInfo is expected to become the notification text once the
        // connection is down.
        PushManagerWrapper.getInstance().getMessageHandler().setMessageListener(new MessageHandler.MessageListener() {
            @Override
            public Map<String, Object> getExtraParams() {
                return null;
            }

            @Override
            public MessageHandler.PushInfo getStateInfo() {
                return new MessageHandler.PushInfo(null, "Gone", "");
            }
        });
        // After -9 takes the connection down, state 1 is expected to show the connecting text, and
        // state -1 the listener's text.
        PushClient.getClient().reportKickOff(-9);
        notification.showByState(1, service);
        shown = Shadows.shadowOf(service).getLastForegroundNotification();
        assertEquals("Connecting…", Shadows.shadowOf(shown).getContentText());
        notification.showByState(-1, service);
        shown = Shadows.shadowOf(service).getLastForegroundNotification();
        assertEquals("Gone", Shadows.shadowOf(shown).getContentText());

        // Receivers run on the main looper, so the looper is idled before the actions are read.
        // The expected order is one online broadcast and then two offline.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("action_link_state_online", "action_link_state_offline", "action_link_state_offline"), actions);
        // The listener, the receiver and the connection state all live in shared singletons, so
        // each is reset here; kick-off 0 reconnects.
        PushManagerWrapper.getInstance().getMessageHandler().setMessageListener(null);
        PushManagerWrapper.getInstance().unregisterReceiver(receiver);
        PushClient.getClient().reportKickOff(0);
    }

    @Test
    public void idleActionNeedsTheToggleAndBothWhiteLists() {
        // With no toggle stored, the idle action is expected to be off.
        assertFalse(PushIdleActionApollo.isPushIdleAllowed());
        // Per the assertions, "all" matches any brand and the model list contains this device's
        // Build.MODEL, so both white lists pass. back_time_ms is stored as the double 800.0 and
        // read back as 800.
        ToggleStore.put("kfdriver_push_idle_action", true, Map.of("white_brands", "all", "white_models", "x," + Build.MODEL, "back_time_ms", 800.0));
        assertTrue(PushIdleActionApollo.isPushIdleAllowed());
        assertEquals(800, PushIdleActionApollo.getBackTimeMs());
        // A brand list without this device's brand fails, even though the model list is "all".
        ToggleStore.put("kfdriver_push_idle_action", true, Map.of("white_brands", "other", "white_models", "all"));
        assertFalse(PushIdleActionApollo.isPushIdleAllowed());
        ToggleStore.remove("kfdriver_push_idle_action");
    }

    @Test
    public void rawPushesReachDataListenersInOrder() throws Exception {
        // Six counts: three pushes, each reaching two listeners.
        CountDownLatch done = new CountDownLatch(6);
        List<String> background = new CopyOnWriteArrayList<>();
        List<String> async = new CopyOnWriteArrayList<>();
        // A listener that reports itself as background is expected to get the pushes in the order
        // they were delivered.
        AbsPushRcvDataListener inOrder = new AbsPushRcvDataListener() {
            @Override
            public void onReceive(byte[] data) {
                background.add(new String(data));
                done.countDown();
            }

            @Override
            public boolean isBackground() {
                return true;
            }
        };
        // This listener keeps the default isBackground, and only its count of three is checked,
        // not the order.
        AbsPushRcvDataListener each = new AbsPushRcvDataListener() {
            @Override
            public void onReceive(byte[] data) {
                async.add(new String(data));
                done.countDown();
            }
        };
        PushManagerWrapper.getInstance().addDataListener(inOrder);
        PushManagerWrapper.getInstance().addDataListener(each);
        for (String body : List.of("a", "b", "c")) {
            // All three bodies go out with message type 5, and both listeners are expected to
            // receive each one.
            PushClient.getClient().deliver(5, body.getBytes());
        }

        // The listeners may be called after deliver returns, so the latch is awaited before either
        // list is read.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(List.of("a", "b", "c"), background);
        assertEquals(3, async.size());
        PushManagerWrapper.getInstance().removeDataListener(inOrder);
        PushManagerWrapper.getInstance().removeDataListener(each);
    }
}

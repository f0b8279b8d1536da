/*
 * Checks the start-off and end-off requests of the online state service against a local mock
 * server, including the intercept dialogs the server can ask for. The service is a singleton whose
 * listeners and online flag are shared. setUp registers a recording listener, and tearDown removes
 * it and resets both the online flag and the static dialog flag. Requests reach the server in
 * order, and next skips those sent to other endpoints. Listeners hear of a change only after the
 * server accepts it.
 */
package com.didi.sdk.business.core.carstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Main.idleUntil;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.view.dialog.KfDialog;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.R;
import com.peltelin.driver.splash.SplashManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class OnlineStateTest {

    final MockWebServer server = new MockWebServer();
    /**
     * Copy-on-write because listener calls may arrive off the test thread.
     */
    final List<String> told = new CopyOnWriteArrayList<>();
    final OnlineStateBusinessServiceProvider.OnlineStateListener listener =
            new OnlineStateBusinessServiceProvider.OnlineStateListener() {
                @Override
                public void onStartOff(boolean isActiveOff, Bundle bundle) {
                    told.add("start " + isActiveOff);
                }

                @Override
                public void onEndOff(boolean isActiveOff, Bundle bundle) {
                    told.add("end " + isActiveOff);
                }
            };
    /**
     * The activity whose started intents the old-intercept test reads.
     */
    FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
        OnlineStateBusinessService.getInstance().addOnlineStateListener(listener);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        OnlineStateBusinessService.getInstance().listeners.remove(listener);
        OnlineStateBusinessService.getInstance().online = false;
        EndOffInterveneDialog.setShowing(false);
        System.clearProperty(NetRequestManager.SERVER_SETTING);
        server.shutdown();
    }

    /**
     * Takes recorded requests in order, waiting up to ten seconds for each. It drops those whose
     * path does not end with path, so unrelated requests in between do not matter.
     */
    RecordedRequest next(String path) throws Exception {
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        while (!request.getRequestUrl().encodedPath().endsWith(path)) {
            request = server.takeRequest(10, TimeUnit.SECONDS);
        }
        return request;
    }

    @Test
    public void startOffTheServerAgreesToTellsTheListenersAndRefreshesTheSplash() throws Exception {
        // One answer for the status request and one for the splash refresh that follows it.
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        // Resets the splash's last refresh time before startOff; a splash request is expected
        // afterwards.
        SplashManager.getInstance().lastRefreshTime = 0;

        OnlineStateBusinessService.getInstance().startOff();

        // Starting off sends status 1.
        assertEquals("1", next(OnlineStateBusinessService.PATH_SET_ONLINE_STATUS).getRequestUrl().queryParameter("status"));
        idleUntil(() -> !told.isEmpty());
        // isActiveOff is true for a start requested this way.
        assertEquals(List.of("start true"), told);
        assertTrue(OnlineStateBusinessService.getInstance().isOnline());
        // Waits for the splash request; its arrival is the check.
        next("/splash");
    }

    @Test
    public void endOffInterveneDialogGoesOffLineOnlyOnConfirm() throws Exception {
        OnlineStateBusinessService.getInstance().online = true;
        // errno 1 with an intercept of type 1 makes endOff show a two-button dialog instead of
        // going offline.
        server.enqueue(new MockResponse().setBody("{\"errno\":1,\"data\":{\"intercept\":{\"type\":1,"
                + "\"title\":\"Stay?\",\"buttons\":[{\"text\":\"Stay\"},{\"text\":\"Go off line\"}]}}}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));

        OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.create());
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof KfDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(EndOffInterveneDialog.isShowing());
        assertTrue(told.isEmpty());

        // The right button is the second one, Go off line.
        dialog.findViewById(R.id.kf_dialog_right).performClick();
        assertFalse(EndOffInterveneDialog.isShowing());
        // Skips the first status request, the one that was intercepted; the next one is the
        // confirmed request and carries status 0.
        next(OnlineStateBusinessService.PATH_SET_ONLINE_STATUS);
        assertEquals("0", next(OnlineStateBusinessService.PATH_SET_ONLINE_STATUS).getRequestUrl().queryParameter("status"));
        idleUntil(() -> !told.isEmpty());
        assertEquals(List.of("end true"), told);
        assertFalse(OnlineStateBusinessService.getInstance().isOnline());
    }

    @Test
    public void oldInterceptOpensTheLinkOfTheTappedButton() throws Exception {
        // errno 2 uses the older flat intercept with left and right texts and links; the left link
        // is empty here.
        server.enqueue(new MockResponse().setBody("{\"errno\":2,\"data\":{\"title\":\"Car check\","
                + "\"left_text\":\"Later\",\"left_url\":\"\",\"right_text\":\"Check now\","
                + "\"right_url\":\"https://example.test/check\"}}"));

        OnlineStateBusinessService.getInstance().startOff();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof KfDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.kf_dialog_right).performClick();

        // Tapping the right button starts an activity with the right link.
        assertEquals("https://example.test/check", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        // The dialog closes and no state change is reported.
        assertTrue(told.isEmpty());
    }
}

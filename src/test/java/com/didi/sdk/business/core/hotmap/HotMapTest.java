/*
 * Drives the hot-map navigation dialogs, a generated view binding and two toggle-backed map
 * configs under Robolectric. Each dialog test shows a dialog through HotMapNavigateHelper and
 * idles the main looper so the dialog is showing. It then presses the positive button and checks
 * the listener calls gathered in told and the geo: intent that was started. The take-orders path
 * also sends a request to a MockWebServer that NetRequestManager is pointed at through a system
 * property. It then waits for the online flag before looking for the navigation intent. Toggles
 * and the online flag are singletons, so tearDown resets both after every test.
 */
package com.didi.sdk.business.core.hotmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Main.idleUntil;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.hotmap.util.HotMapNavigateHelper;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.apollo.sdk.ToggleStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.heatmap.HeatInfoApolloBean;
import hotmap.ui.binding.BroadcastItemBinding;
import ii.NavDialog;
import mapconfig.HeatInfoConfig;
import mapconfig.ZoomLevelConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HotMapTest {

    /**
     * Copy-on-write so listener calls made off the test thread can be added while the test reads
     * the list. JUnit creates a new instance for each test, so the list starts empty every time.
     */
    final List<String> told = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        // Clears the toggles put by the config test and the online flag set by the take-orders
        // test, so neither reaches another test.
        ToggleStore.clear();
        OnlineStateBusinessService.getInstance().online = false;
    }

    @Test
    public void navDialogTakeOrdersGoesOnLineThenNavigates() throws Exception {
        MockWebServer server = new MockWebServer();
        // A single queued reply with errno 0 answers the set-online request.
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.start();
        // The property is set before the dialog is shown, so any request it triggers goes to the
        // mock server.
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            MapServiceProvider.NavInfo place = new MapServiceProvider.NavInfo(39.9, 116.4, "Hot area", 1, null);
            HotMapNavigateHelper.INSTANCE.showNavDialog(activity, place, new NavDialog.NavInterceptDialogListener() {
                public void onShow() { told.add("show"); }
                public void onConfirm() { told.add("confirm"); }
                public void onDecline() { told.add("decline"); }
                public void onCancel() { told.add("cancel"); }
            });
            // Idling runs pending main-thread work, so the dialog is showing before
            // ShadowAlertDialog is asked for it.
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // Waits up to 10 seconds, and the path segment at index 3 must be the set-online path.
            // takeRequest returns null on timeout, so a request that never comes fails as a
            // NullPointerException instead of hanging.
            assertEquals(OnlineStateBusinessService.PATH_SET_ONLINE_STATUS,
                    server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl().pathSegments().get(3));
            assertEquals(List.of("show", "confirm"), told);
            // The navigation intent is only expected once the online flag is true, so the test
            // idles until it is.
            idleUntil(() -> OnlineStateBusinessService.getInstance().isOnline());
            Intent navigation = shadowOf(activity).getNextStartedActivity();
            // The coordinates 39.9 and 116.4 must open the geo: URI. The whole data string is used
            // as the failure message.
            assertTrue(navigation.getDataString(), navigation.getDataString().startsWith("geo:39.9,116.4"));
        } finally {
            System.clearProperty(NetRequestManager.SERVER_SETTING);
            server.shutdown();
        }
    }

    @Test
    public void destDialogConfirmNavigatesAtOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // No server is set up here: confirming the destination dialog is expected to navigate
        // without any online request.
        HotMapNavigateHelper.INSTANCE.showDestNameDialog(activity, new MapServiceProvider.NavInfo(1, 2, "A", 1, null),
                new NavDialog.DestInterceptDialogListener() {
                    public void onShow() { told.add("show"); }
                    public void onConfirm() { told.add("confirm"); }
                });
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(List.of("show", "confirm"), told);
        // The int arguments 1 and 2 are widened to doubles, which is why the URI reads
        // "geo:1.0,2.0".
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("geo:1.0,2.0"));
    }

    @Test
    public void broadcastItemBindsItsViewsAndNamesAMissingOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BroadcastItemBinding binding = BroadcastItemBinding.inflate(LayoutInflater.from(activity));
        // The inflated root is the layBroadcast view itself.
        assertSame(binding.getRoot(), binding.layBroadcast);
        assertSame(binding.tvNewsBroadcast, binding.getRoot().findViewById(R.id.tv_news_broadcast));
        try {
            // A bare LinearLayout has none of the expected child views. bind must throw a
            // NullPointerException whose message ends with the missing view's id name.
            BroadcastItemBinding.bind(new LinearLayout(activity));
            // Reached only if bind returned without throwing.
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("iv_news_broadcast_icon"));
        }
    }

    @Test
    public void heatAndZoomConfigsTakeTheToggleAndFallBackOnBadValues() {
        // With no toggle stored yet, the config's zoom must equal the bean's default.
        assertEquals(HeatInfoApolloBean.DEFAULT_ZOOM, HeatInfoConfig.getHeatInfoConfig().zoom);
        ToggleStore.put("dmk_order_prepare_heat_map", true,
                Map.of("frequency", 60L, "max_radius", 5000, "android_alpha", 1.0d, "default_zoom", 12));
        HeatInfoApolloBean bean = HeatInfoConfig.getHeatInfoConfig();
        assertEquals(60L, bean.frequency);
        // A stored max_radius of 5000 must read back as 50000, and an android_alpha of 1.0 as
        // 0.75, so these two are not passed through unchanged. frequency and default_zoom are kept
        // as stored.
        assertEquals(50000, bean.maxRadius);
        assertEquals(0.75d, bean.heatAlpha, 0);
        assertEquals(12, bean.zoom);

        assertEquals(ZoomLevelConfig.FENCE_MIN_ZOOM, ZoomLevelConfig.fenceMinZoom());
        // "12" is read as a start zoom of 12. The unparsable "x" leaves the end zoom at
        // RECOMMEND_MAX_ZOOM.
        ToggleStore.put(ZoomLevelConfig.RECOMMEND_ZOOM_KEY, true, Map.of("android_start", "12", "android_end", "x"));
        assertEquals(12, ZoomLevelConfig.recommendMinZoom());
        assertEquals(ZoomLevelConfig.RECOMMEND_MAX_ZOOM, ZoomLevelConfig.recommendMaxZoom());
    }
}

/*
 * Tests JalnoVelManager, whose state is all static. This state is the server and API base URLs,
 * the current OneSdkParam, a one-shot upload handler, a pending result callback, finish listeners
 * and a cached locale Context. setUp calls init with the application and then reset, and reset
 * also runs after each test, so no field carries over between tests. The last test covers
 * LocaleUtil.parseLocale and the RecordFile path helpers.
 */
package jalnovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.R;
import com.didichuxing.omega.sdk.Omega;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import response.UploadResult;

@RunWith(RobolectricTestRunner.class)
public class JalnoVelManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        JalnoVelManager.init(app);
        reset();
    }

    @After
    public void reset() {
        JalnoVelManager.param = null;
        JalnoVelManager.uploadHandler = null;
        JalnoVelManager.pendingCallback = null;
        JalnoVelManager.listeners.clear();
        JalnoVelManager.localeContext = null;
        JalnoVelManager.toastDisabled = false;
        JalnoVelManager.setServerUrl(null);
        JalnoVelManager.setApiBaseUrl(null);
    }

    @Test
    public void urlsGetTrailingSlashAndApiDropsOneLeadingSlash() {
        JalnoVelManager.setServerUrl("https://s.test/base");
        // buildServerUrl joins the base, after adding a trailing slash, with the path, after
        // dropping one leading slash.
        assertEquals("https://s.test/base/v1/a", JalnoVelManager.buildServerUrl("/v1/a"));
        // With no API base set, buildHostUrl uses the server URL, and a path with no leading slash
        // gives the same result.
        assertEquals("https://s.test/base/v1/a", JalnoVelManager.buildHostUrl("v1/a"));
        JalnoVelManager.setApiBaseUrl("https://api.test");
        // Once the API base is set, host URLs use it, while server URLs keep the server base.
        assertEquals("https://api.test/x", JalnoVelManager.buildHostUrl("/x"));
        assertEquals("https://s.test/base/x", JalnoVelManager.buildServerUrl("x"));
        // An empty path gives null rather than the bare base.
        assertNull(JalnoVelManager.buildServerUrl(""));
        JalnoVelManager.setServerUrl("");
        // Setting an empty server URL restores a default base that ends in a slash.
        assertEquals("https://security.service.example/", JalnoVelManager.getServerUrl());
    }

    @Test
    public void trackUploadResultWaitsForUploadHandlerThenDeliversFallbackOnMain() {
        OneSdkParam p = new OneSdkParam();
        p.bizType = BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC;
        p.oneId = "one";
        JalnoVelManager.setParam(p);
        AtomicReference<Runnable> task = new AtomicReference<>();
        // The handler gets the result, the JSON and a finish Runnable. Keeping the Runnable lets
        // the test decide when the upload ends.
        JalnoVelManager.setUploadHandler((result, json, finish) -> task.set(finish));
        AtomicReference<CollectResult> delivered = new AtomicReference<>();
        JalnoVelManager.setPendingCallback(delivered::set);
        boolean[] finished = {false};
        JalnoVelManager.listeners.add(() -> finished[0] = true);

        // The result with code 100009 is logged as a pub_sstg_jalnovel_ex event carrying that
        // code, then handed to the upload handler instead of finishing at once.
        JalnoVelManager.trackUploadResult(new UploadResult(100009, "risk"), null);
        List<Omega.Event> events = Omega.getEvents();
        Omega.Event last = events.get(events.size() - 1);
        assertEquals("pub_sstg_jalnovel_ex", last.name);
        assertEquals(100009, last.params.get("code"));
        assertNotNull(task.get());
        // Listeners are not told anything until the finish Runnable runs.
        assertTrue(!finished[0]);

        // finish clears the handler, notifies the listeners and drops them, and posts the callback
        // to the main looper. Nothing is delivered until the looper idles.
        task.get().run();
        assertNull(JalnoVelManager.uploadHandler);
        assertTrue(finished[0]);
        assertTrue(JalnoVelManager.listeners.isEmpty());
        assertNull(delivered.get());
        ShadowLooper.idleMainLooper();
        // The delivered result carries FALLBACK's code instead of 100009, plus the oneId from the
        // param.
        assertEquals(UploadResult.FALLBACK.code, delivered.get().code);
        assertEquals("one", delivered.get().oneId);
        // The callback is used once, then cleared.
        assertNull(JalnoVelManager.pendingCallback);
    }

    @Test
    public void successShowsLocalizedToastFromCachedLocaleContext() {
        OneSdkParam p = new OneSdkParam();
        p.locale = "en-US";
        JalnoVelManager.setParam(p);
        // A successful result shows a toast whose text comes from a Context built for
        // param.locale.
        JalnoVelManager.trackUploadResult(UploadResult.SUCCESS, null);
        assertEquals(app.getString(R.string.safety_jalnovel_upload_success), ShadowToast.getTextOfLatestToast());
        // handleResult cleared the context; a new lookup builds and caches it in param.locale
        assertNull(JalnoVelManager.localeContext);
        JalnoVelManager.getLocalizedText(R.string.safety_jalnovel_upload_success);
        Context cached = JalnoVelManager.localeContext;
        // "en-US" is split into the language "en" and the country "US".
        assertEquals(new Locale("en", "US"), cached.getResources().getConfiguration().getLocales().get(0));
        JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_upload_success);
        // The second lookup reuses the cached Context instead of building a new one.
        assertSame(cached, JalnoVelManager.localeContext);
    }

    @Test
    public void localeUtilAndRecordFileHelpers() {
        // parseLocale splits on hyphens: two parts give language and country, one part gives a
        // language-only Locale, and three parts fall back to the default.
        assertEquals(new Locale("zh", "CN"), LocaleUtil.parseLocale("zh-CN"));
        assertEquals(new Locale("en"), LocaleUtil.parseLocale("en"));
        assertEquals(Locale.getDefault(), LocaleUtil.parseLocale("a-b-c"));
        RecordFile rf = new RecordFile(new File("/tmp/rec"), new byte[0]);
        // RecordFile finds its sibling files by adding an extension, and a base that already ends
        // in .mp4 does not get a second one.
        assertEquals(new File("/tmp/rec.mp4"), rf.getMp4File());
        assertEquals(new File("/tmp/rec.log"), rf.getLogFile());
        assertEquals(new File("/tmp/rec.mp4"), new RecordFile(new File("/tmp/rec.mp4"), null).getMp4File());
    }
}

/*
 * Drives WebActivity under Robolectric against a MockWebServer. The shadow WebView runs no engine,
 * so the tests call the WebViewClient and the registered JavaScript interfaces by hand. Each test
 * opens the activity on a server URL. It then checks what the client intercepts or evaluates,
 * which Omega events are recorded, and what script the bridge answers with. The engine's url
 * filter allowedHosts is shared state: tests that restrict it rely on tearDown clearing it so the
 * next test is not blocked.
 */
package com.didi.sdk.foundation.hybrid.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.jsbridge.InvokeMessage;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.pkg.download.OfflinePkgMgr;
import com.kf.universal.base.hybrid.PayHybridModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

import app.homemsg.MsgHelper;
import app.portal.PortalRouter;
import dratetia.config.FusionConstantsKt;
import fusion.container.FusionWebContainer;
import fusion.preload.PerformanceReporter;
import fusion.preload.WhiteCheckScheduler;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import shareerror.ShareErrorCodes;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * The server is started in setUp and shut down in tearDown, so each test's server.url values
     * point at its own server.
     */
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        FusionEngine.getInstance().getUrlFilter().allowedHosts.clear();
    }

    /**
     * Minimal request: only the URL and method vary; it is never main-frame, a redirect or a
     * gesture, and it has no headers.
     */
    private static WebResourceRequest request(String url, String method) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /**
     * Reads the whole response stream as UTF-8; the stream is consumed, so read each response
     * once.
     */
    private static String body(WebResourceResponse response) throws Exception {
        return new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * setup() runs create, start and resume, so the WebView has already been given the intent's
     * URL when this returns.
     */
    private ActivityController<WebActivity> open(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app, WebActivity.class);
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    /**
     * Keeps the params of the last matching event, so a later event of the same name wins; returns
     * null when none matches.
     */
    private static Map<String, Object> lastEvent(String name) {
        Map<String, Object> found = null;
        for (Omega.Event event : Omega.getEvents()) {
            if (event.name.equals(name)) found = event.params;
        }
        return found;
    }

    @Test
    public void homeMessageLinkLoadsThroughTheClientChainAndItsInterceptors() throws Exception {
        String pageUrl = server.url("/notice?id=7").toString();
        String scriptUrl = server.url("/chain/app.js").toString();
        // Only the script reply is queued, because the page URL goes to the shadow WebView and is
        // never fetched from the server.
        server.enqueue(new MockResponse().setBody("var a=1;").setHeader("Content-Type", "text/javascript"));

        HomeMsg msg = new HomeMsg();
        msg.mTitle = "Notice";
        msg.mPortalUrl = pageUrl;
        msg.mPortalType = PortalRouter.PORTAL_TYPE_2;
        // Portal type 2 with action type 3 must start an activity that resolves to WebActivity, as
        // asserted below.
        MsgHelper.dispatchMsg(app, msg, PortalRouter.ACTION_TYPE_3);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), app.getPackageManager().resolveActivity(started, 0).activityInfo.name);

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        ShadowWebView web = shadowOf(activity.getWebView());
        ViewGroup root = (ViewGroup) activity.getWebView().getParent();
        // The message title is shown, visible, in the first child of the WebView's parent.
        assertEquals("Notice", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, root.getChildAt(0).getVisibility());
        assertEquals(pageUrl, web.getLastLoadedUrl());
        // The container appends FUSION_UA to the WebView's user agent.
        assertTrue(activity.getWebView().getSettings().getUserAgentString().contains(FusionConstantsKt.FUSION_UA));

        // The WebView's engine calls the client: page start injects the metrics script.
        WebViewClient client = web.getWebViewClient();
        client.onPageStarted(activity.getWebView(), pageUrl, null);
        assertTrue(web.getLastEvaluatedJavascript().contains("window.FKMetrics.webviewLoadTime"));

        // A script is fetched by the network link once, then served from the cache.
        WebResourceResponse first = client.shouldInterceptRequest(activity.getWebView(), request(scriptUrl, "GET"));
        assertEquals("text/javascript", first.getMimeType());
        assertEquals("var a=1;", body(first));
        WebResourceResponse second = client.shouldInterceptRequest(activity.getWebView(), request(scriptUrl, "GET"));
        assertEquals("var a=1;", body(second));
        // Two intercepts but one server request shows that the second reply came from the cache.
        assertEquals(1, server.getRequestCount());
        // Only GET requests are intercepted.
        assertNull(client.shouldInterceptRequest(activity.getWebView(), request(scriptUrl, "POST")));

        // The first resource load asks the page for its timings two seconds later.
        client.onLoadResource(activity.getWebView(), scriptUrl);
        // The main looper is advanced by the two-second delay so that the posted timing request
        // runs.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(web.getLastEvaluatedJavascript().startsWith("javascript:FKConfig.sendPerformance('" + scriptUrl + "'"));
        // Answering the evaluate callback, even with "null", is what leads the engine to record a
        // performance trace.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertNotNull(FusionEngine.getLastPerformanceTrace());

        // A link the page follows is reported and left to the WebView.
        assertFalse(client.shouldOverrideUrlLoading(activity.getWebView(), request(pageUrl + "&next=1", "GET")));
        // A followed link is passed back to the WebView with false and added to the engine
        // reporter's loadedUrls.
        assertTrue(FusionEngine.getInstance().getEventReporter().loadedUrls.contains(pageUrl + "&next=1"));
    }

    @Test
    public void offlinePackageServesThePageAndTheReportSaysOffline() throws Exception {
        String pageUrl = server.url("/pkg/index.html").toString();
        // The page is written to offline_pkg/<host>/<path> under the app's files folder, where the
        // package store must find the page URL.
        File file = new File(app.getFilesDir(), "offline_pkg/" + server.getHostName() + "/pkg/index.html");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "<html>offline</html>");
        // The store is the process's; this test's app has its own files folder.
        OfflinePkgMgr.getInstance().init(app);

        WebActivity activity = open(pageUrl).get();
        WebViewClient client = shadowOf(activity.getWebView()).getWebViewClient();
        client.onPageStarted(activity.getWebView(), pageUrl, null);
        WebResourceResponse page = client.shouldInterceptRequest(activity.getWebView(), request(pageUrl, "GET"));
        assertEquals("<html>offline</html>", body(page));
        assertEquals("offline", page.getResponseHeaders().get("fusion_source"));
        // No server request was made: the page body came from the file, and the fusion_source
        // header says "offline".
        assertEquals(0, server.getRequestCount());

        // The reporter is registered on the WebView as a JavaScript interface; after an offline
        // hit its off mode is 1.
        PerformanceReporter reporter = (PerformanceReporter) shadowOf(activity.getWebView())
                .getJavascriptInterface(FusionWebContainer.PERFORMANCE_INTERFACE);
        assertEquals(1, reporter.getOffMode());
        // Traced: the paint entry's startTime 230 becomes fcp_t, and is_offline is 1 because the
        // page was served from the package.
        reporter.sendPerformance(pageUrl, "{\"navigationStart\":100,\"domainLookupStart\":120,"
                + "\"domContentLoadedEventEnd\":400,\"loadEventStart\":450}", "[{\"startTime\":230}]", 5L);
        Map<String, Object> report = lastEvent(FusionConstantsKt.FUSION_WEB_PERFORMANCE_EVENT);
        assertEquals(pageUrl, report.get("url"));
        assertEquals(1, report.get("is_offline"));
        assertEquals(230L, report.get("fcp_t"));
        assertEquals(1, report.get("hit_count"));
    }

    @Test
    public void whiteScreenCheckRunsASecondAfterDomContentLoaded() throws Exception {
        String pageUrl = server.url("/white").toString();
        WebActivity activity = open(pageUrl).get();
        WhiteCheckScheduler scheduler = (WhiteCheckScheduler) shadowOf(activity.getWebView())
                .getJavascriptInterface(FusionWebContainer.WHITE_CHECK_INTERFACE);
        // The direct call stands in for the page reporting DOMContentLoaded through the interface.
        scheduler.onDomContentLoaded();
        ShadowLooper.idleMainLooper();
        // Real time is allowed to pass beyond the one-second delay, and the idle that follows runs
        // whatever was posted back to the main looper.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        Map<String, Object> check = lastEvent("tech_fusion_white_screen");
        assertEquals("DOM_CONTENT_LOADED", check.get("scene"));
        assertEquals(pageUrl, check.get("url"));
    }

    @Test
    public void renderProcessGoneFinishesThePageAndDestroyReleasesTheWebView() {
        ActivityController<WebActivity> controller = open(server.url("/gone").toString());
        WebActivity activity = controller.get();
        ShadowWebView web = shadowOf(activity.getWebView());
        // Returning true tells the WebView that the app handled the lost renderer; the client also
        // records tech_webview_crash with return_value 1.
        assertTrue(web.getWebViewClient().onRenderProcessGone(activity.getWebView(), new RenderProcessGoneDetail() {
            public boolean didCrash() { return true; }
            public int rendererPriorityAtExit() { return 0; }
        }));
        // The looper is idled before the check, so a finish posted by the client also counts.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(1, lastEvent("tech_webview_crash").get("return_value"));

        // Destroying the activity must destroy the WebView, detach it from its parent and remove
        // the bridge interface.
        controller.destroy();
        assertTrue(web.wasDestroyCalled());
        assertNull(activity.getWebView().getParent());
        assertNull(web.getJavascriptInterface(JsCallHandler.JsCallHandlerAlias));
    }

    @Test
    public void shareAnswersThePageUnlessTheEngineBlocksItsHost() throws Exception {
        WebActivity activity = open(server.url("/share").toString()).get();
        ShadowWebView web = shadowOf(activity.getWebView());
        JsCallHandler bridge = (JsCallHandler) web.getJavascriptInterface(JsCallHandler.JsCallHandlerAlias);

        // The share runs off the main thread, and its answer is evaluated later, so awaitScript
        // polls for the callback's script.
        bridge.callWXShare("{\"title\":\"T\",\"url\":\"https://x.example\"}", "onShared");
        String answer = awaitScript(web, "javascript:onShared(");
        // WeChat is not installed here: the share fails with that code.
        assertEquals("javascript:onShared({\"errno\":" + ShareErrorCodes.NOT_INSTALLED + "});", answer);

        // A page whose host the engine does not allow gets no answer.
        FusionEngine.getInstance().getUrlFilter().allowedHosts.add("trusted.example");
        bridge.shareWeixinAppmsg("{\"title\":\"T\"}", "onBlocked");
        // Waits long enough for background work to answer, then idles; the check is that no script
        // was evaluated for "onBlocked".
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(String.valueOf(web.getLastEvaluatedJavascript()).contains("onBlocked"));
    }

    @Test
    public void saveImageWritesThePagesImageAndAnswersItsPath() throws Exception {
        WebActivity activity = open(server.url("/image").toString()).get();
        ShadowWebView web = shadowOf(activity.getWebView());
        JsCallHandler bridge = (JsCallHandler) web.getJavascriptInterface(JsCallHandler.JsCallHandlerAlias);
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        // The image is sent as a base64 data URL, so saving it needs no network.
        bridge.saveImage("{\"imageUrl\":\"data:image/png;base64," + Base64.getEncoder().encodeToString(png) + "\"}", "onSaved");
        String answer = awaitScript(web, "javascript:onSaved(");
        // The answer is "javascript:onSaved({...})"; the JSON between the first '(' and the last
        // ')' holds the saved file's path.
        String path = new org.json.JSONObject(answer.substring(answer.indexOf('(') + 1, answer.lastIndexOf(')'))).getString("path");
        assertTrue(java.util.Arrays.equals(png, Files.readAllBytes(new File(path).toPath())));
    }

    @Test
    public void moduleBridgeRunsExportedCallsThroughTheInvokersAndAnswersErrnoOtherwise() {
        WebActivity activity = open(server.url("/bridge").toString()).get();
        ShadowWebView web = shadowOf(activity.getWebView());
        FusionWebContainer.Bridge bridge = (FusionWebContainer.Bridge) web.getJavascriptInterface(FusionWebContainer.BRIDGE_INTERFACE);

        // Traced: an unknown module answers errno "403", a known module with an unknown method
        // answers "400", and a known method given "[1]" as arguments answers "401".
        bridge.invoke("NoModule", "f", "{}", "cb");
        assertEquals("javascript:cb({\"errno\":\"403\"});", web.getLastEvaluatedJavascript());
        bridge.invoke(PayHybridModule.HYBRID_MODULE_NAME, "noMethod", "{}", "cb");
        assertEquals("javascript:cb({\"errno\":\"400\"});", web.getLastEvaluatedJavascript());
        bridge.invoke(PayHybridModule.HYBRID_MODULE_NAME, "selectedCoupon", "[1]", "cb");
        assertEquals("javascript:cb({\"errno\":\"401\"});", web.getLastEvaluatedJavascript());
        // A page whose host the engine does not allow gets no answer.
        FusionEngine.getInstance().getUrlFilter().allowedHosts.add("trusted.example");
        bridge.invoke("NoModule", "f", "{}", "blocked");
        // While the host is blocked, nothing is evaluated for the "blocked" callback.
        assertFalse(web.getLastEvaluatedJavascript().contains("blocked"));
        // The list is cleared again so that the exported call below is allowed.
        FusionEngine.getInstance().getUrlFilter().allowedHosts.clear();
        assertFalse(activity.isFinishing());

        // An exported call goes by the engine's invokers before and after it runs.
        FusionEngine.RecordingInvoker invoker = FusionEngine.getInstance().getDefaultBridgeInvoker();
        // refreshPayInfo sets param_refresh_payinfo on the result intent and finishes the
        // activity, as the last assertions check.
        bridge.invoke(PayHybridModule.HYBRID_MODULE_NAME, "refreshPayInfo", "{}", null);
        // The default invoker records the message before the call and the same message as its
        // result afterwards, so the last entries of the two lists are equal.
        InvokeMessage last = invoker.invoked.get(invoker.invoked.size() - 1);
        assertEquals("refreshPayInfo", last.getFunctionName());
        assertEquals(last, invoker.results.get(invoker.results.size() - 1));
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("param_refresh_payinfo", false));
        assertTrue(activity.isFinishing());
    }

    /** The script the bridge evaluates once its background work has answered. */
    private static String awaitScript(ShadowWebView web, String prefix) throws InterruptedException {
        // Polls up to 50 times, 50 ms apart (about 2.5 s), idling the main looper each time; on
        // timeout it returns the last evaluated script, so the caller's assertion shows what did
        // arrive.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            String script = web.getLastEvaluatedJavascript();
            if (script != null && script.startsWith(prefix)) {
                return script;
            }
            Thread.sleep(50);
        }
        return web.getLastEvaluatedJavascript();
    }
}

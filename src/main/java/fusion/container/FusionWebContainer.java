package fusion.container;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.onehybrid.util.WhiteCheckUtil;

import java.util.HashMap;
import java.util.Map;

import fusion.preload.PerformanceReporter;
import fusion.preload.WhiteCheckScheduler;
import fusion.webclient.WebViewHandler;
import hybrid.settings.FusionSettingSupervisor;
import hybrid.web.RequestStats;
import hybrid.web.ValueCallback;
import hybrid.web.WebRequest;
import hybrid.web.WebResourceResponse2;
import logging.FusionLogger;

/**
 * The app's web page container: a FusionWebView in an activity, whose client callbacks go through
 * the handler chain (its first handler given here), with the page's performance and white-screen
 * script interfaces and its extra data.
 */
public class FusionWebContainer {

    public static final String PERFORMANCE_INTERFACE = "FKConfig";
    public static final String WHITE_CHECK_INTERFACE = "FusionWhiteCheck";
    static final String WHITE_CHECK_HOOK = "javascript:document.addEventListener('DOMContentLoaded',"
            + "function(){window." + WHITE_CHECK_INTERFACE + ".onDomContentLoaded();});";

    private final Activity activity;
    private final FusionWebView webView;
    private final WebViewHandler handler;
    private final Map<String, Object> extraData = new HashMap<>();

    public FusionWebContainer(Activity activity, FusionWebView webView, WebViewHandler handler,
                              FusionSettingSupervisor supervisor, FusionRuntimeInfo runtimeInfo) {
        this.activity = activity;
        this.webView = webView;
        this.handler = handler;
        extraData.put("whiteChecker", new WhiteCheckUtil());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString(supervisor.buildUserAgent());
        webView.addJavascriptInterface(new PerformanceReporter(runtimeInfo, supervisor), PERFORMANCE_INTERFACE);
        webView.addJavascriptInterface(new WhiteCheckScheduler(this, runtimeInfo), WHITE_CHECK_INTERFACE);
        webView.setWebViewClient(new Client());
        webView.setWebChromeClient(new ChromeClient());
    }

    public Activity getActivity() {
        return activity;
    }

    public View getView() {
        return webView;
    }

    public WebSettings getWebSettings() {
        return webView.getSettings();
    }

    public String getOriginalUrl() {
        return webView.getOriginalUrl();
    }

    public Object getExtraData(String key) {
        return extraData.get(key);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback == null ? null : callback::onReceiveValue);
    }

    private class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handler.shouldOverrideUrl(FusionWebContainer.this, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            webView.evaluateJavascript(WHITE_CHECK_HOOK, null);
            handler.onPageStarted(FusionWebContainer.this, url, favicon);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            handler.onLoadResource(FusionWebContainer.this, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Request wrapped = new Request(request);
            WebResourceResponse2 response = handler.shouldInterceptRequest(FusionWebContainer.this, wrapped);
            FusionLogger.d("FusionWebContainer", request.getUrl() + " " + wrapped.stats);
            return response == null ? null : (WebResourceResponse) response.getResponse();
        }

        @Override
        public boolean onRenderProcessGone(WebView view, android.webkit.RenderProcessGoneDetail detail) {
            return handler.onRenderProcessGone(FusionWebContainer.this, () -> "didCrash=" + detail.didCrash());
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            handler.onProgressChanged(FusionWebContainer.this, newProgress);
        }
    }

    /** A platform request as the handler chain takes it. */
    private static final class Request implements WebRequest {
        private final WebResourceRequest request;
        private final RequestStats stats = new RequestStats();

        Request(WebResourceRequest request) {
            this.request = request;
        }

        @Override
        public Uri getUrl() {
            return request.getUrl();
        }

        @Override
        public String getMethod() {
            return request.getMethod();
        }

        @Override
        public RequestStats getRequestBody() {
            return stats;
        }
    }
}

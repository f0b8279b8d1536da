/*
 * Wraps a FusionWebView for one activity: the constructor turns on JavaScript, sets the
 * supervisor's user agent, registers three script interfaces and installs its own clients, whose
 * callbacks each pass straight to the WebViewHandler. Modules are exported into a static map
 * shared by every container. A page call arrives on Bridge, moves to the main thread and passes
 * the URL filter; invoke then parses the arguments, lets the supervisor see them, builds or reuses
 * the module and calls the method. Answers go back through callJs as a script run on the main
 * thread.
 */
package fusion.container;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.onehybrid.jsbridge.InvokeMessage;
import com.didi.onehybrid.util.WhiteCheckUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dratetia.config.FusionConstantsKt;
import export.JsCallback;
import export.MethodRegistry;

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
 * script interfaces, its extra data, and the bridge that runs the page's calls of the exported
 * hybrid modules.
 */
public class FusionWebContainer implements HybridableContainer {

    /**
     * The page reaches these two as window.FKConfig and window.FusionWhiteCheck.
     */
    public static final String PERFORMANCE_INTERFACE = "FKConfig";
    public static final String WHITE_CHECK_INTERFACE = "FusionWhiteCheck";
    /** The page calls window.FusionBridge.invoke(module, function, argsJson, callbackName). */
    public static final String BRIDGE_INTERFACE = "FusionBridge";
    /**
     * Keyed by module name, so exporting a name again replaces its registry for every container's
     * later calls; concurrent, so exports and lookups may come from different threads.
     */
    private static final Map<String, MethodRegistry> EXPORTS = new ConcurrentHashMap<>();
    /**
     * Run at each page start by Client: once the document's DOM has loaded, it calls
     * onDomContentLoaded on the white-check interface.
     */
    static final String WHITE_CHECK_HOOK = "javascript:document.addEventListener('DOMContentLoaded',"
            + "function(){window." + WHITE_CHECK_INTERFACE + ".onDomContentLoaded();});";

    private final Activity activity;
    private final FusionWebView webView;
    private final WebViewHandler handler;
    private final Map<String, Object> extraData = new HashMap<>();
    private final FusionSettingSupervisor supervisor;
    /**
     * One module instance per name for this container, made on its first call and kept; invoke is
     * its only user, and Bridge runs invoke on the main thread.
     */
    private final Map<String, Object> modules = new HashMap<>();

    public FusionWebContainer(Activity activity, FusionWebView webView, WebViewHandler handler,
                              FusionSettingSupervisor supervisor, FusionRuntimeInfo runtimeInfo) {
        this.activity = activity;
        this.webView = webView;
        this.handler = handler;
        this.supervisor = supervisor;
        // The only extra data: getExtraData("whiteChecker") gives this checker, and any other key
        // gives null.
        extraData.put("whiteChecker", new WhiteCheckUtil());
        // JavaScript must be on for the script interfaces, the injected white-check hook and the
        // callback scripts to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString(supervisor.buildUserAgent());
        webView.addJavascriptInterface(new PerformanceReporter(runtimeInfo, supervisor), PERFORMANCE_INTERFACE);
        webView.addJavascriptInterface(new WhiteCheckScheduler(this, runtimeInfo), WHITE_CHECK_INTERFACE);
        webView.addJavascriptInterface(new Bridge(), BRIDGE_INTERFACE);
        webView.setWebViewClient(new Client());
        webView.setWebChromeClient(new ChromeClient());
    }

    /** Exports a hybrid module (a BaseHybridModule) to every page: its ExportMethod methods under its name. */
    public static void export(String moduleName, Class<?> moduleClass) {
        // Indexed before it goes into EXPORTS, so calls only ever see an indexed registry.
        MethodRegistry registry = new MethodRegistry(moduleName, Collections.singleton(moduleClass));
        registry.indexMethods();
        EXPORTS.put(moduleName, registry);
    }

    @Override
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
        // The hybrid ValueCallback is adapted to the platform's through a method reference; a null
        // callback stays null and the result is dropped.
        webView.evaluateJavascript(script, callback == null ? null : callback::onReceiveValue);
    }

    /**
     * Runs one call of the page on the main thread: the bridge invokers see it (and clean its
     * arguments) first, then the module's method runs with them; the module is made once a page.
     * An unknown module or method, or arguments that aren't a JSON object, answer errno instead.
     */
    void invoke(String moduleName, String functionName, String argsJson, String callbackName) {
        // Without a callbackName the call still runs, but with a null callback, so neither results
        // nor errors reach the page.
        JsCallback callback = callbackName == null ? null : params -> callJs(callbackName, params);
        MethodRegistry registry = EXPORTS.get(moduleName);
        if (registry == null) {
            // Example: a call on "nav" before export("nav", ...) gives the callback a JSON object
            // with errno ERROR_CODE_NO_MODULE, and nothing runs.
            answerError(callback, FusionConstantsKt.ERROR_CODE_NO_MODULE);
            return;
        }
        Method method = functionName == null ? null : registry.findMethod(functionName);
        if (method == null) {
            answerError(callback, FusionConstantsKt.ERROR_CODE_NO_INTERFACE);
            return;
        }
        HashMap<String, Object> args = new HashMap<>();
        try {
            // Null or empty argsJson counts as "{}"; text that isn't a JSON object, such as "[1]",
            // throws and answers ERROR_CODE_INVALID_ARGUMENTS. Only top-level keys are copied:
            // {"a":1,"b":{"c":2}} gives a=1 and b as a JSONObject.
            JSONObject json = new JSONObject(argsJson == null || argsJson.isEmpty() ? "{}" : argsJson);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                args.put(key, json.get(key));
            }
        } catch (JSONException e) {
            answerError(callback, FusionConstantsKt.ERROR_CODE_INVALID_ARGUMENTS);
            return;
        }
        InvokeMessage message = new InvokeMessage(moduleName, functionName, args);
        // The supervisor sees the message before the call, and the method gets message.getArgs()
        // rather than args, so any change the dispatch makes to the message's arguments reaches
        // the module.
        supervisor.dispatchInvoke(message);
        try {
            Object module = modules.get(moduleName);
            if (module == null) {
                // The class comes from the registry by function name and needs a public
                // constructor taking a HybridableContainer; it receives this container.
                module = registry.findClass(functionName).getConstructor(HybridableContainer.class).newInstance(this);
                modules.put(moduleName, module);
            }
            // Exported methods are called with a JSONObject of the arguments and the callback, in
            // that order.
            method.invoke(module, new JSONObject(message.getArgs()), callback);
        } catch (ReflectiveOperationException e) {
            // For an exception thrown by the method itself the logged cause is that exception; the
            // page gets no errno for it.
            FusionLogger.d("FusionWebContainer", moduleName + "." + functionName + " failed: " + e.getCause());
        }
        // Also runs after a logged reflective failure.
        supervisor.dispatchInvokeResult(message);
    }

    private void answerError(JsCallback callback, String code) {
        if (callback != null) {
            callback.onCallBack(new JSONObject(Collections.singletonMap("errno", code)));
        }
    }

    // javascript:name(p1,p2): each param as a JSON value, so strings arrive quoted
    private void callJs(String callbackName, Object... params) {
        // Example: params ("ok", 2) become ["ok",2], the brackets are cut and the script is
        // javascript:cb("ok",2);, while no params give cb().
        String list = new JSONArray(Arrays.asList(params)).toString();
        String script = "javascript:" + callbackName + "(" + list.substring(1, list.length() - 1) + ");";
        // Posted to the main thread, where the WebView must be used, so a callback works from
        // whatever thread the module answers on.
        activity.runOnUiThread(() -> webView.evaluateJavascript(script, null));
    }

    /** The page's entry to the exported modules; pages that the engine's URL filter refuses get nothing. */
    public final class Bridge {
        @JavascriptInterface
        public void invoke(String moduleName, String functionName, String argsJson, String callbackName) {
            // Interface methods are called on a WebView background thread, so the URL check and
            // the call move to the main thread, where getUrl may be read.
            activity.runOnUiThread(() -> {
                String url = webView.getUrl();
                // The URL is that of the page shown when the task runs; a null URL or one the
                // filter refuses drops the call with no answer.
                if (url != null && FusionEngine.getInstance().getUrlFilter().isAllowed(activity, url)) {
                    FusionWebContainer.this.invoke(moduleName, functionName, argsJson, callbackName);
                }
            });
        }
    }

    private class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handler.shouldOverrideUrl(FusionWebContainer.this, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Injected on every page start, so each new document gets the DOMContentLoaded hook.
            webView.evaluateJavascript(WHITE_CHECK_HOOK, null);
            handler.onPageStarted(FusionWebContainer.this, url, favicon);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            handler.onLoadResource(FusionWebContainer.this, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Runs on a WebView background thread; each wrapper carries a fresh RequestStats,
            // which is logged with the URL once the handler returns.
            Request wrapped = new Request(request);
            WebResourceResponse2 response = handler.shouldInterceptRequest(FusionWebContainer.this, wrapped);
            FusionLogger.d("FusionWebContainer", request.getUrl() + " " + wrapped.stats);
            // A null answer lets the WebView load the resource itself; otherwise the wrapped
            // platform response is cast back.
            return response == null ? null : (WebResourceResponse) response.getResponse();
        }

        @Override
        public boolean onRenderProcessGone(WebView view, android.webkit.RenderProcessGoneDetail detail) {
            // The handler gets the detail as a lambda describing it, such as "didCrash=true", and
            // its result tells the WebView whether the loss was handled.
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

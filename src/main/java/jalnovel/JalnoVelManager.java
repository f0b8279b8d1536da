/*
 * Holds the SDK's process-wide state in static fields and carries each upload's outcome back to
 * the caller. init stores the application context, and it must run first because shared prefs,
 * localized strings and the log calls read that context. trackUploadResult stops the session,
 * sends a tracking event and passes the result to dispatchResult. dispatchResult either finishes
 * at once or lets a bound UploadCallback finish later through finishUpload. Both paths end in
 * handleResult, which wakes the waiting listeners, clears per-run state and posts one
 * CollectResult to the pending ResultCallback on the main thread.
 */
package jalnovel;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.report.OneSDKLogBeanForcarface;
import com.didi.safety.onesdk.report.OnesdkLogBean;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.dfbasesdk.logupload2.LogUploader;
import com.didichuxing.omega.sdk.Omega;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import common.SessionHolder;
import common.DeviceRegistrar;
import common.CacheManager;
import common.SpStore;
import common.SdkInitializer;
import appinfo.AppInfoProvider;
import looper.MainLooperHolder;
import tracker.TrackerSdk;
import upload.ByteCallback;
import response.UploadListener;
import response.ResultCallback;
import response.UploadResult;
import app.welnoto.AppContextHolder;
import device.DeviceInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class JalnoVelManager {

    /**
     * Optional hook that dispatchResult hands each result to; while it is null, results go
     * straight to handleResult, and the hook's task unbinds it before finishing.
     */
    public static UploadCallback uploadHandler;

    /**
     * onesdk参数
     */
    public static OneSdkParam param;

    /**
     * 业务配置信息
     */
    public static com.didi.safety.onesdk.business.BizConfig bizConfig;

    /**
     * Application context stored by init; it stays null until then, which isInitialized and
     * buildTrackParams check.
     */
    public static Context appContext;

    /**
     * Copied into each global-biometric CollectResult, where a null or empty value becomes "0".
     */
    public static String processType;

    public static String appVersion;

    public static String sdkVersion;

    /**
     * Stays -1 until set; it is tracked as alive_plan only for face business types and is compared
     * with sdkMode when handleResult picks the result source.
     */
    public static int alivePlan = -1;

    public static JSONObject extraInfo;

    /**
     * Returned by getProcessType and checked in handleResult together with alivePlan to set the
     * result source.
     */
    public static int sdkMode;

    // 局部语言环境上下文
    public static Context localeContext;

    /**
     * Any value other than BIOMETRIC is tracked as a downgrade, and the value is copied into
     * global-biometric results.
     */
    public static com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE authType = com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE.BIOMETRIC;

    public static String channelCode = null;
    public static String packageTag;
    public static String serverUrl = null;
    public static String hostUrl = null;
    public static String language = null;

    /**
     * handleResult sets this back to false, and isUploading reports it only once the SDK is
     * initialized.
     */
    public static AtomicBoolean uploading = new AtomicBoolean(false);
    /**
     * handleResult calls onFinish on each listener once and then empties the list.
     */
    public static List<UploadListener> listeners = new ArrayList<>();

    /**
     * Pretty-printing Gson that keeps NaN and infinite values and leaves HTML characters
     * unescaped; it is used for the debug dumps of log beans.
     */
    public static Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping().setPrettyPrinting().create();

    /**
     * Volatile so that the double-checked lazy creation in getLogUploader publishes a fully built
     * instance to other threads.
     */
    public static volatile LogUploader logUploader;
    public static boolean logEnabled = true;
    public static boolean trackEnabled;

    /**
     * Prefixes getServerUrl, which ends with a slash, and drops one leading slash from api so the
     * result has no double slash; for example "/v1/check" and "v1/check" give the same URL. A null
     * or empty api returns null.
     */
    public static String buildServerUrl(String api) {
        if (TextUtils.isEmpty(api)) {
            return null;
        }
        if ('/' != api.charAt(0)) {
            return getServerUrl() + api;
        } else {
            return getServerUrl() + api.substring(1);
        }
    }

    /**
     * When this is empty, getBaseUrl falls back to getServerUrl.
     */
    public static String apiBaseUrl;

    /**
     * Forwards to the shared log uploader and creates that uploader first if it does not exist
     * yet.
     */
    public static void setUploadAppVersion(String appVersion){
        getLogUploader().setAppVersion(appVersion);
    }

    public static void setTrackEnabled(boolean _trackEnabled){
        trackEnabled = _trackEnabled;
    }

    /**
     * 设置oneSdkParam参数
     * @param p 参数对象
     */
    public static void setParam(OneSdkParam p){
        param = p;
    }

    /**
     * 设置当前版本的sdk
     * @param version sdk版本
     */
    public static void setSdkVersion(String version) {
        sdkVersion = version;
    }

    public static void setSdkMode(int mode) {
        sdkMode = mode;
    }

    public static int getProcessType() {
        return sdkMode;
    }

    public static void reportLog(OnesdkLogBean logBean){
        reportLogWithTag(null, logBean);
    }

    /**
     * Stamps the bean with the current wall-clock time, then sends it untagged when tag is null or
     * empty and tagged otherwise. The debuggable check receives getAppContext(), which is null
     * before init.
     */
    public static void reportLogWithTag(String tag, OnesdkLogBean logBean){
        logBean.client_timestamp = System.currentTimeMillis();
        if (DeviceInfo.isDebuggable(getAppContext())) {
            new StringBuilder().append("\n--------").append(logBean.eventid).append("-------------------------------------------");
            gson.toJson(logBean);
        }
        if(TextUtils.isEmpty(tag)){
            getLogUploader().log(logBean);
        }else{
            getLogUploader().logWithTag(logBean, tag, null);
        }
    }

    /**
     * Builds a fresh reporting point carrying the current param's oneId, token, business code and
     * card array; with no param set, these builder fields stay unset.
     */
    public static BuryPoint createBuryPoint() {
        BuryPoint.Builder builder = new BuryPoint.Builder();
        if (param != null) {
            builder.oneId = param.oneId;
            builder.token = param.token;
            builder.bizCode = param.bizCode;
            builder.cardArray = param.cardArray;
        }

        BuryPoint buryPoint = new BuryPoint(builder);
        return buryPoint;
    }

    /**
     * Stamps the face log bean the same way reportLogWithTag does, but always sends it untagged.
     */
    public static void reportFaceLog(OneSDKLogBeanForcarface logBean){
        logBean.client_timestamp = System.currentTimeMillis();
        if (DeviceInfo.isDebuggable(getAppContext())) {
            new StringBuilder().append("\n--------").append(logBean.eventid).append("-------------------------------------------");
            gson.toJson(logBean);
        }
        getLogUploader().log(logBean);
    }

    public static void setToastDisabled(boolean disabled) {
        toastDisabled = disabled;
    }

    /**
     * URL-encodes the tracker token as UTF-8. On any throwable, it reports the message through a
     * new reporting point and returns that message in place of the token.
     */
    public static String getEncodedToken(){
        String encodedToken = "";
        try {
            String token =TrackerSdk.getToken(true);
            encodedToken = URLEncoder.encode(token, "UTF-8");
        } catch (Throwable e) {
            createBuryPoint().reportError(e.getMessage());
            return e.getMessage();
        }
        return encodedToken;
    }

    /**
     * Receives the final CollectResult; handleResult clears it before posting, so each callback
     * that is set fires at most once.
     */
    public static ResultCallback pendingCallback;

    public static void setPendingCallback(ResultCallback callback) {
        JalnoVelManager.pendingCallback = callback;
    }

    public static JSONObject getExtraInfo() {
        return extraInfo;
    }

    /**
     * Stores the host and passes it to the log uploader both as the host and as the server URL,
     * with logEnabled supplying the uploader's flag.
     */
    public static void setHostUrl(String _hostUrl){
        hostUrl = _hostUrl;
        getLogUploader().setHostUrl(hostUrl);
        getLogUploader().setServerUrl(hostUrl, logEnabled);
    }

    /**
     * Uses the same slash handling as buildServerUrl but prefixes getBaseUrl, so apiBaseUrl takes
     * priority when it is set.
     */
    public static String buildHostUrl(String api){
        if (TextUtils.isEmpty(api)) {
            return null;
        }
        if ('/' != api.charAt(0)) {
            return getBaseUrl() + api;
        } else {
            return getBaseUrl() + api.substring(1);
        }
    }

    /**
     * Must run before anything that reads appContext. The field keeps only the application
     * context, while the helper initializers receive the context exactly as passed.
     */
    public static void init(Context context){
        appContext = context.getApplicationContext();
        AppContextHolder.init(context);
        DeviceInfo.init(context);
        SdkInitializer.init();
    }

    public static long startTime = -1;

    /**
     * When true, trackUploadResult skips the success toast.
     */
    public static boolean toastDisabled;

    /**
     * Volatile for the double-checked lazy creation in getSharedPrefs.
     */
    public static volatile SpStore sharedPrefs;

    /**
     * Used only for global-biometric results; besides possibly swapping in the fallback result, it
     * stamps processType and authType onto the result.
     */
    public static CollectResult buildCollectResult(UploadResult result, JSONObject jsonObject) {
        CollectResult collectResult = null;
        String message = result.message;
        int code = result.code;
        // code为100009或100023时清除biometric_info，改用兜底结果
        if (100009 == code || 100023 == code) {
            getSharedPrefs().remove("biometric_info").apply();
            code = UploadResult.FALLBACK.code;
            message = UploadResult.FALLBACK.message;
        }
        collectResult = new CollectResult(code, message, jsonObject);
        collectResult.processType = TextUtils.isEmpty(processType) ? "0" : processType;
        collectResult.authenticationType = authType;
        return collectResult;
    }

    public static void setExtraInfo(JSONObject extraInfo) {
        JalnoVelManager.extraInfo = extraInfo;
    }

    public static com.didi.safety.onesdk.business.BizConfig getBizConfig() {
        return bizConfig;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static void initTracker() {
        TrackerSdk.init(appContext);
    }

    public static EncodeUtils getSession() {
        return EncodeUtils.getInstance();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getLanguage() {
        return language;
    }

    public static void registerDevice(Context context) {
        DeviceRegistrar.register(AppInfoProvider.getAppInfo(context));
    }

    /**
     * True only after both init and setBizConfig; handleResult nulls bizConfig, so this becomes
     * false after every finished upload.
     */
    public static boolean isInitialized() {
        return appContext != null && bizConfig != null;
    }

    public static String getHostUrl() {
        return hostUrl;
    }

    public static void setAppVersion(String appVersion) {
        JalnoVelManager.appVersion = appVersion;
    }

    public static void setBizConfig(com.didi.safety.onesdk.business.BizConfig config) {
        JalnoVelManager.bizConfig = config;
    }

    /**
     * Creates the store named jalnovel_sp lazily under the class lock. It passes getAppContext(),
     * so init must have run first.
     */
    public static SpStore getSharedPrefs() {
        if (sharedPrefs == null) {
            synchronized (JalnoVelManager.class) {
                if (sharedPrefs == null) {
                    sharedPrefs = new SpStore(getAppContext(), "jalnovel_sp");
                }
            }
        }
        return sharedPrefs;
    }

    public static void finishUpload(UploadResult result, JSONObject jsonObject) {
        handleResult(result, jsonObject);
    }

    /**
     * Builds the common tracking map: channel "1", the SDK version, business fields from param,
     * device fields, and then the caller's params, which overwrite any common key of the same
     * name. A throwable stops the filling and returns the entries added so far.
     */
    public static Map<String, Object> buildTrackParams(Map<String, Object> params) {
        Map<String, Object> track = new HashMap<String, Object>();
        track.put("channel", "1");
        try {
            track.put("sdk_version", getSdkVersion());
            if (getParam() != null) {
                track.put("biz_code", getParam().bizCode);
                // biz_type is the enum ordinal, so reordering the BIZ_TYPE constants changes the
                // reported numbers.
                track.put("biz_type", getParam().bizType.ordinal());
                track.put("oneid", getParam().oneId);
                //活体增加alive_plan字段
                if(getParam().bizType == BIZ_TYPE.TYPE_FACE
                        || getParam().bizType == BIZ_TYPE.TYPE_GLOBAL_FACE){
                    track.put("alive_plan", alivePlan);
                }
            }
            // Uses the context-taking device lookups after init and the no-argument ones before
            // it.
            if (getAppContext() != null){
                track.put("model", DeviceInfo.getModel(getAppContext()));
                track.put("brand", DeviceInfo.getBrand(getAppContext()));
                track.put("os_version", DeviceInfo.getOsVersion(getAppContext()));
                track.put("app_version", DeviceInfo.getAppVersion(getAppContext()));
                track.put("package_name", DeviceInfo.getPackageName(getAppContext()));
            } else {
                track.put("model", DeviceInfo.getModel());
                track.put("brand", DeviceInfo.getBrand());
                track.put("os_version", DeviceInfo.getOsVersion());
                track.put("app_version", DeviceInfo.getAppVersion());
                track.put("package_name", DeviceInfo.getPackageName());
            }

            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    track.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable e) {
        }
        return track;
    }

    /**
     * Runs the full trackUploadResult flow with no risk data.
     */
    public static void reportResult(UploadResult result) {
        trackUploadResult(result, null);
    }

    /**
     * Final step of every upload. It may report a non-success code, releases the uploading flag
     * and the listeners, resets the log uploader, clears the per-run locale context, bizConfig,
     * extraInfo and cache, and then delivers the result.
     */
    public static void handleResult(UploadResult result, JSONObject jsonObject) {
        if (reportOnCodeChange && UploadResult.SUCCESS.code != result.code) {
            JalnoVelManager.createBuryPoint().reportResultCode(result.code);
        }

        // Listeners are notified before the per-run fields below are cleared, so they can still
        // read bizConfig and extraInfo.
        uploading.getAndSet(false);
        if (!listeners.isEmpty()) {
            for (UploadListener listener : listeners) {
                listener.onFinish();
            }
            listeners.clear();
        }
        uploading.getAndSet(false);
        if (!listeners.isEmpty()) {
            for (UploadListener listener : listeners) {
                listener.onFinish();
            }
            listeners.clear();
        }
        getLogUploader().reset();
        // Clearing localeContext makes the next localized lookup rebuild it from the locale of the
        // next param.
        localeContext = null;
        bizConfig = null;
        extraInfo = null;
        CacheManager.getInstance().clear();
        if (pendingCallback != null) {
            CollectResult collectResult;
            // Global-biometric results go through buildCollectResult, which may substitute the
            // fallback code; all other types pass the code and message through unchanged.
            if (BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC == JalnoVelManager.param.bizType) {
                collectResult = JalnoVelManager.buildCollectResult(result, jsonObject);
            } else {
                collectResult = new CollectResult(result.code, result.message, jsonObject);
            }
            if (param != null) {
                collectResult.setOneId(param.oneId);
            }
                // The source is "1" only when sdkMode and alivePlan are both 6; for example,
                // sdkMode 6 with alivePlan -1 gives "0".
                if (sdkMode == 6 && alivePlan == 6) {
                    collectResult.source = "1";
                } else {
                    collectResult.source = "0";
                }
            // The callback is copied and the field cleared before posting, so a callback set
            // during delivery is not consumed, and onResult always runs on the main thread.
            final ResultCallback callback = pendingCallback;
            pendingCallback = null;
            final CollectResult finalResult = collectResult;
            MainLooperHolder.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(finalResult);
                }
            });
        }
    }

    /**
     * When true, handleResult reports every non-success code through a reporting point.
     */
    public static boolean reportOnCodeChange;

    public static void setReportOnCodeChange(boolean reportOnCodeChange) {
        JalnoVelManager.reportOnCodeChange = reportOnCodeChange;
    }

    /**
     * Stops the session holder, then either finishes the session or reports its status. On success
     * it shows a toast and resets the counter for the business type. It then sends the tracking
     * event and hands off to dispatchResult.
     */
    public static void trackUploadResult(UploadResult result, JSONObject jsonRisk) {
        SessionHolder.getInstance().stop();
        EncodeUtils session = getSession();
        // With no session instance, the static status code and info are reported instead of
        // finishing a session.
        if (session == null) {
            createBuryPoint().reportStatus(EncodeUtils.getStatusCode(), EncodeUtils.getStatusInfo());
        } else {
            session.finish();
        }
        if (result.code == UploadResult.SUCCESS.code) {
            if (!toastDisabled) {
                ToastHelper.showInfo(getAppContext(), getLocalizedText(R.string.safety_jalnovel_upload_success));
            }
            // The reset runs on the worker handler and reads bizType again when it runs; the key
            // ends with the type's ordinal, so ordinal 2 gives enCalculationCount2.
            if (param != null && param.bizType != null) {
                // 成功后重置当前业务类型的计数
                MainLooperHolder.getWorkerHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        JalnoVelManager.getSharedPrefs()
                                .putInt("enCalculationCount" + JalnoVelManager.getSdkParam().bizType.ordinal(), 0)
                                .apply();
                    }
                });
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("code", result.code);
        List<?> cardArray;
        // For OCR, one event is sent per card, each with the same code and that card's ocr_type;
        // an empty card array sends no event at all.
        if (param != null && param.bizType == BIZ_TYPE.TYPE_OCR
                && (cardArray = param.cardArray) != null) {
            for (int i = 0; i < cardArray.size(); i++) {
                params.put("ocr_type", cardArray.get(i));
                Omega.trackEvent("pub_sstg_jalnovel_ex", buildTrackParams(params));
            }
        } else if (param != null && param.bizType == BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC) {
            // isDowngrade is 1 for any authType other than BIOMETRIC and 0 otherwise.
            params.put("isDowngrade", authType != AUTHENTICATION_TYPE.BIOMETRIC ? 1 : 0);
            // subCode and subMessage are copied only when present; a JSON read failure leaves the
            // event without them.
            if (jsonRisk != null) {
                try {
                    if (jsonRisk.has("subCode")) {
                        params.put("subCode", jsonRisk.get("subCode"));
                    }
                    if (jsonRisk.has("subMessage")) {
                        params.put("subMessage", jsonRisk.get("subMessage"));
                    }
                } catch (Throwable e) {
                }
            }
            Omega.trackEvent("pub_sstg_jalnovel_ex", buildTrackParams(params));
        } else {
            Omega.trackEvent("pub_sstg_jalnovel_ex", buildTrackParams(params));
        }
        dispatchResult(result, jsonRisk);
    }

    /**
     * Sets the hook and returns it; dispatchResult's task calls this with null to unbind the hook.
     */
    public static UploadCallback bindUploadHandler(UploadCallback handler) {
        uploadHandler = handler;
        return uploadHandler;
    }

    /**
     * With no hook, the result finishes at once. With a hook, the hook decides when to run the
     * task, which unbinds the hook so the next result goes straight through and then calls
     * finishUpload. Until the task runs, handleResult is not reached and pendingCallback stays
     * set.
     */
    public static void dispatchResult(final UploadResult uploadResult, final JSONObject jsonRisk) {
        if (null == uploadHandler) {
            handleResult(uploadResult, jsonRisk);
        } else {
            uploadHandler.execute(uploadResult, jsonRisk, new Runnable() {
                @Override
                public void run() {
                    bindUploadHandler(null);
                    finishUpload(uploadResult, jsonRisk);
                }
            });
        }
    }

    /**
     * When param has a locale, it formats the string from a context built once from the app
     * configuration and cached in localeContext. With no locale, or on any throwable, it formats
     * with the app's own resources. appContext must be set by init.
     */
    public static String getLocalizedString(@StringRes int id, Object... args) {
        if (param != null && !TextUtils.isEmpty(param.locale)) {
            try {
                if (localeContext == null) {
                    Configuration config = new Configuration(appContext.getResources().getConfiguration());
                    config.setLocale(LocaleUtil.parseLocale(getParam().locale));
                    localeContext = appContext.createConfigurationContext(config);
                }
                if (localeContext != null) {
                    return localeContext.getResources().getString(id, args);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return getAppContext().getResources().getString(id, args);
            }
        }
        return getAppContext().getResources().getString(id, args);
    }

    /**
     * 获取当前集成的sdk版本
     * @return sdk版本
     */
    public static String getSdkVersion(){
        return sdkVersion;
    }

    /**
     * Resolves the locale the same way getLocalizedString does but takes no format arguments, and
     * uses the app context when the locale context is null.
     */
    public static String getLocalizedText(@StringRes int id) {
        if (param != null && !TextUtils.isEmpty(param.locale)) {
            try {
                if (localeContext == null) {
                    Configuration config = new Configuration(appContext.getResources().getConfiguration());
                    config.setLocale(LocaleUtil.parseLocale(getParam().locale));
                    localeContext = appContext.createConfigurationContext(config);
                }
                Context context = localeContext == null ? getAppContext() : localeContext;
                return context.getResources().getString(id);
            } catch (Throwable e) {
                return getAppContext().getResources().getString(id);
            }
        } else {
            return getAppContext().getResources().getString(id);
        }
    }

    /**
     * 获取接口服务器url，未设置时使用serverUrl
     */
    public static String getBaseUrl() {
        return TextUtils.isEmpty(apiBaseUrl) ? getServerUrl() : apiBaseUrl;
    }

    /**
     * 设置接口服务器url，末尾自动补齐'/'
     */
    public static void setApiBaseUrl(String _apiBaseUrl) {
        // A base ending in "api" is stored as "api/"; a null or empty value is stored unchanged,
        // which makes getBaseUrl fall back to the server URL.
        if (!TextUtils.isEmpty(_apiBaseUrl) && '/' != _apiBaseUrl.charAt(_apiBaseUrl.length() - 1)) {
            apiBaseUrl = _apiBaseUrl + "/";
        } else {
            apiBaseUrl = _apiBaseUrl;
        }
    }

    public static AUTHENTICATION_TYPE getAuthType() {
        return authType;
    }

    public static boolean isUploading() {
        // Returns false before init, or after handleResult has cleared bizConfig, whatever the
        // flag holds.
        return isInitialized() && uploading.get();
    }

    public static void setProcessType(String processType) {
        JalnoVelManager.processType = processType;
    }

    public static void setAuthType(AUTHENTICATION_TYPE authType) {
        JalnoVelManager.authType = authType;
    }

    public static void setLanguage(String lan) {
        language = lan;
    }

    /**
     * 获取服务器url，未设置时返回默认地址
     * @return serverUrl
     */
    public static String getServerUrl() {
        // A null or empty serverUrl falls back to the built-in default address, which already ends
        // with a slash.
        if (TextUtils.isEmpty(serverUrl)) {
            return "https://security.service.example/";
        }

        return serverUrl;
    }

    public static OneSdkParam getParam(){
         return param;
    }

    public static boolean isCameraPermissionBackloaded() {
        if (param != null) {
            return param.cameraPermissionBackloaded;
        }
        return false;
    }

    public static boolean isTrackEnabled() {
        return trackEnabled;
    }

    /**
     * Created once under the class lock with a null argument; every log call and URL setter in
     * this class goes through here.
     */
    public static  LogUploader getLogUploader() {
        if (logUploader == null) {
            synchronized (JalnoVelManager.class) {
                if (logUploader == null) {
                    logUploader = new LogUploader(null);
                }
            }
        }

        return logUploader;
    }

    public static void setUploadHandler(UploadCallback callback) {
        uploadHandler = callback;
    }

    public static OneSdkParam getSdkParam() {
        return param;
    }

    /**
     * 设置服务器url，末尾自动补齐'/'
     * @param _serverUrl 服务器url
     */
    public static void setServerUrl(String _serverUrl){
        // Empty and slash-terminated values are stored as given, and all others gain a slash so
        // that buildServerUrl can append paths directly.
        if (TextUtils.isEmpty(_serverUrl) || '/' == _serverUrl.charAt(_serverUrl.length() - 1)) {
            serverUrl = _serverUrl;
        } else {
            serverUrl = _serverUrl + "/";
        }
    }

    /**
     * When no session instance exists, it reports UploadResult.ERROR through byteCallback and
     * returns; otherwise the session uploads the bytes with the given mode and extra data and
     * reports through the same callback.
     */
    public static void sendBytes(byte[] bytes, final int sdkMode,final String faceExtra, ByteCallback byteCallback) {
        if (JalnoVelManager.getSession() == null) {
            byteCallback.onResult(UploadResult.ERROR);
            return;
        }
        JalnoVelManager.getSession().upload(bytes, sdkMode, faceExtra, byteCallback);
    }
}

/*
 * Builds the map of request headers that describe the app, device, city, SDK and campaign source.
 * It takes a context from AppContextProvider, or from FallbackContextHolder when that has none. It
 * takes campaign data from the current view params, or from AppContextProvider when those give
 * none. Every header that gets no value is filled with "unKnow" instead.
 */
package payment.support;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;
import com.fin.pay.pay.EncodeUtils;
import com.fin.pay.pay.IFinPayInitParam;
import com.fin.pay.pay.model.pay.FinPayViewParams;

import core.AppContextProvider;
import core.FallbackContextHolder;
import device.DeviceInfo;
import init.PayInitParamHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PayRequestHeaders {

    public static final String unknownValue = "unKnow";
    public static final String keyString = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMHAsRuvpjDDPx59T+mQUlXizkSKW9qYhhf3cCW34jSx9mJfyh2kFVLJbKWZQfPMX+Wj3+C3oQudWGcmKSVnzIECAwEAAQ==";
    public static final String gatherTag = "gather_didi_pay";
    public static final long timeoutMillis = 180000L;
    public static boolean enabled = false;
    public static long lastUpdateTime = 0;

    /**
     * The view params' map wins whenever it is non-null, even if it lacks the campaign keys. The
     * two sources are never merged.
     */
    public static Map<String, String> getExtInfo() {
        FinPayViewParams viewParam = EncodeUtils.getInstance().getViewParams();
        Map<String, String> extInfo = null;
        if (viewParam != null) {
            extInfo = viewParam.extInfo;
        }
        if (extInfo == null) {
            extInfo = AppContextProvider.getInstance().getExtInfo();
        }
        return extInfo;
    }

    /**
     * Any exception from the OAID lookup is printed and swallowed, giving null, which buildHeaders
     * then turns into "unKnow".
     */
    public static String getOaid() {
        String oaid = null;
        try {
            oaid = Omega.getOAID();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return oaid;
    }

    public static Context getContext() {
        Context context = AppContextProvider.getInstance().getContext();
        if (null == context) {
            context = FallbackContextHolder.getInstance().getContext();
        }
        return context;
    }

    /**
     * Returns an empty map when neither provider has a context.
     */
    public static Map<String, String> buildDefaultHeaders() {
        return buildHeaders(getContext());
    }

    /**
     * Each value goes through TextUtils.isEmpty, which treats null as empty. This matters because
     * ConcurrentHashMap throws NullPointerException on a null value, so the fallback to "unKnow"
     * also keeps the puts from failing.
     */
    public static Map<String, String> buildHeaders(Context originContext) {
        Map<String, String> headers = new ConcurrentHashMap<>();

        if (null == originContext) {
            return headers;
        }
        // Every device lookup below receives the application context derived from the argument,
        // not the argument itself.
        Context context =    originContext.getApplicationContext();

        String appName = DeviceInfo.getAppName(context);
        headers.put("x-app-name", TextUtils.isEmpty(appName) ? unknownValue : appName);

        String oid = Omega.getOmegaId();
        headers.put("x-oid", TextUtils.isEmpty(oid) ? unknownValue : oid);

        String model = DeviceInfo.getModel(context);
        headers.put("x-model", TextUtils.isEmpty(model) ? unknownValue : model);

        String osVersion = DeviceInfo.getOsVersion(context);
        headers.put("x-os-version", TextUtils.isEmpty(osVersion) ? unknownValue : osVersion);

        String osName = DeviceInfo.getOsType(context);
        headers.put("x-os-type", TextUtils.isEmpty(osName) ? unknownValue : osName);

        String appVersion = DeviceInfo.getAppVersion(context);
        headers.put("x-app-version", TextUtils.isEmpty(appVersion) ? unknownValue : appVersion);

        String ip = DeviceInfo.getIpAddress(context);
        headers.put("x-real-ip", TextUtils.isEmpty(ip) ? unknownValue : ip);

        String ddfp = DeviceFingerprint.getFingerprint(context);
        headers.put("x-ddfp", TextUtils.isEmpty(ddfp) ? unknownValue : ddfp);

        String oaid = getOaid();
        headers.put("x-oaid", TextUtils.isEmpty(oaid) ? unknownValue : oaid);

        // The city id falls back to "unKnow" both when no init param is registered and when its
        // cityId() is empty.
        IFinPayInitParam param = PayInitParamHolder.getInitParam();
        String cityId = unknownValue;
        if(param != null && !TextUtils.isEmpty(param.cityId())) cityId =  param.cityId();
        headers.put("x-city-id", cityId);

        // The SDK version is a fixed literal, so this header never falls back.
        String sdkVersion = "0.5.0";
        headers.put("x-sdk-version", TextUtils.isEmpty(sdkVersion) ? unknownValue : sdkVersion);

        Map<String, String> extInfo = getExtInfo();
        // With no ext info from either source, the five UTM and channel headers are left out
        // entirely rather than set to "unKnow".
        if (null != extInfo) {
            headers.put("x-utm-source", TextUtils.isEmpty(extInfo.get("utmSource")) ? unknownValue : extInfo.get("utmSource"));
            headers.put("x-utm-medium", TextUtils.isEmpty(extInfo.get("utmMedium")) ?  unknownValue : extInfo.get("utmMedium"));
            headers.put("x-utm-campaign", TextUtils.isEmpty(extInfo.get("utmCampaign")) ? unknownValue : extInfo.get("utmCampaign"));
            headers.put("x-utm-content", TextUtils.isEmpty(extInfo.get("utmContent")) ? unknownValue : extInfo.get("utmContent"));
            headers.put("x-channel-id", TextUtils.isEmpty(extInfo.get("channelId")) ? unknownValue : extInfo.get("channelId"));
        }
        return headers;
    }
}

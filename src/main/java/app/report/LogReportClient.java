package app.report;

import android.content.Context;

import com.didi.greatwall.frame.report.LogReportParams;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.dfbasesdk.logupload2.sixqujwl_2;

import feedback.core.JsonConverter;

import java.util.HashMap;
import java.util.Map;

import device.DeviceInfo;

/**
 * The LogReportClient class is responsible for sending reports to the server.
 */
public class LogReportClient {

    public String token;

    public String model;

    public String clientOS;

    public String userAgent;

    public String imei;

    public String appVersion;

    public final Context context;

    public final String greatId;

    public final String appKey;

    public final sixqujwl_2 reporter;

    /**
     * This constructor is used to create a LogReportClient instance.
     *
     * @param context The context.
     * @param token The token.
     * @param greattId The great Id.
     * @param appKey The app key.
     * @param url The URL.
     */
    public LogReportClient(Context context, String token, String greattId, String appKey, String url) {
        this.context = context;
        this.token = token;
        this.greatId = greattId;
        this.appKey = appKey;
        // The upload object is built with the same URL that is passed in the following call.
        reporter = new sixqujwl_2(url);
        reporter.sixtxljjf(url, false);
        // Device lookups may throw; on failure the remaining fields stay null and are sent as
        // null, and construction still succeeds.
        try {
            model = DeviceInfo.getModel();
            clientOS = "Android " + DeviceInfo.getOsVersion(context);
            appVersion = DeviceInfo.getAppVersion(context);
            // Produces e.g. "Android/12 Pixel/3.1.0" from OS version, device name and app version.
            userAgent = String.format("Android/%s %s/%s", DeviceInfo.getOsVersion(context), DeviceInfo.getDeviceName(context), appVersion);
            // IMEI is what later fills the ddfp field of every report.
            imei = SystemUtil.getIMEI(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Report event with params.
     *
     * @param eventId  the event ID.
     * @param detail   the detail.
     */
    public void reportEventWithParams(String eventId, Map<String, Object> detail) {
        report(eventId, detail, null);
    }

    /**
     * Report event ID.
     *
     * @param eventId the event ID.
     */
    public void reportEventId(String eventId) {
        reportEventWithParams(eventId, null);
    }

    /**
     * This method is used to report an event.
     *
     * @param eventId The event ID.
     * @param detail The detail of the event.
     */
    public void report(String eventId, Map<String, Object> detail, Map<String, Object> extra) {
        LogReportParams params = new LogReportParams();
        params.greatId = greatId;
        params.token = token;
        params.eventId = eventId;
        params.sdkVersion = "2.0.8.37";
        params.clientOS = clientOS;
        params.appVersion = appVersion;
        params.model = model;
        params.userAgent = userAgent;
        params.ddfp = imei;
        // Brand is read on every report while the other device fields are cached at construction.
        params.brand = DeviceInfo.getBrand();
        // A null detail is sent as an empty JSON object, never as null.
        if (detail != null)
            params.eventDetail = JsonConverter.toJsonString(detail);
        else
            params.eventDetail = "{}";
        // Reporter is final and set in the constructor, so this test always passes here.
        if (reporter != null)
            reporter.sixgypada(params);
    }

    /**
     * Report code.
     *
     * @param eventId the event ID.
     * @param code    the code.
     */
    public void reportCode(String eventId, int code) {
        Map<String, Object> data = new HashMap<>();
        data.put("code", code);
        reportEventWithParams(eventId, data);
    }

}

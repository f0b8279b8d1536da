/*
 * Sends a crash-monitor event to Omega holding one caller-supplied key/value pair, the device
 * model and the current wall-clock time in ms, but only when isUploadEnabled passes. The gate
 * reads the sample from the Apollo toggle only while cachedSample is UNSET, then passes the cached
 * value to SampleGate.isSampled on every call, so each report draws its own random decision.
 */
package app.telemetry;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

import device.DeviceInfo;

/**
 * CrashMonitorReporter - 崩溃监控Omega上报
 * 上报 key + device_model + sys_time_stamp_ms 到 pub_loc_crash_monitor_bt。
 * 开关由 Apollo(loc_crash_monitor_omega_upload_control) 按 sample 比例控制。
 */
public class CrashMonitorReporter {

    /** 线程名 */
    public static final String ESKF_THREAD_NAME = "eskf_work_thread";
    /** 线程名 */
    public static final String V3_THREAD_NAME = "flp_v3_work_thread";
    /** 线程名 */
    public static final String INTERNAL_THREAD_NAME = "flp_internal_thread";

    public static final int UNSET = -1;
    public static final int DISABLED = 0;
    public static final String EVENT_NAME = "pub_loc_crash_monitor_bt";
    public static final String UPLOAD_CONTROL_TOGGLE = "loc_crash_monitor_omega_upload_control";
    public static final String SAMPLE_KEY = "sample";

    /** 缓存的采样值，首次访问后惰性赋值（-1=未拉取） */
    public static int cachedSample = UNSET;

    /** 上报 key/value 及机型、时间戳 */
    public static synchronized void reportCrash(String key, String value) {
        // The gate runs before the map is built, and calls made through reportCrash hold the class
        // lock, so two concurrent first reports cannot both read the toggle.
        if (!isUploadEnabled()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(key, value);
        params.put("device_model", DeviceInfo.model());
        params.put("sys_time_stamp_ms", System.currentTimeMillis());
        Omega.trackEvent(EVENT_NAME, params);
    }

    public static boolean isUploadEnabled() {
        // If sixqujwl returns -1, the cache stays UNSET, the check below returns false, and the
        // toggle is read again on the next call.
        if (UNSET == cachedSample) {
            IToggle toggle = Apollo.sixjwfwrjtil(UPLOAD_CONTROL_TOGGLE);
            if (toggle.sixydjlkwu()) {
                cachedSample = toggle.sixypkip().sixqujwl(SAMPLE_KEY, DISABLED);
            } else {
                cachedSample = DISABLED;
            }
        }
        if (DISABLED == cachedSample || UNSET == cachedSample) {
            return false;
        }
        return SampleGate.isSampled(cachedSample);
    }
}

/*
 * Samples system and app memory figures and sends them to Omega during a trip, meaning while
 * OrderState.driverState is 4. onTimestamp is the entry point: outside a trip it clears
 * orderStartTime, and inside one collectAndUpload marks the order start. Collection then proceeds
 * only when the timing parameters are positive, the sample interval has passed, and the time since
 * order start lies strictly after startDelayMs and before startDelayMs + maxCollectTimeMs.
 * applyCollectParams must fill the three timing fields first, since they start at -1 and block
 * collection. The upload itself is gated separately by a cached Apollo sample value passed to
 * SampleGate.isSampled.
 */
package app.telemetry;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import device.DeviceInfo;
import app.location2.FeatureSwitches;
import logging.LogHub;
import memory.MemoryInfo;
import order.OrderState;

/**
 * MemoryCollector - 内存指标采集
 * 行程中（driver_state==4）按采样间隔采集，仅在订单开始后 [delay, delay+max] 窗口内有效，
 * 非行程状态时重置 orderStartTime。上传开关由 Apollo(sample) 按比例控制，
 * 参数（采样间隔/最大时长/延迟）由 Apollo(sample_time/max_collect_time/collect_start_delay_time) 下发。
 */
public class MemoryCollector {

    /** 采样间隔（毫秒），Apollo 未命中/未下发时为 -1 不采集 */
    public static int sampleTimeMs = -1;
    /** 最大采集时长（毫秒） */
    public static int maxCollectTimeMs = -1;
    /** 采集延迟（毫秒），订单刚开始的头段不采 */
    public static int startDelayMs = -1;

    /**
     * Apollo toggle read by loadCollectParams. It is distinct from UPLOAD_CONTROL_TOGGLE, which
     * only decides whether a collected sample is sent.
     */
    public static final String PARAMS_CONFIG = "loc_memory_collect_params_config";
    public static final String SAMPLE_TIME_KEY = "sample_time";
    public static final String MAX_COLLECT_TIME_KEY = "max_collect_time";
    public static final String START_DELAY_KEY = "collect_start_delay_time";

    /** 缓存的上传采样率（-1=未拉取，0=关闭） */
    public static int uploadSample = -1;

    /** 上一次采集时间 */
    public static long lastCollectTime = 0L;
    /** 本行程开始时间戳，非行程状态时重置，orderId 变化时重置 */
    public static long orderStartTime = 0L;
    /** 上一单 orderId，用于检测订单切换 */
    public static String lastOrderId = "";

    public static final String UPLOAD_CONTROL_TOGGLE = "loc_memory_collect_upload_control";
    public static final String SAMPLE_KEY = "sample";
    public static final int UNSET = -1;
    public static final int DISABLED = 0;
    public static final String EVENT_NAME = "pub_loc_memory_collect_bt";

    /**
     * 非行程中只重置 orderStartTime，行程中才尝试采集上传
     */
    public static void onTimestamp(long timestampMs) {
        // Zero or negative timestamps are ignored entirely, leaving all state untouched.
        if (0 >= timestampMs) {
            return;
        }
        if (4 == OrderState.driverState) {
            collectAndUpload(timestampMs);
        } else {
            // Leaving the trip clears the start, so the next trip timestamp opens a fresh window
            // even for the same orderId.
            orderStartTime = 0;
        }
    }

    /** 读取 Apollo 的 loc_memory_collect_params_config，下发 int[]{采样间隔,最大时长,延迟}；
     * 未命中返回 null。 */
    public static int[] loadCollectParams() {
        IToggle toggle = Apollo.sixjwfwrjtil(PARAMS_CONFIG);
        if (toggle.sixydjlkwu()) {
            // The array order matters: applyCollectParams reads index 0 as the interval, index 1
            // as the max duration and index 2 as the delay. The values 10000, 180000 and 60000 go
            // to sixqujwl as second arguments with each key.
            return new int[]{
                    toggle.sixypkip().sixqujwl(SAMPLE_TIME_KEY, 10000),
                    toggle.sixypkip().sixqujwl(MAX_COLLECT_TIME_KEY, 180000),
                    toggle.sixypkip().sixqujwl(START_DELAY_KEY, 60000) };
        }
        // A null result makes applyCollectParams keep the current fields, so with no earlier hit
        // they stay -1.
        return null;
    }

    /** 从 loadCollectParams 应用采样间隔&最大时长&延迟，命中时打日志 */
    public static void applyCollectParams() {
        // Apollo is read on every call here, unlike the upload sample, so each call reflects what
        // the toggle reports at that moment.
        int[] params = loadCollectParams();
        if (params != null) {
            sampleTimeMs = params[0];
            maxCollectTimeMs = params[1];
            startDelayMs = params[2];
            LogHub.getLogger().info(
                    "MemoryCollectOmegaUtils::getLocMemoryCollectParams:"
                            + sampleTimeMs + "," + maxCollectTimeMs + "," + startDelayMs);
        }
    }

    public static boolean isUploadEnabled() {
        // Cached the same way as in CrashMonitorReporter: the toggle is read while the value is
        // UNSET, DISABLED is stored when sixydjlkwu() is false, and the value stays UNSET only if
        // sixqujwl returns -1.
        if (UNSET == uploadSample) {
            IToggle toggle = Apollo.sixjwfwrjtil(UPLOAD_CONTROL_TOGGLE);
            if (toggle.sixydjlkwu()) {
                uploadSample = toggle.sixypkip().sixqujwl(SAMPLE_KEY, DISABLED);
            } else {
                uploadSample = DISABLED;
            }
        }
        if (DISABLED == uploadSample || UNSET == uploadSample) {
            return false;
        }
        // Each call draws a new random number, so with uploadSample 250 roughly one attempt in
        // four uploads.
        return SampleGate.isSampled(uploadSample);
    }

    public static void collectAndUpload(long timestampMs) {
        // Returns before any state changes, so without an orderId no start time is set and
        // lastCollectTime is not advanced.
        if (TextUtils.isEmpty(OrderState.orderId)) {
            return;
        }

        // 每个订单只在开始的时候设置一次
        if (0 == orderStartTime || !TextUtils.equals(OrderState.orderId, lastOrderId)) {
            // The start is recorded even while the timing parameters are still unset, so the
            // window counts from the first trip timestamp with this orderId.
            orderStartTime = timestampMs;
        }
        // Updated after the comparison above, so a switch to a new orderId is detected exactly
        // once.
        lastOrderId = OrderState.orderId;

        if (0 >= sampleTimeMs || 0 >= maxCollectTimeMs || 0 >= startDelayMs) {
            // 参数未下发，不采集
            return;
        } else {
            // 未到下一次采样间隔
            if (timestampMs - lastCollectTime <= sampleTimeMs) {
                // The comparison is strict. With sampleTimeMs 10000 and lastCollectTime 50000,
                // timestamps up to 60000 return here and 60001 goes on.
                return;
            }

            // 未到采集开始时间，或行程过去太久超过采集窗口，都不采
            if ((timestampMs - orderStartTime <= startDelayMs)
                    || (timestampMs - orderStartTime >= startDelayMs + maxCollectTimeMs)) {
                // Both ends are excluded. With orderStartTime 1000000, delay 60000 and max 180000,
                // only timestamps from 1060001 to 1239999 pass.
                return;
            }
        }

        // 上传Omega数据
        if (isUploadEnabled()) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            String sysMemInfo = MemoryInfo.readProcMeminfo();

            double sysMemTotal = -1;
            double sysMemAva = -1;
            if (!TextUtils.isEmpty(sysMemInfo)) {
                // Each find matches one line, but only group 1 (MemTotal) and group 3
                // (MemAvailable) are read, so MemFree, Buffers and Cached lines match and are
                // discarded. A key seen twice keeps its last value.
                final String regex =
                        "MemTotal:\\s+(\\d+) kB" + "|MemFree:\\s+(\\d+) kB"
                                + "|MemAvailable:\\s+(\\d+) kB" + "|Buffers:\\s+(\\d+) kB"
                                + "|Cached:\\s+(\\d+) kB";
                Pattern pattern = Pattern.compile(regex);
                if (null != pattern) {
                    Matcher matcher = pattern.matcher(sysMemInfo);
                    if (null != matcher) {
                        while (matcher.find()) {
                            if (null != matcher.group(1)) {
                                // Parsed as a long and widened to double, so the kB-to-MB step
                                // below keeps fractions.
                                sysMemTotal = Long.parseLong(matcher.group(1));
                            }
                            if (null != matcher.group(3)) {
                                sysMemAva = Long.parseLong(matcher.group(3));
                            }
                        }

                        long mega = 1024;
                        // Converts kB to MB with two decimals, for example 3000000 kB gives
                        // 2929.69. A value left at -1 stays -1.
                        if (sysMemTotal >= 0) sysMemTotal = Math.round((sysMemTotal / mega) * 100) / (double) 100;
                        if (sysMemAva >= 0) sysMemAva = Math.round((sysMemAva / mega) * 100) / (double) 100;
                    } else {
                        sysMemTotal = -1;
                        sysMemAva = -1;

                        LogHub.getLogger().info("MemoryInfoUtils::matcher is null");
                    }
                } else {
                    sysMemTotal = -1;
                    sysMemAva = -1;

                    LogHub.getLogger().info("MemoryInfoUtils::pattern is null");
                }
            } else {
                sysMemTotal = -1;
                sysMemAva = -1;
            }

            // Divides by 1024*1024 and rounds to two decimals; for example, 268435456 becomes
            // 256.0 and 3000000 becomes 2.86. The same step is applied to each heap value below.
            double appVMHeapLimit = MemoryInfo.getVmHeapLimit();
            appVMHeapLimit = Math.round((appVMHeapLimit / (1024 * 1024)) * 100) / (double) 100;

            double appVMHeapTotalSize = MemoryInfo.getVmHeapTotal();
            appVMHeapTotalSize =
                    Math.round((appVMHeapTotalSize / (1024 * 1024)) * 100) / (double) 100;

            double appVMHeapFreeSize = MemoryInfo.getVmHeapFree();
            appVMHeapFreeSize = Math.round((appVMHeapFreeSize / (1024 * 1024)) * 100) / (double) 100;

            double appVMHeapUsedSize = MemoryInfo.getVmHeapUsed();
            appVMHeapUsedSize = Math.round((appVMHeapUsedSize / (1024 * 1024)) * 100) / (double) 100;

            double appNatiHeapTotalSize = MemoryInfo.getNativeHeap();
            appNatiHeapTotalSize =
                    Math.round((appNatiHeapTotalSize / (1024 * 1024)) * 100) / (double) 100;

            double appNatiHeapAllocSize = MemoryInfo.getNativeHeapAlloc();
            appNatiHeapAllocSize =
                    Math.round((appNatiHeapAllocSize / (1024 * 1024)) * 100) / (double) 100;

            double appNatiHeapFreeSize = MemoryInfo.getNativeHeapFree();
            appNatiHeapFreeSize =
                    Math.round((appNatiHeapFreeSize / (1024 * 1024)) * 100) / (double) 100;

            // Derived from the already-rounded MB values, not from the raw figures; for example,
            // 50.25 alloc minus 10.5 free gives 39.75.
            double appNatiHeapUsedSize = appNatiHeapAllocSize - appNatiHeapFreeSize;

            params.put("ad_sys_mem_total", sysMemTotal);
            params.put("ad_sys_mem_available", sysMemAva);
            params.put("ad_app_mem_vm_heap_limit", appVMHeapLimit);
            params.put("ad_app_mem_total_vm_heap", appVMHeapTotalSize);
            params.put("ad_app_mem_free_vm_heap", appVMHeapFreeSize);
            params.put("ad_app_mem_used_vm_heap", appVMHeapUsedSize);
            params.put("ad_app_mem_nati_heap", appNatiHeapTotalSize);
            params.put("ad_app_mem_nati_heap_alloc", appNatiHeapAllocSize);
            params.put("ad_app_mem_nati_heap_free", appNatiHeapFreeSize);
            params.put("ad_app_mem_nati_heap_used", appNatiHeapUsedSize);

            // Carries the timestamp passed to onTimestamp, not the system clock.
            params.put("gps_time_stamps", timestampMs);
            params.put("device_model", DeviceInfo.model());
            params.put("driver_state", OrderState.driverState);

            if (null != OrderState.orderId) {
                params.put("o_id", OrderState.orderId);
            }
            params.put("is_back_ground", DeviceInfo.isBackground());
            params.put("is_eskf_version", FeatureSwitches.getEskfVersion());

            LogHub.getLogger().info(
                    "MemoryCollectOmegaUtils::uploadMemoryDataOmega success:" + timestampMs + ","
                            + sysMemTotal + "," + sysMemAva + "," + appVMHeapLimit + ","
                            + appVMHeapTotalSize + "," + appVMHeapFreeSize + "," + appVMHeapUsedSize
                            + "," + appNatiHeapAllocSize + "," + appNatiHeapTotalSize + ","
                            + appNatiHeapFreeSize + "," + appNatiHeapUsedSize);
            Omega.trackEvent(EVENT_NAME, params);
        }

        // Advanced whenever the interval and window checks pass, whether or not the upload gate
        // let data out, so the next attempt waits a full interval either way.
        lastCollectTime = timestampMs;
    }
}

/*
 * Counts every location passed to onLocationReceived and records each gap of at least 1.5 s
 * between consecutive location timestamps, keyed by the earlier timestamp. Timing runs on
 * location.ts, not the system clock. The first location only sets the upload baseline. Once a
 * location arrives 15 minutes or more after that baseline, the totals go to Omega if the feature
 * switch allows, and then the baseline moves and the counters clear either way.
 */
package app.telemetry;

import com.didi.flp.utils.FlpLogUtils;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

import device.DeviceInfo;
import app.location2.FeatureSwitches;
import order.OrderState;

/**
 * LocationOmegaReporter - 定位接收 Omega 上报
 * 每 15 分钟上报 loc_total_count、delay_info_array(>=1.5s 时差)、device_model、order_id 等。
 */
public class LocationOmegaReporter {

    /** 上一次上报时间 */
    public static long lastUploadTime = 0;

    /** 上一次定位时间戳（用于计算间隔） */
    public static long lastLocTs = 0;

    /** 时间差不小于 1.5s 的数据 Map：key=时间戳, value=时间差(ms) */
    public static HashMap<Long, Long> delayMap = new HashMap<Long, Long>();

    /** 总定位数 */
    public static int locCount = 0;

    /** 上报间隔 15 分钟 */
    public static final long REPORT_INTERVAL_MS = 15 * 60 * 1000L;

    /** 事件名 */
    public static final String EVENT_NAME = "pub_loc_receive_from_algo_bt";

    /** 定位间隔阈值 1.5s */
    public static final long MIN_DELAY_MS = 1500L;

    /** 重置状态 */
    public static void resetState() {
        // Clears only the timestamps; locCount and delayMap keep their values until resetCounters
        // runs.
        lastUploadTime = 0;
        lastLocTs = 0;
    }

    /** 重置计数 */
    public static void resetCounters() {
        locCount = 0;
        delayMap.clear();
    }

    /**
     * loc获得后调用，统计间隔&每 15 分钟上报一次
     */
    public static void onLocationReceived(DidiVDRLocation location) {
        locCount++;
        long interval = location.ts - lastLocTs;
        // A lastLocTs of 0 means there is no earlier location, so the first gap is skipped. For
        // example, previous 10000 and current 12000 stores 10000=2000, while a current of 11000
        // would store nothing.
        if (lastLocTs > 0 && interval >= MIN_DELAY_MS) {
            delayMap.put(lastLocTs, interval);
        }
        lastLocTs = location.ts;

        if (lastUploadTime == 0) {
            FlpLogUtils.log("LocRecAlgoOmegaUtils lastOmegaUploadTime is zero,not upload" + location.ts);
            lastUploadTime = location.ts;
            return;
        }
        if (location.ts - lastUploadTime >= REPORT_INTERVAL_MS) {
            if (FeatureSwitches.isOmegaReportEnabled()) {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("loc_total_count", locCount);
                if (!delayMap.isEmpty()) {
                    // Sent as HashMap.toString text such as {10000=2000}, with no guaranteed key
                    // order, and left out when no gap qualified.
                    params.put("delay_info_array", delayMap.toString());
                }
                params.put("device_model", DeviceInfo.model());
                params.put("order_id", OrderState.orderId);
                params.put("driver_state", OrderState.driverState);
                params.put("is_back_ground", DeviceInfo.isBackground());
                Omega.trackEvent(EVENT_NAME, params);
            }
            // Runs even when the switch is off, so counts from a disabled window are dropped
            // instead of carried into the next one.
            lastUploadTime = location.ts;
            resetCounters();
        }
    }
}

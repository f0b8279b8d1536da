/*
 * Holds shared counter state: an enabled flag, four int counts, a last sample time and a 15-minute
 * interval. reset zeroes the counts, and hasNonZeroCount reports whether any count is positive.
 */
package app.telemetry;

import java.util.Arrays;

/**
 * SampleCounters - 计数器
 */
public class SampleCounters {

    public static boolean enabled = false;

    /** 计数数组 */
    public static int[] counts = new int[4];

    public static long lastSampleTime;

    /** 间隔 15 分钟 */
    public static final long REPORT_INTERVAL_MS = 15 * 60 * 1000L;

    /** 重置计数器 */
    public static void reset() {
        Arrays.fill(counts, 0);
    }

    /** 检查是否有非零计数 */
    public static boolean hasNonZeroCount() {
        if (counts == null) return false;
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) return true;
        }
        return false;
    }
}

/*
 * Turns a distance in meters into display text: nothing, meters, or kilometers with one decimal.
 */
package app.format;

import android.annotation.SuppressLint;

/**
 * 距离格式化（不超过25米不展示，小于1000米按"米"展示，其余按"公里"展示）
 */

public class DistanceFormat {
    public static final int MIN_METERS = 25;

    @SuppressLint("DefaultLocale")
    public static String formatDistance(int distanceMeter) {
        // Any value up to 25, including zero or negatives, yields an empty string.
        if (distanceMeter <= MIN_METERS) {
            return "";
        }

        String distance;
        if (distanceMeter < 1000) {
            // 小于1000米按米展示
            distance = distanceMeter + "米";
            return distance;
        }

        // 大于等于1000米按公里展示，保留一位小数，末尾为".0"时去掉
        String distanceKmFormatStr = String.format("%.1f", distanceMeter / 1000D);
        // For example 2500 gives "2.5" and stays, while 3000 gives "3.0", trimmed to "3公里".
        if (distanceKmFormatStr.endsWith(".0")) {
            // 入参为1010米时，%.1f会返回1.0
            distanceKmFormatStr = distanceKmFormatStr.substring(0, distanceKmFormatStr.length() - 2);
        }
        distance = distanceKmFormatStr + "公里";
        return distance;
    }
}

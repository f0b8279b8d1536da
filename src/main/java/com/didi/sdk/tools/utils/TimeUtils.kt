/*
 * Static helpers that turn epoch timestamps into text or calendar fields, using SimpleDateFormat
 * and Calendar in the device's default zone, except isSameDay, which uses a fixed GMT+08:00
 * offset. The pattern constants are meant as the format argument to formatTime or formatNow.
 * formatNow reads the clock through currentTimestamp and then formats that value. Nothing is
 * shared between calls beyond constants: each call builds its own Calendar or formatter.
 */
package com.didi.sdk.tools.utils

import device.DeviceInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeUtils {

    companion object {

        /**
         * yyyy年MM月dd日
         */
        const val chineseYmd = "yyyy年MM月dd日"

        /**
         * yyyy-MM-dd
         */
        const val ymd = "yyyy-MM-dd"

        /**
         * yyyy-MM-dd HH:mm:ss
         */
        const val ymdHms = "yyyy-MM-dd HH:mm:ss"

        /**
         * yyyy-MM-dd HH:mm:ss.SSS
         */
        const val ymdHmsMillis = "yyyy-MM-dd HH:mm:ss.SSS"

        /**
         * MM月dd日
         */
        const val chineseMd = "MM月dd日"

        /**
         * MM月dd日 HH:mm
         */
        const val chineseMdHm = "MM月dd日 HH:mm"

        /**
         * HH:mm
         */
        const val hm = "HH:mm"

        /**
         * mm分ss秒
         */
        const val msChinese = "mm分ss秒"

        /**
         * MM/dd HH:mm
         */
        const val slashMdHm = "MM/dd HH:mm"

        /**
         * MM-dd HH:mm
         */
        const val mdHm = "MM-dd HH:mm"

        /**
         * MM-dd HH:mm:ss
         */
        const val mdHms = "MM-dd HH:mm:ss"

        private const val numericMillisecond = 1000
        // 大于该值的时间戳视为毫秒，小于则视为秒
        private const val timeThreshold = 100000000000.0

        /**
         * 获取当前手机系统时间
         * @return 系统时间 字符形式
         */
        @JvmStatic
        fun getCurrentTimeText(): String? = "${DeviceInfo.currentTime()}"

        /**
         * 时间隔
         * 多与计时器结合使用
         * @param ms 毫秒数
         * @return 时间间隔 格式:'00:00'
         */
        @JvmStatic
        fun formatElapsed(ms: Long) : String {
            // Example: 3725000 ms is 3725 s, so seconds is 5 and minutes is 62 % 60 = 2, giving
            // "02:05". Hours are dropped, so the text wraps back to "00:00" every hour.
            val seconds = ms/numericMillisecond % 60
            val minutes = (ms / numericMillisecond / 60) % 60
            val time = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds)
            return time
        }

        /**
         * 获取当前系统的秒数
         * @return unix时间戳 秒
         */
        @JvmStatic
        fun currentTimeSeconds(): Long {
            var seconds = System.currentTimeMillis()
            // The clock is compared against the threshold as a double. A millisecond value above
            // it is divided down to whole seconds, and the remainder is truncated.
            if (seconds > timeThreshold) seconds /= numericMillisecond
            return seconds
        }

        @JvmStatic
        fun getDateParts(time: Long): IntArray? {
            // The array holds, in order, the day of month, the hour (0–23) and the minute in the
            // default zone. It is never null, despite the nullable return type.
            val parts = IntArray(3)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            parts[0] = calendar[Calendar.DAY_OF_MONTH] // 日
            parts[1] = calendar[Calendar.HOUR_OF_DAY] // 小时
            parts[2] = calendar[Calendar.MINUTE] // 分钟
            return parts
        }

        @JvmStatic
        fun isSameDay(millisec1: Long, millisec2: Long): Boolean {
            val cal1 = Calendar.getInstance()
            // Days break at midnight UTC+8 whatever the device zone is. For example, 15:59 UTC and
            // 16:00 UTC on one date count as different days.
            cal1.timeZone = TimeZone.getTimeZone("GMT+08:00")
            cal1.timeInMillis = millisec1

            val cal2 = Calendar.getInstance()
            cal2.timeZone = TimeZone.getTimeZone("GMT+08:00")
            cal2.timeInMillis = millisec2

            // YEAR is compared too, because DAY_OF_YEAR repeats every year.
            return (cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
                    && cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR])
        }

        @JvmStatic
        fun currentTimestamp(): Long {
            var seconds = System.currentTimeMillis()
            // Only a value below the threshold, read as seconds, is scaled up to milliseconds.
            if (seconds < timeThreshold) seconds *= 1000
            return seconds
        }

        @JvmStatic
        fun formatNow(format: String?): String? {
            return formatTime(currentTimestamp(), format)
        }

        @JvmStatic
        fun formatTime(ms: Long, format: String?): String? {
            // When TextUtil.isEmpty accepts the pattern, an empty string is returned and no
            // formatter is built.
            if (TextUtil.isEmpty(format)) {
                return ""
            }
            // A new formatter is made per call with the default locale and zone. An invalid
            // pattern makes the constructor throw IllegalArgumentException.
            val sdf = SimpleDateFormat(format!!)
            return sdf.format(Date(ms))
        }
    }

}

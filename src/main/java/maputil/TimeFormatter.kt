/*
 * Turns a second count into a localized minutes-and-seconds string using a string format resource.
 */
package maputil

import com.didi.sdk.foundation.map.R
import com.didi.sdk.business.api.AppProvider
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

/**
 * 时间格式化工具类
 */
object TimeFormatter {
    /**
     * 根据秒数 timeUnitSecond 得到时间
     */
    @JvmStatic
    fun formatDuration(timeUnitSecond: Long): String {
        var timeUnitSecond = timeUnitSecond
        // Negative input is clamped to zero before splitting.
        timeUnitSecond =
            if (timeUnitSecond >= 0) timeUnitSecond else 0
        val minute = TimeUnit.SECONDS.toMinutes(timeUnitSecond)
        // Seconds left after whole minutes: 125 gives minute 2, second 5; minutes are not capped,
        // so 3700 gives 61 and 40.
        val second = timeUnitSecond - TimeUnit.MINUTES.toSeconds(minute)
        return String.format(
            AppProvider.getInstance().appContext.getString(R.string.common_txt_minute_second),
            minute, second
        )
    }
}

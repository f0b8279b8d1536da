/*
 * Labels a moment as the current thread's name, then "@", then milliseconds since boot from
 * SystemClock, for example main@52001.
 */
package ab

import android.os.SystemClock

/**
 * Marks points of the page's performance work: the current trace names the thread and the uptime.
 */
object PerformanceTracker {

    @JvmStatic
    fun currentTrace(): String = "${Thread.currentThread().name}@${SystemClock.uptimeMillis()}"
}

/*
 * Polls memory use on a repeating countdown and sends each reading to the tracker while a remote
 * toggle is enabled. startTimer always cancels any earlier timer first, then reads the toggle and
 * the interval in seconds (default 60). Its countdown's onFinish reports and then restarts the
 * same countdown, so polling repeats until cancelTimer is called. mTimer is the only state shared
 * between starting and cancelling.
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.AppProvider
import com.didi.sdk.business.api.ToggleManager
import com.didi.sdk.business.api.Tracker
import com.didi.sdk.tools.utils.CountDownTimer
import java.util.HashMap

object MemoryDetectManager {

    private var mTimer: CountDownTimer? = null

    private val mApolloToggle by lazy {
        ToggleManager.instance().get("hhdriver_memory_detect_toggle")
    }

    /**
     * Read once by lazy, so a later change to the toggle's value is not seen during this process.
     */
    private val mIntervalTime: Int by lazy {
        mApolloToggle.getInt("polling_interval_time", 60)
    }

    @JvmStatic
    fun cancelTimer() {
        mTimer?.cancel()
        mTimer = null
    }

    @JvmStatic
    fun startTimer() {
        // Cancelling first means repeated calls never leave two timers reporting at once.
        MemoryDetectManager.cancelTimer()

        val toggle = MemoryDetectManager.mApolloToggle
        if (!toggle.isEnabled() || MemoryDetectManager.mIntervalTime <= 0) {
            return
        }

        // An interval of 60 becomes 60000 ms; the one-second ticks do nothing.
        MemoryDetectManager.mTimer = object : CountDownTimer(MemoryDetectManager.mIntervalTime * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // Report, then restart the countdown so memory keeps being polled
                MemoryDetectManager.reportMemory()
                start()
            }
        }
        MemoryDetectManager.mTimer?.start()
    }

    private fun reportMemory() {
        val map = HashMap<String, Any?>()
        map["consume_mem"] = com.peltelin.driver.util.MemoryInfo.consumeMemory() / 1024.0
        map["avail_mem"] = com.peltelin.driver.util.MemoryInfo.availMemory() / 1048576.0
        map["total_mem"] = com.peltelin.driver.util.MemoryInfo.totalMemory() / 1048576.0
        val topActivity = AppProvider.instance().getCurrentActivity()
        // Null when no current activity is available.
        map["current_page_name"] = topActivity?.javaClass?.canonicalName
        Tracker.instance().track("tech_hh_app_memory_state_bt", map)
    }
}

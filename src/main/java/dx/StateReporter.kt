/*
 * Keeps every reported state in a list guarded by its own lock, behind one shared reporter
 * (StateReporter.reporter from Java), and echoes each state to logcat at info level.
 */
package dx

import android.util.Log

/**
 * Reports the APM's states: each report is printed and kept, latest last.
 */
class StateReporter private constructor() {

    private val reports = mutableListOf<Map<String, Any?>>()

    fun report(state: Map<String, Any?>) {
        // A copy is stored, so later changes to the caller's map never alter a kept report.
        synchronized(reports) { reports.add(HashMap(state)) }
        Log.i("StateReporter", state.toString())
    }

    fun getReports(): List<Map<String, Any?>> = synchronized(reports) { ArrayList(reports) }

    companion object {
        @JvmField
        val reporter = StateReporter()
    }
}

/*
 * Forwards logs to the event tracker. Each entry of a regular log becomes one parameter of an
 * "apollo_log" event. An error log's single key/value pair becomes an "apollo_error" event.
 */
package soldaria

import com.didi.sdk.business.api.EventTracker
import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.apollo.sdk.log.ApolloLog

class ApolloLogBridge {
    companion object {
        @JvmStatic
        fun log(log: ApolloLog) {
            val params: HashMap<String, Any> = HashMap<String, Any>()
            val entries = log.getEntrySet()
            // A null or empty entry set still tracks the event, just with no parameters.
            if (entries != null && !entries.isEmpty()) {
                for ((key, value) in entries) {
                    params.put(key, value)
                }
            }
            EventTracker.getInstance().trackEvent("apollo_log", "", params)
        }

        @JvmStatic
        fun logError(log: ApolloErrorLog) {
            val key: String? = log.getKey(); val `val`: Any? = log.getValue()
            // An error log with a missing key or value is dropped, and nothing is tracked.
            if (key != null && `val` != null) {
                val params: HashMap<String, Any> = HashMap<String, Any>()
                params.put(key, `val`)
                EventTracker.getInstance().trackEvent("apollo_error", "", params)
            }
        }
    }
}

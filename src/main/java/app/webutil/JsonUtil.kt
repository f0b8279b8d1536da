/*
 * Static JSON helpers: null-propagating serialization, and copying an object's keys into a new
 * JSONObject plus one extra entry.
 */
package app.webutil

import kotlin.jvm.JvmStatic
import org.json.JSONObject

class JsonUtil {
    companion object {
        @JvmStatic
        fun toJsonString(json: JSONObject?): String? {
            return json?.toString()
        }

        /**
         * 复制 [src] 的所有键并附加 [extras]，出错时返回 null
         */
        @JvmStatic
        fun withExtra(src: JSONObject?, extras: Pair<String, Any?>): JSONObject? {
            // Any exception thrown while building, such as from put, becomes null.
            return runCatching {
                JSONObject().apply {
                    src?.keys()?.forEach { key ->
                        put(key, src.opt(key))
                    }
                    // The extra entry is put after the copy, so a key already in src is
                    // overwritten by extras.
                    put(extras.first, extras.second)
                }
            }.getOrNull()
        }
    }

}

/*
 * Implements Logger by forwarding each message to AppLog under one tag, which is a fixed prefix
 * plus the caller's tag. The placeholder variants fill "{}" markers and log at warn level. The
 * exception variants append the exception's string form.
 */
package app.logging2

import java.util.Date
import kotlin.jvm.JvmStatic
import app.util2.AppLog

class CacheLogger(tag: String) : Logger {
    companion object Factory {
        @JvmStatic
        fun create(tag: String): CacheLogger {
            return CacheLogger(tag)
        }
    }

    /**
     * Built once at construction and used as the tag for every call.
     */
    private var tagPrefix: String = "视频缓存-$tag"

    override fun debug(msg: String) {
        AppLog.debug(tagPrefix, msg)
    }

    override fun error(msg: String) {
        AppLog.error(tagPrefix, msg)
    }

    override fun info(msg: String) {
        AppLog.info(tagPrefix, msg)
    }

    override fun logFormatted(msg: String, add: String) {
        // Replaces every "{}" with add, so "a {} b {}" with "x" becomes "a x b x".
        AppLog.warn(tagPrefix, msg.replace("{}", add))
    }

    // The first placeholder takes the date, the second the path.
    override fun logDated(msg: String, date: Date, path: String) {
        // With only one placeholder, path is left out; with none, msg is logged unchanged.
        AppLog.warn(tagPrefix, msg.replaceFirst("{}", date.toString()).replaceFirst("{}", path))
    }

    override fun warn(msg: String) {
        AppLog.warn(tagPrefix, msg)
    }

    override fun warnWithException(msg: String, e: Exception) {
        // Appends the exception's toString().
        AppLog.warn(tagPrefix, "$msg Exception:$e")
    }

    override fun errorWithException(msg: String, e: Exception) {
        AppLog.error(tagPrefix, "$msg Exception:$e")
    }

    override fun errorWithThrowable(msg: String, e: Throwable) {
        AppLog.error(tagPrefix, "$msg Throwable:$e")
    }
}

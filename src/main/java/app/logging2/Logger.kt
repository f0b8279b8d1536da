/*
 * Declares what an implementation must supply: plain messages at four levels, messages with an
 * exception or throwable attached, and two calls that carry an extra string, or a date and a path.
 */
package app.logging2

import java.util.Date

/**
 * Leveled logger of the video cache; "{}" in a message marks a place for a value.
 */
interface Logger {
    fun debug(msg: String)
    fun error(msg: String)
    fun info(msg: String)
    fun logFormatted(msg: String, add: String)
    fun logDated(msg: String, date: Date, path: String)
    fun warn(msg: String)
    fun warnWithException(msg: String, e: Exception)
    fun errorWithException(msg: String, e: Exception)
    fun errorWithThrowable(msg: String, e: Throwable)
}

package com.didi.sdk.tools.utils

import java.io.Closeable

/**
 * Closes 'this' quietly and returns it.
 */
fun Closeable?.closeQuietly(): Closeable? {
    try {
        // A null receiver is skipped. Any Throwable from close, including Errors, is swallowed.
        this?.close()
    } catch (ignore: Throwable) {
    }
    return this
}

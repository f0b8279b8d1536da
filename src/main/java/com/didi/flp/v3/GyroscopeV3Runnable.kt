/*
 * Does the same as GyroscopeRunnable: run passes the sample unchanged to JniUtils.updateGyroscope.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

internal class GyroscopeV3Runnable(
    private val values: FloatArray?,
    private val timestamp: Long,
    private val extra: Long
) : Runnable {
    override fun run() {
        JniUtils.updateGyroscope(values, timestamp, extra)
    }
}

/*
 * Holds one acceleration sample and passes it unchanged to JniUtils.updateAcceleration when run.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

internal class AccelerationRunnable(
    private val values: FloatArray?,
    private val timestamp: Long,
    private val extra: Long
) : Runnable {
    override fun run() {
        JniUtils.updateAcceleration(values, timestamp, extra)
    }
}

/*
 * Forwards a GNSS measurement string to JniUtils, and does nothing when the string is null.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

internal class GnssMeasurementsRunnable(private val eventArgs: String?) : Runnable {
    override fun run() {
        eventArgs?.also {
            JniUtils.setGNSSMeasurements(it)
        }
    }

}

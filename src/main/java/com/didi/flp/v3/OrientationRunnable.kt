/*
 * Holds one orientation reading and passes x, y, z and timestamp to JniUtils.updateOrientation
 * when run.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

internal class OrientationRunnable(
    private val x: Float,
    private val y: Float,
    private val z: Float,
    private val timestamp: Long
) : Runnable {
    override fun run() {
        JniUtils.updateOrientation(x, y, z, timestamp)
    }
}

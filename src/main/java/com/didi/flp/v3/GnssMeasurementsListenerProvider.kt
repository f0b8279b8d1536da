/*
 * A function object whose every call builds a new GnssMeasurementsListener.
 */
package com.didi.flp.v3

internal object GnssMeasurementsListenerProvider : () -> GnssMeasurementsListener {
    override fun invoke(): GnssMeasurementsListener {
        return GnssMeasurementsListener()
    }
}

/*
 * Wraps each GNSS measurement callback in a runnable and hands it to the VDR dispatcher.
 */
package com.didi.flp.v3

import sensor.GnssMeasurementsCallback

class GnssMeasurementsListener : GnssMeasurementsCallback {
    override fun onMeasurements(eventArgs: String?) {
        vdrThreadDispatcher().dispatch(GnssMeasurementsRunnable(eventArgs))
    }
}

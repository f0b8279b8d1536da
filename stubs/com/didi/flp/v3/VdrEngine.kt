// Stands in for the VDR engine's own parts of the FLP SDK (com.didi.flp.v3) that the tree's files
// use: the VDR thread, the tasks that feed the engine (JniUtils) on it, the sensor listeners and
// the last ephemeris file.
package com.didi.flp.v3

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.location.Location
import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher
import sensor.VDRSensorManager

/** The VDR engine's own thread. */
fun vdrThreadDispatcher(): IThreadDispatcher =
    DLocationThreadDispatcherManager.getOrCreateDispatcher<DLocationThreadDispatcher>("VDR")

object Utils {
    /** The ephemeris file last downloaded whole; empty until one is. */
    @JvmField
    var sLastSuccessEphemerisFilePath = ""
}

internal class WifiLocationRunnable(private val location: DidiWifiLocation) : Runnable {
    override fun run() = JniUtils.updateWifiLocation(location)
}

internal class RouteIdRunnable(private val allRouteId: LongArray?, private val currentRouteId: Long) : Runnable {
    override fun run() = JniUtils.updateRouteId(allRouteId, currentRouteId)
}

internal class OrderStartRunnable(private val flag: Int, private val orderId: String) : Runnable {
    override fun run() = JniUtils.updateOrderStart(flag, orderId)
}

internal class LocationRunnable(private val location: Location) : Runnable {
    override fun run() = JniUtils.updateLocation(location)
}

internal class DataRunnable(private val data: ByteArray) : Runnable {
    override fun run() = JniUtils.updateRawData(data)
}

internal class FlagRunnable(private val flag: Int) : Runnable {
    override fun run() = JniUtils.updateSensorFlag(flag)
}

internal class ResetRunnable : Runnable {
    override fun run() = JniUtils.reset()
}

internal class StageRunnable(private val stage: Int) : Runnable {
    override fun run() = JniUtils.updateOrderStage(stage)
}

/** Feeds accelerometer and gyroscope samples to the engine on the VDR thread. */
open class VDRSensorListener : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        val task = when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> AccelerationRunnable(event.values.clone(), event.timestamp, System.currentTimeMillis())
            Sensor.TYPE_GYROSCOPE -> GyroscopeRunnable(event.values.clone(), event.timestamp, System.currentTimeMillis())
            else -> return
        }
        vdrThreadDispatcher().dispatch(task)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}

/** Feeds gyroscope and orientation samples to the engine on the VDR thread. */
open class VDRSensorListenerV3 : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        val v = event.values
        val task = when (event.sensor.type) {
            Sensor.TYPE_GYROSCOPE -> GyroscopeV3Runnable(v.clone(), event.timestamp, System.currentTimeMillis())
            Sensor.TYPE_ORIENTATION -> OrientationRunnable(v[0], v[1], v[2], event.timestamp)
            else -> return
        }
        vdrThreadDispatcher().dispatch(task)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}

internal object VDRSensorListenerProvider : () -> VDRSensorListener {
    override fun invoke() = VDRSensorListener()
}

internal object VDRSensorListenerV3Provider : () -> VDRSensorListenerV3 {
    override fun invoke() = VDRSensorListenerV3()
}

/** Registers the V3 listeners for the gyroscope and orientation sensors. */
class VDRSensorManagerV3 private constructor() {
    private val manager = VDRSensorManager(intArrayOf(Sensor.TYPE_GYROSCOPE, Sensor.TYPE_ORIENTATION))

    fun registerListener(listener: VDRSensorListenerV3) = manager.registerListener(listener)

    fun unregisterListener(listener: VDRSensorListenerV3) = manager.unregisterListener(listener)

    companion object {
        private val INSTANCE = VDRSensorManagerV3()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}

// Stands in for the VDR engine's native interface (com.didi.flp.v3.jni): the native library can't
// run on this host, so this keeps what it is fed (settings, sensor samples, order and route state)
// and, while started, passes each fix it is given on to the native listener as the fused fix.
package com.didi.flp.v3.jni

import android.location.Location
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation

object JniUtils {

    @Volatile
    var running = false
        private set
    var debug = false
        private set
    var ephFilePath = ""
        private set
    var lastAcceleration: FloatArray? = null
        private set
    var lastGyroscope: FloatArray? = null
        private set
    var lastOrientation: FloatArray? = null
        private set
    var gnssMeasurements: String? = null
        private set
    var routeIds: LongArray? = null
        private set
    var currentRouteId = -1L
        private set
    var orderId = ""
        private set
    var orderStage = 0
        private set
    var sensorFlag = 0
        private set

    fun initWrapper(mode: Int, offline: Boolean, debug: Boolean, useGnss: Boolean, fusionVersion: Int, is84: Boolean) {
        this.debug = debug
    }

    fun startVDR() {
        running = true
    }

    fun stopVDR() {
        running = false
    }

    fun setEphFilePath(path: String) {
        ephFilePath = path
    }

    fun updateAcceleration(values: FloatArray?, timestamp: Long, extra: Long) {
        lastAcceleration = values
    }

    fun updateGyroscope(values: FloatArray?, timestamp: Long, extra: Long) {
        lastGyroscope = values
    }

    fun updateOrientation(x: Float, y: Float, z: Float, timestamp: Long) {
        lastOrientation = floatArrayOf(x, y, z)
    }

    fun setGNSSMeasurements(measurements: String) {
        gnssMeasurements = measurements
    }

    fun updateLocation(location: Location) {
        if (running) NativeUtils.onFuseLocChanged(DLocation.from(location, "vdr"))
    }

    fun updateWifiLocation(wifiLocation: DidiWifiLocation) {
        if (running) {
            NativeUtils.onFuseLocChanged(DLocation(wifiLocation.latitude, wifiLocation.longitude,
                wifiLocation.accuracy, 0f, 0f, wifiLocation.time, "didi_wifi"))
        }
    }

    fun updateRouteId(allRouteId: LongArray?, currentRouteId: Long) {
        routeIds = allRouteId
        this.currentRouteId = currentRouteId
    }

    fun updateOrderStart(flag: Int, orderId: String) {
        this.orderId = if (flag != 0) orderId else ""
    }

    fun updateRawData(data: ByteArray) {
    }

    fun updateSensorFlag(flag: Int) {
        sensorFlag = flag
    }

    fun updateOrderStage(stage: Int) {
        orderStage = stage
    }

    fun reset() {
        lastAcceleration = null
        lastGyroscope = null
        lastOrientation = null
        gnssMeasurements = null
    }
}

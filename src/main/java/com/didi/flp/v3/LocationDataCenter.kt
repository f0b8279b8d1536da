/*
 * Acts as the single entry point that wraps location, raw, route, order, flag and reset events in
 * Runnables and queues them on the VDR dispatcher. Raw bytes and route IDs are also pushed to
 * GnssDataManager directly on the caller's thread. Each of these two calls sends an empty array
 * for the input it lacks. Three listeners are built lazily, once each, so every register and
 * unregister call passes the same instance. Config flags gate wifi locations and GNSS
 * measurements, and locations may be coordinate-converted before they are queued.
 */
package com.didi.flp.v3

import android.location.Location
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.utils.FlpLogUtils
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import coordinate.CoordinateConverter
import sensor.GnssDataManager
import sensor.VDRSensorManager

object LocationDataCenter {

    /**
     * Nothing is built until the mVDRSensorListener getter is first read; from then on, register
     * and unregister share this one instance.
     */
    private val mVDRSensorListenerDelegate = lazy {
        VDRSensorListenerProvider()
    }

    private val mVDRSensorListenerV3Delegate = lazy {
        VDRSensorListenerV3Provider()
    }

    /**
     * The same instance is given to both add and remove on GnssDataManager, through the
     * gnssMeasurementsListener getter.
     */
    private val gnssMeasurementsListenerDelegate = lazy {
        GnssMeasurementsListenerProvider()
    }


    /**
     * runnable for wifi location
     */
    fun reportWifiLocation(didiWifiLocation: DidiWifiLocation) {
        // When the flag is off, the location is logged and dropped, and no runnable is queued.
        if (!ApolloProxy.isOpenWifiLocationNav()) {
            FlpLogUtils.log("[FLP] --> isOpenWifiLocationNav:false")
            return
        }
        vdrThreadDispatcher().dispatch(WifiLocationRunnable(didiWifiLocation))
    }

    /**
     * runnable for route id
     */
    fun pushRouteData(allRouteID: LongArray?, currentRouteID: Long) {
        vdrThreadDispatcher().dispatch(RouteIdRunnable(allRouteID, currentRouteID))
        // Route IDs also go straight to GnssDataManager, paired with an empty byte array for the
        // data argument.
        GnssDataManager.getInstance().updateData(byteArrayOf(), allRouteID, currentRouteID)
    }

    /**
     * @return 是否注册成功
     */
    fun registerVDRSensor(): Boolean {
        // Any Throwable from registerListener, including errors as well as exceptions, is caught
        // and turned into false rather than propagating.
        return try {
            VDRSensorManager.getInstance().registerListener(mVDRSensorListener)
            true
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * runnable for order
     */
    fun reportOrderStart(orderStartFlag: Int, orderId: String) {
        vdrThreadDispatcher().dispatch(
            OrderStartRunnable(
                orderStartFlag,
                orderId
            )
        )
    }

    fun startGnssMeasurements() {
        // Start and stop read the same config flag, and when it is off neither of them touches
        // GnssDataManager.
        if (ApolloProxy.flpConfig().vdrConfig().gnssMeasurementsEnabled) {
            GnssDataManager.getInstance().addGnssMeasurementsListener(gnssMeasurementsListener)
            LogHelper.instance.log("addGnssMeasurementsListener")
        }
    }

    fun stopGnssMeasurements() {
        if (ApolloProxy.flpConfig().vdrConfig().gnssMeasurementsEnabled) {
            GnssDataManager.getInstance().removeGnssMeasurementsListener(gnssMeasurementsListener)
            LogHelper.instance.log("removeGnssMeasurementsListener")
        }
    }

    fun registerVDRSensorListenerV3() {
        // Unlike registerVDRSensor, this call is not wrapped in try, so a failure propagates to
        // the caller.
        VDRSensorManagerV3.getInstance().registerListener(mVDRSensorListenerV3)
    }

    /**
     * @return 是否注销成功
     */
    fun unregisterVDRSensorV3(): Boolean {
        return try {
            VDRSensorManagerV3.getInstance().unregisterListener(mVDRSensorListenerV3)
            true
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * runnable for location
     */
    fun reportLocation(location: Location) {
        // 坐标系处理
        if (!ApolloProxy.flpConfig().vdrConfig().skipCoordinateConvert) {
            // The conversion is done in place: the caller's Location object gets its longitude and
            // latitude overwritten, while altitude is only read.
            val pair: DoubleArray = CoordinateConverter.convert(
                location.longitude,
                location.latitude,
                location.altitude
            )
            location.longitude = pair[0]
            location.latitude = pair[1]
        }
        vdrThreadDispatcher().dispatch(LocationRunnable(location))
    }

    /**
     * runnable for raw
     */
    fun reportRawData(data: ByteArray) {
        vdrThreadDispatcher().dispatch(DataRunnable(data))
        // Raw bytes reach GnssDataManager with an empty route array and -1 as the current route
        // ID.
        GnssDataManager.getInstance().updateData(data, longArrayOf(), -1)
    }

    fun reportSensorFlag(flag: Int) {
        vdrThreadDispatcher().dispatch(FlagRunnable(flag))
    }

    /**
     * runnable for vdr
     */
    fun clearVDRState() {
        vdrThreadDispatcher().dispatch(ResetRunnable())
    }

    /**
     * Reading this getter is what creates the lazy listener on first use.
     */
    private val mVDRSensorListener: VDRSensorListener
        get() = mVDRSensorListenerDelegate.value

    fun unregisterVDRSensor() {
        // This call is not wrapped in try, unlike unregisterVDRSensorV3, so any failure
        // propagates.
        VDRSensorManager.getInstance().unregisterListener(mVDRSensorListener)
    }

    private val mVDRSensorListenerV3: VDRSensorListenerV3
        get() = mVDRSensorListenerV3Delegate.value

    fun reportOrderStage(orderStage: Int) {

        vdrThreadDispatcher().dispatch(StageRunnable(orderStage))
    }

    private val gnssMeasurementsListener: GnssMeasurementsListener
        get() = gnssMeasurementsListenerDelegate.value
}

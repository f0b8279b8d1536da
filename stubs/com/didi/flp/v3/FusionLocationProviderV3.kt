// Stands in for the FLP SDK's V3 fusion provider (com.didi.flp.v3): system, Wi-Fi and raw GNSS
// input goes to the VDR engine through LocationDataCenter; the VDR plugin's fused fixes go to the
// app's listener; Bluetooth fixes are passed on as DefaultFusionProvider does.
package com.didi.flp.v3

import android.content.Context
import android.location.GnssStatus
import android.location.GpsStatus
import android.location.Location
import app.flp.AppLocationListener
import app.flp.FusionLocationProvider
import app.flp.LocationRegistrar
import app.flp.Logger
import com.didi.flp.utils.FlpLogUtils
import com.didi.vdr.entity.GeoPoint
import com.didi.vdr.entity.VDRLinkInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation

class FusionLocationProviderV3(context: Context?) : FusionLocationProvider() {

    @Volatile
    private var listener: AppLocationListener? = null
    private var mode = MODE_VDR
    private var vdrLinkInfo: VDRLinkInfo? = null
    private val plugin = VDRLocationPlugin.getInstance()
    private val fusedListener = DLocationListener { location -> listener?.onDLocation(location) }

    init {
        plugin.setLocationListener(fusedListener)
        plugin.start()
    }

    override fun setLogger(logger: Logger?) {
        FlpLogUtils.logger = logger
    }

    override fun setListener(listener: AppLocationListener?) {
        this.listener = listener
    }

    override fun onLocation(location: Location) {
        // reportLocation converts in place: the caller's fix stays as it was.
        LocationDataCenter.reportLocation(Location(location))
    }

    override fun onGnssStatus(gnssStatus: GnssStatus?, baseTimestamp: Long) {}
    override fun onGpsStatus(gpsStatus: GpsStatus?, baseTimestamp: Long) {}

    override fun onStatusChanged(status: Int) {
        listener?.onStatus(status)
    }

    override fun onEvent(eventType: Int, eventKey: String?, eventData: String?) {}

    override fun setMode(mode: Int) {
        this.mode = mode
    }

    override fun getMode() = mode

    override fun onResume() = plugin.start()

    override fun onPause() = plugin.stop()

    override fun setVdrB(vdrB: String?) {}
    override fun feedTimestamps(timestamps: LongArray?, baseTimestamp: Long) {}

    override fun stop() {
        plugin.removeLocationListener(fusedListener)
        plugin.stop()
    }

    override fun onTimeUpdate(time: Long) {}

    override fun onWifiLocation(wifiLocation: DidiWifiLocation) = LocationDataCenter.reportWifiLocation(wifiLocation)

    override fun onScenario(scenario: Int) = LocationDataCenter.reportOrderStage(scenario)

    override fun onNmeaSentence(timestamp: Long, nmea: String?) {}

    override fun onBtLocation(btLocation: Location) {
        listener?.onLocationChanged(Location(btLocation))
    }

    override fun onGeoPoints(geoPoints: Array<out GeoPoint>?) {}
    override fun setFilterHdopMax(filterHdopMax: Int) {}
    override fun setFusionMaxInterval(fusionMaxInterval: Int) {}

    override fun isFusionActive() = plugin.isRunning.get()

    override fun getVdrLinkInfo() = vdrLinkInfo

    override fun onVdrLinkInfo(vdrLinkInfo: VDRLinkInfo?) {
        this.vdrLinkInfo = vdrLinkInfo
    }

    override fun onVdrStatic() = LocationDataCenter.clearVDRState()

    override fun onRawData(rawData: ByteArray) = LocationDataCenter.reportRawData(rawData)

    @Deprecated("")
    override fun addLocationCallback(locationCallback: LocationRegistrar.LocationCallback?) {}

    override fun updateConfigMap(reset: Boolean, configMap: MutableMap<String, String>?) {}
}

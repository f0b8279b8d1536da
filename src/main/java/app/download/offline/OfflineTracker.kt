package app.download.offline

import android.text.TextUtils
import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.pkg.download.core.DownloadMgr
import track.Track
import trackdata.TrackBuilder

object OfflineTracker {

    /**
     * Builds a Track with the fixed "Offline" category and version; each optional field is set
     * only when its argument is neither null nor empty, so a blank string leaves the builder's
     * default.
     */
    fun createTrack(moduleName: String? = null, moduleVersion: String? = null, resource: String? = null): Track {
        val trackBuilder = TrackBuilder()
        trackBuilder.category = "Offline"
        trackBuilder.version = "1.9.4"
        if (!TextUtils.isEmpty(moduleName)) {
            trackBuilder.moduleName = moduleName
        }
        if (!TextUtils.isEmpty(moduleVersion)) {
            trackBuilder.moduleVersion = moduleVersion
        }
        if (!TextUtils.isEmpty(resource)) {
            trackBuilder.resource = resource
        }
        return Track(trackBuilder)
    }

    fun reportEvent(track: Track, indicator: EngineItem.CommonIndicator) {
        val info = HashMap<String, Any?>()
        // Reads the download manager's environment fresh on every report, under the key "o_xenv".
        info["o_xenv"] = DownloadMgr.Companion.getManager().environment()
        track.report(indicator, info)
    }

    fun buildParams(pkgType: String?): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        if (!TextUtils.isEmpty(pkgType)) {
            // The isEmpty check above rules out null, so this !! cannot throw.
            params["o_pkgtype"] = pkgType!!
        }
        params["o_xenv"] = DownloadMgr.Companion.getManager().environment()
        return params
    }

    /**
     * Sends the same "o_xenv" info as reportEvent, plus the outcome; errorMsg and errorCode
     * default to "" and 0 when omitted.
     */
    fun reportResult(track: Track, indicator: EngineItem.CommonIndicator, success: Boolean, errorMsg: String = "", errorCode: Int = 0) {
        val info = HashMap<String, Any?>()
        info["o_xenv"] = DownloadMgr.Companion.getManager().environment()
        track.reportResult(indicator, success, errorMsg, errorCode, info)
    }
}

/*
 * Resolves a city id by posting the device fingerprint, the current city id and, for registered
 * accounts with a known coordinate, latitude and longitude to the reverse-city endpoint named in
 * the location manager's API config. The response handler picks the city id from the data block or
 * a fallback field and saves the city details through CityIdUtil. It then reports to the location
 * callback and the retry callback. A retry is requested when the session already has cities, the
 * resolved id differs from the session's city and retries remain.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DeviceInfo
import com.didi.sdk.business.api.LocationManager
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.UserSession
import com.didi.sdk.foundation.location.model.NGeoReverseResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.TextUtil

class LocationFlavor {

    /**
     * Receives true when the caller should try again, and false after the city info has been saved
     * normally; it is never called on failure paths.
     */
    interface RetryCallback {
        fun retry(isRetry: Boolean)
    }

    companion object {

        @JvmStatic
        fun updateCityId(
            callback: LocationService.LocationCallback,
            retryCallback: RetryCallback,
            retryCount: Int
        ) {
            // With no API config, the method returns without calling either callback.
            val apiConfig = LocationManager.getInstance().apiConfig ?: return
            val cityIdApi = apiConfig.urls?.reverseCityId
            // A missing URL or path becomes an empty string, and the request is still sent.
            val url = cityIdApi?.url ?: ""
            val path = cityIdApi?.path ?: ""
            val needCounty = cityIdApi?.needCounty ?: false
            val builder = NetParam.Builder()
                .setRequestType(NetRequestType.POST)
                .setUrl(url)
                .setPath(path)
                .addParam("ddfp", DeviceInfo.getInstance().ddfp)
                .addParam("city_id", LocationManager.getInstance().cityId)
            if (UserSession.getInstance().accountStatus.isRegistered) {
                val coordinate = LocationManager.getInstance().latLng
                if (coordinate == null) {
                    AppLogger.getLogger().info("反解城市id，账户已准入 -> 添加经纬度失败")
                } else {
                    AppLogger.getLogger().info("反解城市id，账户已准入 -> 添加经纬度")
                    // The county flag is only sent together with coordinates, so unregistered
                    // accounts or a missing coordinate never request it.
                    if (needCounty) {
                        builder.addParam("is_need_county", 1)
                    }
                    builder.addParam("lat", coordinate.lat)
                    builder.addParam("lng", coordinate.lng)
                }
            } else {
                AppLogger.getLogger().info("反解城市id，账户未准入 -> 不添加经纬度")
            }
            NetRequestManager.getInstance().request(
                builder.build(),
                object : NetRequestCallbackAdapter<NGeoReverseResponse>() {
                    override fun onReceiveResponse(id: String?, response: NGeoReverseResponse?) {
                        if (response != null && response.errno == 0) {
                            // A non-empty data.cityId wins, otherwise cityIdFallback, otherwise
                            // "". For example, data.cityId "" and fallback "7" gives "7".
                            val receivedCityId = if (!TextUtil.isEmpty(response.data?.cityId)) response.data?.cityId
                                ?: "" else response.cityIdFallback ?: ""
                            // An empty id or "0" counts as no city and ends in onFailure.
                            if (!TextUtil.isEmpty(receivedCityId) && receivedCityId != "0") {
                                // For example, with cityCount 2, session city "1", received "5"
                                // and retryCount 1, this calls retry(true). With retryCount 0, the
                                // same response is saved and retry(false) is called.
                                if (UserSession.getInstance().cityCount > 0 && receivedCityId != UserSession.getInstance().cityId && retryCount > 0) {
                                    // Resolved city differs from the session's city: only store it when no
                                    // local city is known yet, and ask the caller to retry.
                                    if (TextUtil.isEmpty(LocationManager.getInstance().cityId)) {
                                        applyCityInfo(response, receivedCityId)
                                    }
                                    retryCallback.retry(true)
                                } else {
                                    applyCityInfo(response, receivedCityId)
                                    retryCallback.retry(false)
                                }
                                // onSuccess fires in both branches, even when a retry was
                                // requested and nothing was saved.
                                callback.onSuccess(receivedCityId)
                            } else {
                                callback.onFailure()
                            }
                        } else {
                            callback.onFailure()
                        }
                    }

                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        callback.onFailure()
                    }
                })
        }

        /**
         * The city name comes from data.cityName unless it is empty, in which case
         * cityNameFallback is used; province, district and county id are passed through unchanged.
         */
        private fun applyCityInfo(response: NGeoReverseResponse, cityId: String) {
            CityIdUtil.getInstance()
                .save(
                    response.requestId,
                    cityId,
                    if (TextUtil.isEmpty(response.data?.cityName)) response.cityNameFallback else response.data?.cityName,
                    response.province,
                    response.district,
                    response.data?.countyId
                )
        }
    }
}

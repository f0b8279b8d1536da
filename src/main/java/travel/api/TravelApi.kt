/*
 * Builds and sends travel-related POST requests. Each method assembles a NetParam from a base URL
 * supplied by ApiUrlProvider, an endpoint path, MAIN thread type and its form fields. It then
 * hands that NetParam to the shared NetRequestManager and returns whatever request returns.
 * Location fields are read from LocationProvider when the request is built, so they reflect the
 * position at call time. The class holds no state of its own.
 */
package travel.api

import com.didi.sdk.business.api.ApiUrlProvider
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.core.sfc.pre.model.SFCBeginTravelResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelDetailResponse
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * 行程接口
 */
class TravelApi {
    /**
     * 查询行程规划
     */
    fun queryRoute(travelId: String?,
                   callback: NetRequestCallback<SFCQueryRouteResponse>?): Any? {
        // Latitude and longitude are read from LocationProvider at this moment and sent with the
        // travel id. A null travelId is passed to addParam as is.
        val netParam = NetParam.Builder()
                .setUrl(ApiUrlProvider.getInstance().getTravelUrl())
                .setPath("dQueryRoute").setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("lat", LocationProvider.getInstance().getLat())
                .addParam("lng", LocationProvider.getInstance().getLng())
                .build()
        // The callback may be null, and the result of request is handed back to the caller
        // unchanged.
        return NetRequestManager.getInstance().request(netParam, callback)
    }

    /**
     * 切换规划
     */
    fun changeRoute(travelId: String?, oid: String?,
                    chType: String?, callback: NetRequestCallback<SFCChangeRouteResponse>?): Any? {
        // Unlike queryRoute, no location is sent. The route is chosen only by oid and ch_type,
        // both taken unchanged from the arguments.
        val netParam = NetParam.Builder()
                .setUrl(ApiUrlProvider.getInstance().getTravelUrl())
                .setPath("dChangeRoutePlanning")
                .setRequestType(NetRequestType.POST).setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .addParam("ch_type", chType)
                .build()
        return NetRequestManager.getInstance().request(netParam, callback)
    }

    /**
     * 启动行程
     */
    fun beginTravel(travelId: String?, confirmTravelFlag: Int,
                    callback: NetRequestCallback<SFCBeginTravelResponse>?): Any? {
        // mic_status is 1 when AudioRecordService reports the microphone on and 0 otherwise, so a
        // muted microphone sends mic_status=0. confirmTravelFlag goes unchanged into
        // confirm_travel, alongside the current position and city id.
        val netParam = NetParam.Builder()
                .setUrl(ApiUrlProvider.getInstance().getTravelUrl()).setPath("dBeginTravel")
                .setRequestType(NetRequestType.POST).setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("mic_status", if (AudioRecordService.getInstance().isMicOn()) 1 else 0)
                .addParam("confirm_travel", confirmTravelFlag)
                .addParam("lat", LocationProvider.getInstance().getLat())
                .addParam("lng", LocationProvider.getInstance().getLng())
                .addParam("city_id", LocationProvider.getInstance().getCityId())
                .build()
        return NetRequestManager.getInstance().request(netParam, callback)
    }

    /**
     * 获取Invite详情
     */
    fun getInviteDetail(travelId: String?, oid: String?,
                        orderToken: String?, callback: NetRequestCallback<SFCTravelDetailResponse>?): Any? {
        // Uses the inviteUrl base instead of the travel URL and sends orderToken under the
        // recall_ticket key, plus the current position and city id.
        val netParam = NetParam.Builder()
                .setUrl(ApiUrlProvider.getInstance().inviteUrl)
                .setPath("dInviteDetail").setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .addParam("recall_ticket", orderToken)
                .addParam("lat", LocationProvider.getInstance().getLat())
                .addParam("lng", LocationProvider.getInstance().getLng())
                .addParam("city_id", LocationProvider.getInstance().getCityId())
                .build()
        // This shares SFCTravelDetailResponse with getTravelDetail, so one callback type can
        // handle both invite and travel details.
        return NetRequestManager.getInstance().request(netParam, callback)
    }

    /**
     * 获取行程详情
     */
    fun getTravelDetail(travelId: String?, oid: String?,
                        callback: NetRequestCallback<SFCTravelDetailResponse>?): Any? {
        // Only travel_id and oid identify the trip here, and no location or device state is
        // attached.
        val netParam = NetParam.Builder()
                .setUrl(ApiUrlProvider.getInstance().getTravelUrl())
                .setPath("dGetTravelDetail")
                .setRequestType(NetRequestType.POST).setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .build()
        return NetRequestManager.getInstance().request(netParam, callback)
    }
}

/*
 * Declares the asynchronous POI RPC operations on top of PoiBaseService. Each method takes a
 * request parameter object, sometimes with an extra POI, base info, order id or flag. It returns
 * nothing and hands its result to the callback passed as the last argument. The callback's type
 * argument names the response model. Every method uses callback.NetworkCallback except
 * reverseGeoTop, which takes RpcService.Callback. Four methods carry a @Path annotation naming
 * their endpoint path; the rest declare none here.
 */
package poi.rpc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PickupAdditionInfo;
import com.sdk.poibase.PickupAdditionParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.GuessDestSwitchInfo;
import com.sdk.poibase.homecompany.param.GuessDestSwitchParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.collection.AddCollection;
import com.sdk.poibase.model.commute.CommuteParam;
import com.sdk.poibase.model.commute.CommuteResult;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.endInfor.DestinationPointParam;
import com.sdk.poibase.model.guideinfo.PoiGuideInfo;
import com.sdk.poibase.model.parkline.ParkLineInfo;
import com.sdk.poibase.model.parkline.ParkLineParam;
import com.sdk.poibase.model.poi.PoiInfoParam;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.model.poi.StartInfoParam;
import com.sdk.poibase.model.poi.StartModifyParam;
import com.sdk.poibase.model.recoperation.RpcRecOperation;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;
import com.sdk.poibase.model.reversegeotop.ReverseParam;
import com.sdk.poibase.model.scene.SceneDataInfo;
import com.sdk.poibase.model.scene.SceneInfoParam;
import com.sdk.poibase.model.station.AirportList;
import com.sdk.poibase.model.station.AirportParam;

import geo.ReverseGeoInfo;
import guide.PoiGuideRequest;
import rpcbase.PoiBaseService;

public interface PoiRpcService extends PoiBaseService {
    /**
     * Takes a PoiGuideRequest from the guide package and answers with PoiGuideInfo.
     */
    void getPoiGuideInfo(PoiGuideRequest guideRequest, callback.NetworkCallback<PoiGuideInfo> resultCallback);

    @Path("/poiservice/reversegeo")
    void reverseGeocode(ReverseGeoParam reverseGeoParam, callback.NetworkCallback<ReverseGeoResult> resultCallback);

    /**
     * Takes the framework's RpcService.Callback, so a RpcResultCallback subclass can be passed
     * here to receive the ReverseGeoInfo.
     */
    void reverseGeoTop(ReverseParam reverseParam, RpcService.Callback<ReverseGeoInfo> resultCallback);

    /**
     * Starts a group of station queries that all answer with ReverseStationsInfo, each from a
     * different parameter type.
     */
    void queryStartReverseStations(StartInfoParam startInfoParam, callback.NetworkCallback<ReverseStationsInfo> resultCallback);

    void queryPoiStations(PoiInfoParam poiInfoParam, callback.NetworkCallback<ReverseStationsInfo> resultCallback);

    void modifyStart(StartModifyParam startModifyParam, callback.NetworkCallback<HttpResultBase> resultCallback);

    void queryParkLine(ParkLineParam parkLineParam, callback.NetworkCallback<ParkLineInfo> resultCallback);

    void querySceneData(SceneInfoParam poiInfoParam, callback.NetworkCallback<SceneDataInfo> resultCallback);

    /**
     * Same PoiInfoParam and result as queryPoiStations, with an extra orderId string.
     */
    void queryPoiStationsById(PoiInfoParam poiInfoParam, String orderId, callback.NetworkCallback<ReverseStationsInfo> resultCallback);

    /**
     * confirmPoiSelect and submitPoiSelect share one signature, a PoiSelectParam plus
     * RpcPoiBaseInfo, and both answer with a plain HttpResultBase.
     */
    void confirmPoiSelect(PoiSelectParam poiSelectParam, RpcPoiBaseInfo params, callback.NetworkCallback<HttpResultBase> resultCallback);

    void submitPoiSelect(PoiSelectParam poiSelectParam, RpcPoiBaseInfo params, callback.NetworkCallback<HttpResultBase> resultCallback);

    void queryDestinationPoint(DestinationPointParam destinationPointParam, callback.NetworkCallback<DestinationPointInfo> resultCallback);

    void queryRecOperation(PoiSelectParam poiSelectParam, callback.NetworkCallback<RpcRecOperation> resultCallback);

    /**
     * The recsug queries that follow return RpcRecSug and differ only in input: an AddressParam, a
     * PoiSelectParam, or either of these with an RpcPoi.
     */
    void queryRecSugAddress(AddressParam addressParam, callback.NetworkCallback<RpcRecSug> resultCallback);

    /**
     * Of the recsug variants, only this one declares its path here.
     */
    @Path("/poiservice/recsug")
    void queryRecSugFirst(PoiSelectParam paramAddress, callback.NetworkCallback<RpcRecSug> resultCallback);

    void queryRecSugBubble(PoiSelectParam poiSelectParam, callback.NetworkCallback<RpcRecSug> resultCallback);

    void queryRecSug(AddressParam addressParam, callback.NetworkCallback<RpcRecSug> resultCallback);

    void queryRecSugWithPoi(AddressParam addressParam, RpcPoi rpcPoi, callback.NetworkCallback<RpcRecSug> resultCallback);

    void queryRecOperationAddress(AddressParam addressParam, callback.NetworkCallback<RpcRecOperation> resultCallback);

    void queryRecSugInternal(PoiSelectParam poiSelectParam, callback.NetworkCallback<RpcRecSug> resultCallback);

    void queryRecSugSelect(PoiSelectParam poiSelectParam, callback.NetworkCallback<RpcRecSug> resultCallback);

    void queryRecSugResponse(PoiSelectParam poiSelectParam, RpcPoi rpcPoi, callback.NetworkCallback<RpcRecSug> resultCallback);

    void queryPoiCollection(PoiSelectParam poiSelectParam, RpcPoi rpcPoi, callback.NetworkCallback<AddCollection> resultCallback);

    /**
     * The boolean isSelect travels beside the PoiSelectParam, and the reply is a bare
     * HttpResultBase.
     */
    void checkPoiSelect(PoiSelectParam poiSelectParam, boolean isSelect, callback.NetworkCallback<HttpResultBase> resultCallback);

    void updateAddressLat(AddressParam addressParam, RpcPoiBaseInfo params, callback.NetworkCallback<HttpResultBase> resultCallback);

    @Path("/poiservice/commute/query")
    void queryCommute(@NonNull CommuteParam commuteParam, @Nullable callback.NetworkCallback<CommuteResult> resultCallback);

    /**
     * Same parameter contract as queryCommute, under its own path.
     */
    @Path("/poiservice/commute/update")
    void updateCommute(@NonNull CommuteParam commuteParam, @Nullable callback.NetworkCallback<CommuteResult> resultCallback);

    /**
     * From here to submitPoiAdjustEnd, each method sends an AddressParam or PoiSelectParam with an
     * RpcPoi or RpcPoiBaseInfo and reports only an HttpResultBase.
     */
    void submitAddressInfo(AddressParam paramAddress,RpcPoi destLocation, callback.NetworkCallback<HttpResultBase> resultCallback);

    void addProductAddress(AddressParam paramAddress, RpcPoi destLocation, callback.NetworkCallback<HttpResultBase> resultCallback);

    void submitAddressPoi(AddressParam paramAddress, RpcPoi destLocation, callback.NetworkCallback<HttpResultBase> resultCallback);

    void submitHotAddress(AddressParam paramAddress,RpcPoiBaseInfo destLocation, callback.NetworkCallback<HttpResultBase> resultCallback);

    void submitPoiDetail(PoiSelectParam paramTerminal, RpcPoi destLocation, callback.NetworkCallback<HttpResultBase> resultCallback);

    void submitPoiAdjustCount(PoiSelectParam paramTerminal, RpcPoi destLocation, callback.NetworkCallback<HttpResultBase> resultCallback);

    void submitPoiAdjustEnd(PoiSelectParam paramTerminal, RpcPoi destLocation, callback.NetworkCallback<HttpResultBase> resultCallback);

    /**
     * This and the last three methods each pair one parameter type with its own result model.
     */
    void queryAirportList(AirportParam param, callback.NetworkCallback<AirportList> resultCallback);

    void queryRecSugPeed(AddressParam param, callback.NetworkCallback<RpcRecSug> resultCallback);

    void getPickupAddition(PickupAdditionParam param, callback.NetworkCallback<PickupAdditionInfo> resultCallback);

    void switchGuessDest(GuessDestSwitchParam param, callback.NetworkCallback<GuessDestSwitchInfo> resultCallback);

}

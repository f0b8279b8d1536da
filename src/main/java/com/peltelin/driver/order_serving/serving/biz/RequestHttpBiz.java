/*
 * Builds POST requests to the driver API through a shared param helper and hands them to
 * NetRequestManager with the caller's callback. Each method adds one id parameter and returns
 * whatever the manager returns for the request.
 */
package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.business.api.ServerConfig;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse;
import com.peltelin.driver.order_serving.serving.model.ApplyArrivedResponse;

/**
 * The serving requests to the driver API, through the net layer.
 */
public class RequestHttpBiz {

    public static final String PATH_QUERY_ROUTE_PLANNING = "queryRoutePlanning";
    public static final String PATH_APPLY_ARRIVED = "applyArrived";

    /** Asks the route plan of the carpool trip. */
    public Object request(String travelId, NetRequestCallback<QueryRoutePlanningResponse> callback) {
        // The carpool trip is sent as travel_id, the id that NOrderInfo.travelId shares across the
        // trip's orders.
        return NetRequestManager.getInstance().request(param(PATH_QUERY_ROUTE_PLANNING)
                .addParam("travel_id", travelId).build(), callback);
    }

    /** Tells the server the driver has arrived at the pick-up. */
    public Object requestApplyArrived(String orderId, NetRequestCallback<ApplyArrivedResponse> callback) {
        return NetRequestManager.getInstance().request(param(PATH_APPLY_ARRIVED)
                .addParam("oid", orderId).build(), callback);
    }

    /**
     * Every request here is a POST to the same base URL and differs only in path and parameters;
     * the URL is read from ServerConfig on each call.
     */
    private static NetParam.Builder param(String path) {
        return new NetParam.Builder()
                .setRequestType(NetRequestType.POST)
                .setUrl(ServerConfig.getInstance().getDriverApiUrl())
                .setPath(path);
    }
}

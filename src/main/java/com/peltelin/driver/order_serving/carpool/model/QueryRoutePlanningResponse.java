/*
 * Route planning response whose data holds the steps in list order; data and list stay null when
 * the response omits them.
 */
package com.peltelin.driver.order_serving.carpool.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/**
 * The server's route plan of a carpool trip, step by step.
 */
public class QueryRoutePlanningResponse extends BaseNetResponse {

    public Data data;

    public static class Data {
        public List<NRoutePlanData> list;
    }
}

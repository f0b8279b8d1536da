/*
 * Gson maps real_items and county_order into data on top of the base response fields;
 * ListenModeServiceImpl checks the base errno for success.
 */
package com.didi.sdk.business.core.modesettings.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The driver's listen mode as the server has it: the destination levels and the county orders.
 */
public class ListenModeResponse extends BaseNetResponse {

    public Data data;

    public static class Data {
        @SerializedName("real_items")
        public RealItems realItems;
        @SerializedName("county_order")
        public CountyOrder countyOrder;
    }
}

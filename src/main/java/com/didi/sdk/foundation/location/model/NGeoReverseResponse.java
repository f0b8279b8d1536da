/*
 * Gson fills these fields from the response, and BaseNetResponse adds errno and errmsg. City id
 * and name can arrive twice, at the top level and inside data.
 */
package com.didi.sdk.foundation.location.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The city the server resolves for the driver's position: the city in data, else the top-level
 * city fields.
 */
public class NGeoReverseResponse extends BaseNetResponse {

    @SerializedName("request_id")
    public String requestId;
    @SerializedName("city_id")
    public String cityIdFallback;
    @SerializedName("city_name")
    public String cityNameFallback;
    /**
     * With no SerializedName, these bind to JSON keys spelled exactly like the fields.
     */
    public String province;
    public String district;
    public Data data;

    public static class Data {
        @SerializedName("city_id")
        public String cityId;
        @SerializedName("city_name")
        public String cityName;
        @SerializedName("county_id")
        public String countyId;
    }
}

/*
 * Gson-mapped model: region holds is_hidden and county_info, which has a title and a jump_url.
 * ModeSettingsHelper passes region to the county fold view, or null when the answer has no
 * county_order.
 */
package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

/**
 * The county-order entry of the listen mode.
 */
public class CountyOrder {

    public CountyRegion region;

    public static class CountyRegion {
        @SerializedName("is_hidden")
        public boolean isHidden;
        @SerializedName("county_info")
        public CountyInfo countyInfo;
    }

    public static class CountyInfo {
        public String title;
        @SerializedName("jump_url")
        public String jumpUrl;
    }
}

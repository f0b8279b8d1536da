/*
 * Builds one tracking event: construct it with a name and an optional value, chain addParam calls,
 * then call track to hand it all to ThirdPartyLoginManager.reportTrack.
 */
package com.didi.thirdpartylogin.base;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ThirdTrackUtil {

    public String eventName;
    public Map<String, Object> params;
    public String eventValue;
    public ThirdTrackUtil(String eventName) {
        this.eventName = eventName;
        params = new HashMap<>();
    }

    public ThirdTrackUtil(String eventName,String eventValue){
        this.eventName = eventName;
        this.eventValue = eventValue;
        params = new HashMap<>();
    }


    /**
     * Skips empty keys and null values without notice, and a repeated key overwrites the earlier
     * value. Returns this so calls can be chained.
     */
    public ThirdTrackUtil addParam(String key, Object value) {
        if (params != null && !TextUtils.isEmpty(key) && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public void track(AbsThirdPartyLoginBase loginBase) {
        ThirdPartyLoginManager.reportTrack(loginBase, eventName,eventValue, params);
    }


}

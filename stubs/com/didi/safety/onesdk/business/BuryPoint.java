// Stands in for the safety OneSDK's BuryPoint (com.didi.safety.onesdk.business): reports a
// collection's errors, result codes and status as Omega events carrying the flow's ids.
package com.didi.safety.onesdk.business;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuryPoint {

    public static class Builder {
        public String oneId;
        public String token;
        public int bizCode;
        public List<Integer> cardArray;
    }

    private final Builder builder;

    public BuryPoint(Builder builder) {
        this.builder = builder;
    }

    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("oneid", builder.oneId);
        params.put("biz_code", builder.bizCode);
        return params;
    }

    public void reportError(String message) {
        Map<String, Object> params = params();
        params.put("error", message);
        Omega.trackEvent("pub_onesdk_error", params);
    }

    public void reportResultCode(int code) {
        Map<String, Object> params = params();
        params.put("code", code);
        Omega.trackEvent("pub_onesdk_result_code", params);
    }

    public void reportStatus(int code, String info) {
        Map<String, Object> params = params();
        params.put("code", code);
        params.put("info", info);
        Omega.trackEvent("pub_onesdk_status", params);
    }
}

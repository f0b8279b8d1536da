/*
 * Supplies the common pay params from the app's registered pay provider and the device. getParam
 * answers one key at a time. getExtraParams builds a fresh map of client id and pay type. Both
 * read the provider anew on each call, so a provider registered later is picked up. The context
 * argument is not read by either method.
 */
package com.kf.universal.base.utils;

import android.content.Context;

import com.didi.sdk.business.api.ApiRegistry;
import com.didi.sdk.business.api.PayConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The common params the app gives every pay request: "token" is the app's pay token
 * (PayConfig.Provider), "uuid" the device id; other keys, and a missing provider, give "".
 */
public final class PayBaseParamUtil {

    public static String getParam(Context context, String key) {
        // The constant is on the left, so a null key falls through to "" with no exception.
        if ("token".equals(key)) {
            PayConfig.Provider provider = ApiRegistry.getInstance().getPayProvider();
            return provider == null ? "" : provider.getToken();
        }
        if ("uuid".equals(key)) {
            // The device id as SystemUtil.getIMEI returns it.
            return com.didi.sdk.util.SystemUtil.getIMEI();
        }
        // Any other key, such as city, gives "".
        return "";
    }

    /** The client id and pay type of the app's PayConfig.Provider; empty without one. */
    public static Map<String, Object> getExtraParams(Context context) {
        // A new map on each call, so callers may change it freely.
        Map<String, Object> params = new HashMap<>();
        PayConfig.Provider provider = ApiRegistry.getInstance().getPayProvider();
        if (provider != null) {
            params.put("client_id", provider.getClientId());
            params.put("pay_type", provider.getType());
        }
        return params;
    }
}

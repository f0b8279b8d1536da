/*
 * Saves, loads and clears one JSON string under KEY in a feature handle whose name ends with the
 * current user id. Each user therefore has separate storage, and the handle is looked up again on
 * every call.
 */
package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.api.Feature;
import com.didi.sdk.business.api.FeatureManager;
import com.didi.sdk.business.api.UserSession;
import com.google.gson.Gson;

import java.util.Map;

/**
 * The last listen mode the driver set, as JSON, kept per user.
 */
public final class ListenModeStore {

    public static final String KEY = "listen_mode";

    static Feature.FeatureHandle handle() {
        return FeatureManager.getInstance().getFeature("hh_modesettings_listen_mode" + UserSession.getInstance().getUserId());
    }

    public static void save(Map<String, Object> params) {
        // Gson writes the map as a JSON object; for example, a map holding only from_task 0
        // becomes {"from_task":0}.
        handle().putString(KEY, new Gson().toJson(params));
    }

    /** Null when nothing was saved. */
    public static String load() {
        return handle().getString(KEY, null);
    }

    public static void clear() {
        handle().remove(KEY);
    }
}

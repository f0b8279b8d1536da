/*
 * Builds one request's param map by copying the common params and writing the bean's serialized
 * fields over them. A bean field therefore overrides a common param of the same name. For example,
 * base token a and bean field token b give b.
 */
package com.kf.universal.base.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Request params: the common params, then the request bean's fields over them.
 */
public class HttpHelper {

    private final Gson gson = new Gson();

    /** Primitive fields go in as their text; objects and arrays as JSON text; null fields not at all. */
    public Map<String, Object> mergeParams(Map<String, String> baseParams, Object requestBean) {
        // Copies the map, so the caller's baseParams is never changed.
        Map<String, Object> params = new HashMap<String, Object>(baseParams);
        if (requestBean != null) {
            // Gson leaves null fields out by default, so a null field keeps any base value of the
            // same key.
            JsonObject bean = gson.toJsonTree(requestBean).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : bean.entrySet()) {
                JsonElement value = entry.getValue();
                // An int 5 goes in as "5", and a list [1,2] as the text "[1,2]".
                params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return params;
    }
}

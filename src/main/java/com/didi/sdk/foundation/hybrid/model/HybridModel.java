/*
 * Reads a page URL's query into an ordered map of parameter names to values.
 */
package com.didi.sdk.foundation.hybrid.model;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The H5 pages' common parameters.
 */
public final class HybridModel {

    private HybridModel() {
    }

    /** The parameters that url carries in its query, each with its first value. */
    public static Map<String, String> getCommonParams(String url) {
        // LinkedHashMap keeps the names in the order the query gives them; a URL without a query
        // gives an empty map.
        Map<String, String> params = new LinkedHashMap<>();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            // For example, "?a=1&a=2&b=x%20y" gives {a=1, b=x y}, since getQueryParameter decodes
            // the value.
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}

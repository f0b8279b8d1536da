/*
 * Parses JSON into the given class with one shared Gson instance, which Gson allows across
 * threads.
 */
package com.kf.universal.base.utils;

import com.google.gson.Gson;

/**
 * JSON to objects.
 */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T objectFromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}

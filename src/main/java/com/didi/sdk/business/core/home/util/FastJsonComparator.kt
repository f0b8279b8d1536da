/*
 * Parses both texts into Gson element trees and compares the trees, so JSON with the same
 * structure matches whatever its formatting.
 */
package com.didi.sdk.business.core.home.util

import com.google.gson.JsonParser

/**
 * Compares two JSON texts by content: key order and spacing do not count.
 */
object FastJsonComparator {

    /** Two nulls are equal; text that is not JSON equals only the same text. */
    @JvmStatic
    fun isEqual(json1: String?, json2: String?): Boolean {
        if (json1 == null || json2 == null) return json1 == json2
        return try {
            // Element equality is deep: {"a":1,"b":2} equals {"b":2,"a":1}, but [1,2] does not
            // equal [2,1], because arrays keep their order.
            JsonParser.parseString(json1) == JsonParser.parseString(json2)
        } catch (e: Exception) {
            json1 == json2
        }
    }
}

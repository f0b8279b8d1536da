/*
 * Helpers for nullable strings that return null instead of throwing on bad input.
 */
package com.didi.sdk.tools.utils.ktx

import java.util.Locale

fun String?.toIntOrNull(): Int? {
    return runCatching {
        this?.toInt()
    }.getOrNull()
}

fun String?.format2(vararg params: Any?): String? {
    return runCatching {
        String.format(Locale.getDefault(), this ?: "", *params)
    }.getOrNull()
}

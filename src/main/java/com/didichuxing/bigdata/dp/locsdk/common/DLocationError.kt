/*
 * Sealed base for location errors, each carrying a code, a message and the millisecond time it was
 * built.
 */
package com.didichuxing.bigdata.dp.locsdk.common

import androidx.annotation.Keep

@Keep
sealed class DLocationError(
    val errorCode: Int = -1,
    val errorMessage: String = "",
    val errorTimeMs: Long = System.currentTimeMillis()
)

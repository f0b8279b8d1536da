@file:JvmName("Dimens")

package com.didi.sdk.foundation.tools

import androidx.annotation.DimenRes

/** A dimension resource in whole pixels. */
fun dimenToPx(@DimenRes id: Int): Int = AppTools.getAppContext2().resources.getDimensionPixelSize(id)

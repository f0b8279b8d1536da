/*
 * Empty marker interface that requires nothing of implementers and is kept through code shrinking.
 */
package com.didichuxing.bigdata.dp.locsdk.common

import androidx.annotation.Keep

@Keep
interface DLocationExtra

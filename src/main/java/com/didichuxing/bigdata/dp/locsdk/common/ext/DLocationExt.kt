/*
 * Sanity checks on a DLocation: coordinate range validity and NaN detection across its numeric
 * fields.
 */
package com.didichuxing.bigdata.dp.locsdk.common.ext

import com.didichuxing.bigdata.dp.locsdk.common.DLocation

fun DLocation.locCorrect(): Boolean {
    val longitude = this.longitude
    val latitude = this.latitude
    // A fix at exactly (0, 0) is treated as absent rather than valid.
    if (longitude == 0.0 && latitude == 0.0) {
        return false
    }
    if (longitude > 180 || longitude < -180) {
        return false
    }
    // Bounds are inclusive: latitude 90.0 passes, while 90.1 fails.
    return if (latitude > 90 || latitude < -90) {
        false
    } else true
}

fun DLocation.isNaNError(): Boolean{

    // Returns true if any one of the five fields is NaN.
    return this.latitude.isNaN()
            || this.longitude.isNaN()
            || this.accuracy.isNaN()
            || this.bearing.isNaN()
            || this.speed.isNaN()
}

// Stands in for the map SDK's MapUtil (com.didi.map.alpha.adapt): the device fingerprint, here the
// MD5 of the build's fingerprint, maker and model.
package com.didi.map.alpha.adapt;

import android.os.Build;

import com.didi.hawaii.utils.DigestUtil;

public final class MapUtil {

    public static String getDDFP() {
        return DigestUtil.digest(Build.FINGERPRINT + Build.MANUFACTURER + Build.MODEL);
    }
}

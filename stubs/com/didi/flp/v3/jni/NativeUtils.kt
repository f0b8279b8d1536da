// Stands in for the VDR engine's native callbacks (com.didi.flp.v3.jni): the listener set here is
// told each fused fix the engine (JniUtils) puts out.
package com.didi.flp.v3.jni

import com.didichuxing.bigdata.dp.locsdk.common.DLocation

object NativeUtils {

    interface FuseLocListener4Native {
        fun onFuseLocChanged(location: DLocation?)
    }

    @Volatile
    private var listener: FuseLocListener4Native? = null

    fun setFuseLocNativeListener(listener: FuseLocListener4Native?) {
        this.listener = listener
    }

    fun onFuseLocChanged(location: DLocation?) {
        listener?.onFuseLocChanged(location)
    }
}

package zenvoro

import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException

/**
 * Both callbacks return a Boolean result that the caller interprets.
 */
interface LoadListener<R> {
    /**
     * Notified when a resource successfully loads.
     */
    fun onResourceReady(resource: R?, model: Any?, isFirstResource: Boolean): Boolean

    /**
     * Notified when a load fails.
     */
    fun onLoadFailed(e: GlideWrapperException?, model: Any?, isFirstResource: Boolean): Boolean
}

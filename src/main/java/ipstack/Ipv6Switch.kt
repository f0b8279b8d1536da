/*
 * On its first initialize call, runs the NAT64 detection once on the active network. It then
 * registers a default-network callback that runs the detection again each time that network's link
 * properties change.
 */
package ipstack

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.os.Build
import androidx.annotation.RequiresApi
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Once switched on, runs the NAT64 detection on the default network's link now and at each change
 * of its properties.
 */
@RequiresApi(Build.VERSION_CODES.N)
object Ipv6Switch {

    /**
     * This flag makes later initialize calls return at once, so only one callback is ever
     * registered.
     */
    private val started = AtomicBoolean(false)

    fun initialize(context: Context) {
        // compareAndSet lets just one caller pass, even when two threads call initialize at the
        // same time.
        if (!started.compareAndSet(false, true)) return
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // When there is no active network the immediate check is skipped, and detection waits for
        // the callback.
        manager.activeNetwork?.let { Nat64Detector.detect(manager.getLinkProperties(it)) }
        // registerDefaultNetworkCallback exists from API 24, which is why the object requires N.
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                Nat64Detector.detect(linkProperties)
            }
        })
    }
}

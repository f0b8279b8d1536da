/*
 * Rewrites IPv4 addresses into IPv6 ones under the NAT64 prefix held in the shared volatile
 * result, which Nat64Detector replaces. mapAddresses keeps per-thread debug state that
 * collectDiagnostics reads and clears, so it must be called afterwards on the same thread.
 */
package ipstack

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener
import com.peltelin.driver.util.SystemServices
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean

@RequiresApi(Build.VERSION_CODES.M)
object Nat64Mapper {

    @Volatile
    var result: PrefixConfig =
        PrefixConfig.create()

    /** The set-up that NetworkInitializer fills and commits: the same config as result. */
    var prefixConfig: PrefixConfig
        get() = result
        set(value) {
            result = value
        }

    fun resetPrefixConfig() {
        result = PrefixConfig.create()
    }

    /**
     * compareAndSet lets only the first init call register the listener; later calls do nothing.
     */
    private val inited = AtomicBoolean(false)

    private val localList = ThreadLocal<MutableList<String>>()
    private val localResult = ThreadLocal<PrefixConfig>()

    fun init(context: Context, apolloName: String) {
        if (inited.compareAndSet(false, true)) {
            Apollo.addCacheLoadedListener(object : OnCacheLoadedListener {
                override fun onCacheLoaded() {
                    // The listener removes itself so it runs once.
                    Apollo.removeCacheLoadedListener(this)
                    NetConfig.setApolloName(apolloName)
                    if (NetConfig.isEnabled()) {
                        Ipv6Switch.initialize(context)
                    }
                }
            })
        }
    }

    fun mapAddresses(ipAddresses: List<InetAddress>): List<InetAddress> {
        // Clearing first means the diagnostics reflect only this call's addresses.
        localList.remove()
        localResult.remove()
        val l = mutableListOf<InetAddress>()
        ipAddresses.forEach { l.add(mapAddress(it)) }
        return l
    }

    fun collectDiagnostics(): List<String> {
        return if (NetConfig.isEnabled()) {
            // The values are the source address and link name of the first config used, then the
            // mapped IPv6 strings, or "no" and "[]" when nothing was mapped on this thread.
            val nat64Addr = localResult.get()?.sourceAddress() ?: "no"
            val linkName = localResult.get()?.linkName() ?: "no"
            val mappedAddr = localList.get()?.toString() ?: "[]"
            localList.remove()
            localResult.remove()
            listOf(nat64Addr, linkName, mappedAddr)
        } else {
            listOf("", "", "")
        }
    }

    private fun mapAddress(ipAddress: InetAddress): InetAddress {
        // When mapping is disabled, and for addresses that are already IPv6, the address passes
        // through untouched.
        if (!NetConfig.isEnabled() || ipAddress is Inet6Address) {
            return ipAddress
        }

        try {

            if (!result.hasPrefix()) {
                //没有 addr 就不走 nat64
                return ipAddress
            }

            if (result.prefix().isEmpty()) {
                return ipAddress
            }

            val v4Str = SystemServices.addressToString(ipAddress)
                ?.split(".")
            // Anything not split into exactly four parts is returned unchanged; a non-numeric part
            // throws and is handled by the catch.
            if (v4Str == null || v4Str.size != 4) return ipAddress
            val builder = StringBuilder()
            builder.append(result.prefix())
            var hex: String
            for (i in v4Str.indices) {
                hex = Integer.toString(
                    Integer.parseInt(v4Str[i]),
                    16
                )
                if (hex.length == 1) {
                    builder.append("0")
                }
                builder.append(hex)
                if (i != v4Str.size - 1 && i % 2 == 1) {
                    builder.append(":")
                }
            }

            val address6 = InetAddress.getByName(builder.toString())

            //debug
            if (null == localList.get()) {
                localList.set(mutableListOf())
            }
            localList.get()!!.add(SystemServices.addressToString(address6)!!)

            if (null == localResult.get()) {
                // Only the first config seen in a call is kept, even if result is replaced
                // meanwhile.
                localResult.set(result)
            }
            return address6
        } catch (t: Throwable) {
            // Errors are recorded on the current shared result, and the original IPv4 address is
            // returned.
            result.addError("map error:" + t.message)
            if (null == localResult.get()) {
                localResult.set(result)
            }
            return ipAddress
        }
    }
}

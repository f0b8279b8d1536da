/*
 * Holds a volatile on/off flag and a CopyOnWriteArraySet of ABIs; getAbis returns that live set,
 * so callers add or remove ABIs on it directly.
 */
package ax

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The ABI filter of the APM's native parts: off by default; when on, the ABIs listed here are left
 * out. Code or a test sets it.
 */
object AbiFilter {

    @Volatile
    private var enabled = false

    private val abis = CopyOnWriteArraySet<String>()

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun getAbis(): MutableSet<String> = abis
}

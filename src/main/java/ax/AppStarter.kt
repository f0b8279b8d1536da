/*
 * Keeps the first context given to start, taking its application context and falling back to the
 * given context when that is null; isStarted turns true after that first start.
 */
package ax

import android.content.Context

/**
 * Starts the APM's app-side state once per process; later starts keep the first context.
 */
class AppStarter private constructor() {

    @Volatile
    var context: Context? = null
        private set

    val isStarted: Boolean
        get() = context != null

    fun start(context: Context) {
        if (this.context == null) {
            this.context = context.applicationContext ?: context
        }
    }

    companion object {
        @JvmField
        val starter = AppStarter()
    }
}

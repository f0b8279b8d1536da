/*
 * One daemon thread named background-executor runs all scheduled tasks in turn, and it never keeps
 * the process from exiting.
 */
package executor

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * The background thread on which delayed work of the web pages runs.
 */
object BackgroundExecutor {

    @JvmStatic
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { task ->
        Thread(task, "background-executor").apply { isDaemon = true }
    }
}

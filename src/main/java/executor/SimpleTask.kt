/*
 * Counterpart of CallableTask with no result: it holds a lambda or a Runnable, set by one
 * constructor each, and runs it.
 */
package executor

import logger.ExecutorLogger

class SimpleTask {

    private val task : Runnable?
    private val job : (() -> Unit)?

    constructor(job: () -> Unit) {
        this.job = job
        task = null
    }

    constructor(job: Runnable){
        this.task = job
        this.job = null
    }
    /**
     * Logs instead of running when both or neither field is set.
     */
    internal fun run() {
        when {
            task != null && job == null -> {
                task.run()
            }
            task == null && job != null -> {
                job.invoke()
            }
            else -> {
                ExecutorLogger.log("you must set job or task.")
            }
        }
    }
}

/*
 * Wraps a Kotlin lambda or a Callable behind one call method that returns its result; each
 * constructor sets one field and nulls the other.
 */
package executor

import java.util.concurrent.Callable
import logger.ExecutorLogger

class CallableTask<T> {
    private val callable : Callable<T>?
    private val job : (() -> T)?

    constructor(job: () -> T) {
        this.job = job
        callable = null
    }

    constructor(job: Callable<T>) {
        this.callable = job
        this.job = null
    }
    /**
     * With both or neither field set, it logs and returns null instead of running anything.
     */
    internal fun call(): T? {
        return when {
            callable  != null && job == null -> {
                callable.call()
            }
            callable == null && job != null -> {
                job.invoke()
            }
            else -> {
                ExecutorLogger.log("you must set job or task on Call.")
                null
            }
        }
    }
}

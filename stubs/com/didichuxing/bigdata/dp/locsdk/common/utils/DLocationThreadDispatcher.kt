// Stands in for the location SDK's DLocationThreadDispatcher
// (com.didichuxing.bigdata.dp.locsdk.common.utils): one named worker thread that runs the
// dispatched tasks in order; a task's exception goes to the exception handler.
package com.didichuxing.bigdata.dp.locsdk.common.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DLocationThreadDispatcher(val name: String) : IThreadDispatcher {

    private var exceptionHandler: Thread.UncaughtExceptionHandler? = null

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, name).apply { isDaemon = true }
    }

    fun setExceptionHandler(handler: Thread.UncaughtExceptionHandler) {
        exceptionHandler = handler
    }

    override fun dispatch(task: Runnable) {
        if (executor.isShutdown) return
        executor.execute {
            try {
                task.run()
            } catch (e: Throwable) {
                exceptionHandler?.uncaughtException(Thread.currentThread(), e) ?: throw e
            }
        }
    }

    override fun stop() {
        executor.shutdown()
    }
}

/*
 * Defines two shared dispatchers, named Ordinary and Log, created lazily on first access through
 * the manager, each logging exceptions via LogHelper.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

//公用的做一些普通的操作的线程
val ordinaryWorkThreadDispatcher: IThreadDispatcher by lazy {
    // Reified T keeps an existing Ordinary entry only if it is a DLocationThreadDispatcher.
    return@lazy DLocationThreadDispatcherManager.getOrCreateDispatcher<DLocationThreadDispatcher>("Ordinary").apply {
        // The handler ignores its first argument and only logs the exception.
        setExceptionHandler { _, e ->
            LogHelper.logException(e)
        }
    }
}

//公用的做日志操作的线程
val logWorkThreadDispatcher: IThreadDispatcher by lazy {
    return@lazy DLocationThreadDispatcherManager.getOrCreateDispatcher<DLocationThreadDispatcher>("Log").apply {
        setExceptionHandler { _, e ->
            LogHelper.logException(e)
        }
    }
}

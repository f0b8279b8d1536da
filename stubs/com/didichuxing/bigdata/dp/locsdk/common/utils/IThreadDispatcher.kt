// Stands in for the location SDK's thread dispatcher type
// (com.didichuxing.bigdata.dp.locsdk.common.utils): runs tasks on its own thread.
package com.didichuxing.bigdata.dp.locsdk.common.utils

interface IThreadDispatcher {
    fun dispatch(task: Runnable)

    fun post(task: Runnable) = dispatch(task)

    fun stop()
}

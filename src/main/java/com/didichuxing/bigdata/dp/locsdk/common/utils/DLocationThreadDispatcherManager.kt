/*
 * Keeps a process-wide registry of named thread dispatchers guarded by one read-write lock.
 * Callers look dispatchers up, create them, or stop and drop all of them at once.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

object DLocationThreadDispatcherManager {

    /**
     * Public because the public inline getOrCreateDispatcher uses it, and public inline functions
     * can only reference public members.
     */
    val lock = ReentrantReadWriteLock()

    private val dispatchers = mutableMapOf<String, IThreadDispatcher>()

    fun getDispatcher(name: String): IThreadDispatcher? {
        return lock.read {
            return@read dispatchers[name]
        }
    }

    fun createDispatcher(name: String): IThreadDispatcher {
        return lock.write {
            val ds = DLocationThreadDispatcher(name)
            // Any existing entry under the same name is overwritten.
            dispatchers[name] = ds
            return@write ds
        }
    }

    // An existing dispatcher of another type is replaced by a newly created one
    inline fun <reified T : IThreadDispatcher> getOrCreateDispatcher(name: String): T {
        // Holding the write lock across lookup and creation makes them atomic; the nested read and
        // write acquisitions succeed because the lock is reentrant and a writer may also take the
        // read lock.
        lock.write {
            var ds = getDispatcher(name) as? T
            if (ds == null) {
                ds = createDispatcher(name) as T
            }
            return ds
        }
    }

    fun stopAll(){
        lock.write {
            dispatchers.values.forEach {
                it.stop()
            }
            // Clearing after stopping makes later lookups create fresh dispatchers.
            dispatchers.clear()
        }
    }

}

/*
 * Wraps Callables, Runnables and Kotlin lambdas into the executor library's CallableTask and
 * SimpleTask types, swaps in a fallback for numbers that match a predicate, and declares integer
 * codes for trace session events and task types along with a log tag.
 */
package com.didi.sdk.the_one_executors

import executor.CallableTask
import executor.SimpleTask
import java.util.concurrent.Callable

fun <T> Callable<T>.toCall(): CallableTask<T> = executor.CallableTask(this)

fun Runnable.toJob(): executor.SimpleTask = executor.SimpleTask(this)

fun (() -> Unit).toJob(): SimpleTask = SimpleTask(this)

fun <T> (() -> T).toCall(): CallableTask<T> = CallableTask(this)

/**
 * For example, 5L.defaultIf({ it < 0 }, 10L) returns 5, and -3L gives 10.
 */
fun Long.defaultIf(pre: (n: Long) -> Boolean,
                   default: Long): Long
        = if (pre(this)) default else this

fun Int.defaultIf(pre: (n: Int) -> Boolean,
                  default: Int): Int
        = if (pre(this)) default else this

/** Returns [default] when this value is negative, otherwise this value. */
fun Int.safeNumLargeThan0(default: Int): Int = this.defaultIf({ it < 0 }, default)

/** Returns [default] when this value is negative, otherwise this value. */
fun Long.safeNumLargeThan0(default: Long): Long = this.defaultIf({ it < 0 }, default)


/**
 * The session codes and the type codes both use the values 1 to 3, so a value alone does not show
 * which group it comes from.
 */
const val TRACE_SESSION_ADD = 1

const val TRACE_SESSION_START = 2

const val TRACE_SESSION_END = 3

const val TYPE_CPU = 1

const val TYPE_IO = 2

const val TYPE_BACKUP = 3

const val TAG = "TheOneExecutors"

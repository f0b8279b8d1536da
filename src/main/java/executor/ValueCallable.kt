/*
 * Marker type: a Callable that declares no members of its own.
 */
package executor

import java.util.concurrent.Callable

interface ValueCallable<T> : Callable<T>

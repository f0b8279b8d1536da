/*
 * Marker type: a Runnable that declares no members of its own.
 */
package executor

interface TaskRunnable : Runnable

package executor.config

/**
 * The executors' settings: CPU core option, IO pool and CPU cache sizes, keep-alive time (ms),
 * tracing, thread priorities and strategy; -1 means the executor's own default.
 */
data class ExecutorSettings(
    val cpuCoreOpt: Int,
    val ioMaxSize: Int,
    val cpuCacheSize: Int,
    val keepAliveTime: Long,
    val trace: Boolean,
    val cpuPriority: Int,
    val ioPriority: Int,
    val strategy: Int
)

/*
 * Reports JVM class coverage: from a list of class names it drops those already recorded in an
 * MMKV string set, then sends the rest as a tracking event in chunks of at most 2000. Each chunk
 * is serialized, compressed and Base64-encoded. After a chunk is reported, its names are added to
 * the shared in-memory set, which is written back to MMKV, so later calls skip them.
 * trackClassInfo is a separate path that hands the list to AppContextProvider and logs the time
 * taken.
 */
package app.coverage

import android.util.Base64
import appcontext.AppContextProvider
import com.tencent.mmkv.MMKV
import config.CoverageConfig
import logging.Logger
import kotlin.math.ceil
import kotlin.math.min

/**
 * jvm 覆盖率数据收集上报
 */
object CoverageReporter {
    private const val TAG = "jvmti_coverage"
    private const val REPORTED_CACHE_KEY = "reported_cache_key"
    private const val maxReportCount = 2000

    fun reportNewClasses(dataList: List<String>, mmkv: MMKV) {
        val beginTime = System.currentTimeMillis()
        Logger.getInstance().info(TAG, "trace class size: ${dataList.size}")
        // Defaults to an empty set when nothing is stored; duplicate names in dataList collapse
        // into one entry in the HashSet below.
        val reportedCache = mmkv.decodeStringSet(REPORTED_CACHE_KEY, mutableSetOf())
        val needReportData = HashSet<String>()
        dataList.forEach {
            if (!reportedCache.contains(it)) {
                needReportData.add(it)
            }
        }
        Logger.getInstance().info(TAG, "needReportData size: ${needReportData.size}")
        if (needReportData.isNotEmpty()) {
            // For example, 4500 new names give chunks of 2000, 2000 and 500, while exactly 2000
            // names go out in one upload.
            if (needReportData.size > maxReportCount) {
                val splitList = needReportData.partition(2000)
                splitList.forEachIndexed { index, map ->
                    Logger.getInstance().info(TAG, "分片上传 ---> index: ${index + 1} total: ${splitList.size}")
                    uploadAndCache(map, mmkv, reportedCache)
                }
            } else {
                uploadAndCache(needReportData, mmkv, reportedCache)
            }
        }
        Logger.getInstance().info(TAG, "handle and report class info cost: ${System.currentTimeMillis() - beginTime} ms")
    }

    private fun uploadAndCache(map: HashSet<String>, mmkv: MMKV, reportedCache: MutableSet<String>) {
        if (map.isNotEmpty()) {
            Logger.getInstance().info(TAG, "needReportData count: ${map.size}")

            val reportData = codec.EncodeUtils.compress(codec.EncodeUtils.serialize(map))
            val base64String = Base64.encodeToString(reportData, Base64.NO_WRAP)
            Logger.getInstance().info(
                TAG,
                "reportData（base64String） size: ${base64String.length / 1024f} KB"
            )
            val eventValue: Map<String, String> = mapOf(
                "ability_coverage_class_info" to base64String,
                "ability_coverage_compress_size" to "${base64String.length / 1024f} KB",
                "ability_coverage_version" to CoverageConfig.Companion.currentVersion()
            )
            tracking.EventReporter.Companion.report(eventValue)

            // Names are cached only after report returns, so if it throws, this chunk is not
            // recorded; the whole accumulated set is rewritten on every chunk.
            reportedCache.addAll(map)
            mmkv.encode(REPORTED_CACHE_KEY, reportedCache)
        }
    }

    /**
     * Splits the set into chunks of at most [size] elements.
     */
    private fun HashSet<String>.partition(size: Int): List<HashSet<String>> {
        val resultList = arrayListOf<HashSet<String>>()
        // The chunk count rounds up: 4500 / 2000 gives 3, with ranges 0–2000, 2000–4000 and
        // 4000–4500, the last one clamped by min.
        val count = ceil(this.size.toDouble() / size).toInt()
        (0 until count).forEach {
            val start = it * size
            val end = min(start + size, this.size)
            resultList.add(HashSet(this.toMutableList().subList(start, end)))
        }
        return resultList
    }

    fun trackClassInfo(dataList: List<String>) {
        val beginTime = System.currentTimeMillis()
        AppContextProvider.Companion.trackClasses(dataList)
        Logger.getInstance().info(TAG, "track class info total cost ${System.currentTimeMillis() - beginTime} ms")
    }
}

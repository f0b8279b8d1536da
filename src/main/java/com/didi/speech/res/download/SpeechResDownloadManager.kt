/*
 * Fetches each resource type the remote config lists, unpacks it and records where it went. init
 * must run first, because it sets the root folder that every other call uses. startDownload picks
 * the config entry for a type and marks the type as in flight so it is requested only once. It
 * then requests the zip bytes and unpacks them into root/<type>, replacing what was there. After
 * that it saves the folder, model config and version in SpeechResSP. A failed unpack removes both
 * the folder and the record, and every outcome clears the in-flight mark. deleteUnusedRes removes
 * the folders and records of types the config no longer lists.
 */
package com.didi.speech.res.download

import android.content.Context
import app.sdk.ResLogger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.speech.res.store.SpeechResSP
import com.didichuxing.foundation.rpc.annotation.ThreadType
import speech.resource.SpeechResConfig
import java.io.ByteArrayInputStream
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipInputStream

/**
 * Downloads the speech resources the remote config lists (SpeechResConfig.downloadModels) through
 * the net layer, unpacks each zip into files/speech_res/<type> and records it in SpeechResSP.
 */
class SpeechResDownloadManager private constructor() {

    /**
     * Set only by init; any method that touches it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var root: File
    /**
     * Types with a request in flight. It is a concurrent set, so the add in startDownload and the
     * removes in the callbacks need no lock.
     */
    private val running = ConcurrentHashMap.newKeySet<String>()

    fun init(context: Context) {
        root = File(context.applicationContext.filesDir, ROOT_DIR)
        // mkdirs does nothing when the folder already exists, so calling init again is harmless.
        root.mkdirs()
    }

    /** Deletes the unpacked resources whose type the config no longer lists. */
    fun deleteUnusedRes() {
        // Config entries with a null type are dropped. For example, with types tts and asr listed,
        // a folder named wake is deleted.
        val used = SpeechResConfig.downloadModels.mapNotNull { it.type }.toSet()
        // listFiles returns null when root is missing or unreadable, and then nothing is deleted.
        // Any child of root counts, plain files included.
        root.listFiles()?.filter { it.name !in used }?.forEach {
            ResLogger.log("delete unused res ${it.name}")
            it.deleteRecursively()
            SpeechResSP.instance.remove(it.name)
        }
    }

    /** Starts downloading the resource of this type, unless the config lacks it or it is under way. */
    fun startDownload(resType: String) {
        // Entries with a null or empty url are skipped. A type listed only with empty urls is
        // therefore reported as not in the list.
        val model = SpeechResConfig.downloadModels.firstOrNull { it.type == resType && !it.url.isNullOrEmpty() }
        if (model == null) {
            ResLogger.error("$resType: not in the download list")
            return
        }
        // add returns false when the type is already in flight, so a second call is a no-op until
        // a callback removes the type.
        if (!running.add(resType)) return
        // The raw url serves as the request key, and its formatted form as the address with an
        // empty path.
        val param = NetParam.Builder()
            .setUrl(NetRequestManager.formatUrl(model.url))
            .setPath("")
            .setRequestKey(model.url)
            .setThreadType(ThreadType.WORKER)
            .build()
        NetRequestManager.getInstance().request(param, object : NetRequestCallback<ByteArray> {
            override fun onReceiveResponse(id: String?, response: ByteArray?) {
                try {
                    val dir = File(root, resType)
                    // A null body is treated as an empty archive, which yields no entries.
                    unzip(response ?: ByteArray(0), dir)
                    // Recorded only after every entry is written, so a record never points at a
                    // folder whose unpack threw.
                    SpeechResSP.instance.save(resType, dir.absolutePath, model.modelConf, model.version)
                    ResLogger.info("$resType: downloaded to $dir")
                } catch (e: Exception) {
                    ResLogger.error("$resType: unpack failed: $e")
                    // Removes partial files and any older record of the type, so no record is left
                    // pointing at a half-written folder.
                    File(root, resType).deleteRecursively()
                    SpeechResSP.instance.remove(resType)
                } finally {
                    // Runs on success and on failure, so the type can be downloaded again
                    // afterwards.
                    running.remove(resType)
                }
            }

            override fun onReceiveError(id: String?, baseResponse: BaseNetResponse) {
                ResLogger.error("$resType: download failed: ${baseResponse.errno} ${baseResponse.errmsg}")
                // This path has no finally, so the in-flight mark is cleared here.
                running.remove(resType)
            }
        })
    }

    /**
     * Replaces the folder: the old contents go first, so files missing from the new zip do not
     * survive.
     */
    private fun unzip(zip: ByteArray, dir: File) {
        dir.deleteRecursively()
        dir.mkdirs()
        ZipInputStream(ByteArrayInputStream(zip)).use { input ->
            var entry = input.nextEntry
            while (entry != null) {
                val out = File(dir, entry.name)
                // Each entry must resolve inside dir, or require throws IllegalArgumentException
                // and the caller's catch cleans up. With dir /files/speech_res/tts, the entry
                // ../tts2/a resolves to /files/speech_res/tts2/a. That path fails the check
                // because of the trailing separator.
                require(out.canonicalPath.startsWith(dir.canonicalPath + File.separator)) { "bad entry ${entry.name}" }
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    // Creates the parent folders, because a file entry can come before, or
                    // without, the entry for its folder.
                    out.parentFile?.mkdirs()
                    // copyTo reads only up to the end of the current entry, and nextEntry then
                    // moves to the next one.
                    out.outputStream().use { input.copyTo(it) }
                }
                entry = input.nextEntry
            }
        }
    }

    companion object {
        const val ROOT_DIR = "speech_res"

        /**
         * A lazy singleton. Kotlin's default lazy is synchronized, so concurrent first calls still
         * build one instance.
         */
        val instance: SpeechResDownloadManager by lazy { SpeechResDownloadManager() }
    }
}

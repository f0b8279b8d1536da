/*
 * Serves speech resource records for TTS and the assistant from SpeechResSP through one lazily
 * created shared instance, and asks SpeechResDownloadManager to download a resource again when its
 * file is not on disk. init must run before either getter, because it sets up the store and the
 * download manager and then calls deleteUnusedRes.
 */
package com.didi.speech.res

import android.content.Context
import app.sdk.ResLogger
import com.didi.speech.res.download.SpeechResDownloadManager
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.SpeechResSP
import com.didi.speech.res.store.TTSRes
import java.io.File

class SpeechResManager private constructor() {

    private lateinit var appContext: Context

    /**
     * Only the application context is kept, so the singleton does not hold an Activity. The store
     * is set up before the download manager.
     */
    fun init(context: Context) {
        appContext = context.applicationContext
        ResLogger.setEnabled(true)
        SpeechResSP.instance.init(context)
        ResLogger.log("speech res init")
        SpeechResDownloadManager.instance.init(context)
        SpeechResDownloadManager.instance.deleteUnusedRes()
    }

    fun getTtsRes(resType: String, autoDownload: Boolean = true): TTSRes {
        val startTime = System.currentTimeMillis()
        val dbRes = SpeechResSP.instance.getTtsRes(resType)
        // The stored record is returned whether or not its file exists, so callers must still
        // check the path, especially when autoDownload is false.
        if (!File(dbRes.path).exists() && autoDownload) {
            // path不存在，或者res别被删除了，则重新下载
            SpeechResDownloadManager.instance.startDownload(resType)
        }
        val endTime = System.currentTimeMillis()
        ResLogger.log("$resType: get tts res cost:${endTime - startTime}")
        return dbRes
    }

    fun getAssistantRes(resType: String, autoDownload: Boolean = true): AssistantRes {
        val startTime = System.currentTimeMillis()
        val dbRes = SpeechResSP.instance.getAssistantRes(resType)
        if (!File(dbRes.path).exists() && autoDownload) {
            // path不存在，或者res别被删除了，则重新下载
            SpeechResDownloadManager.instance.startDownload(resType)
        }
        val endTime = System.currentTimeMillis()
        ResLogger.log("$resType: get assistant res cost:${endTime - startTime}")
        return dbRes
    }

    companion object {
        val instance: SpeechResManager by lazy { SpeechResManager() }

    }


}

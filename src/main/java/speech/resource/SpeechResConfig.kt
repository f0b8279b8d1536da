/*
 * Reads the speech resource remote config stored under one key: an on/off switch, a tracking flag
 * and a JSON list of download models. Every property queries ApolloConfig on each access, with no
 * caching. Tracking counts as on when its param is missing, because the default 1 equals 1.
 */
package speech.resource

import android.text.TextUtils
import android.util.Log
import app.sdk.ApolloConfig
import app.sdk.AppContextProvider
import app.sdk.ResLogger
import com.didi.speech.res.download.DownloadModel
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * 语音资源配置
 */
object SpeechResConfig {

    private const val SPEECH_RES_CONFIG = "Android_detect_res_download"
    private const val KEY_ENABLE_TRACK = "resEnableTrack"
    private const val KEY_RES_LIST = "resList"

    /**
     * Returns an empty list for null or empty JSON, for a null parse result, or for any error
     * thrown while parsing, which is logged.
     */
    private fun <T> parseList(json: String?, type: Type): List<T> {
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        }

        return try {
            AppContextProvider.jsonParser.fromJson<List<T>>(json, type)
                ?: ArrayList()
        } catch (throwable: Throwable) {
            ResLogger.error("config json error:" + Log.getStackTraceString(throwable))
            ArrayList()
        }
    }

    /**
     * 是否开启资源检测
     */
    val isResDetectEnabled: Boolean
        get() = ApolloConfig.isSwitchOn(SPEECH_RES_CONFIG)

    /**
     * 是否开启资源下载统计上报
     */
    val isTrackEnabled: Boolean
        get() = ApolloConfig.getParam(SPEECH_RES_CONFIG, KEY_ENABLE_TRACK, 1) == 1

    /**
     * 下载列表
     */
    val downloadModels: List<DownloadModel>
        get() {
            val json = ApolloConfig.getParam(
                SPEECH_RES_CONFIG,
                KEY_RES_LIST,
                ResDefaults.defaultResList()
            )
            // The anonymous TypeToken subclass keeps the List<DownloadModel> element type, which
            // erasure would drop from a plain class reference.
            val type = object : TypeToken<List<DownloadModel>>() {}.type
            val models = parseList<DownloadModel>(json, type)
            ResLogger.info("download res list:$models")
            return models
        }
}

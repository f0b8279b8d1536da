/*
 * Plays a voice message by URL. It returns early when the URL is empty or already loading, hands
 * audio already held in AudioCache straight to the callbacks, and otherwise marks the URL as
 * loading and downloads it. playVoiceListener is asked first, and listener is used only when that
 * call did not return true. The loading state in AudioCache keeps a repeated play call for the
 * same URL from starting a second download.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.VoiceTask
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import kotlin.jvm.JvmOverloads

/**
 * Download and play the voice message.
 */
class VoicePlayer(var listener: AudioDataListener? = null) {

    // 两种回调方式:
    // 1.listener : 原有回调方式; 2.playVoiceListener : 新回调方式，返回true表示已处理
    private var playVoiceListener: PlayVoiceListener? = null

    fun setVoiceListener(playVoiceListener: PlayVoiceListener) {
        this.playVoiceListener = playVoiceListener
    }

    @JvmOverloads
    fun play(msgId: String? = null, voiceUrl: String?, @VoiceTask.Priority priority: Int = 3,
             extInfo: String? = null, isMemoryCache: Boolean = true) {
        // An empty URL is reported only through playVoiceListener.onError, so the older listener
        // hears nothing.
        if (TextUtil.isEmpty(voiceUrl)) {
            playVoiceListener?.onError()
            return
        }

        // task 尚未完成，不需要任何额外操作
        if (AudioCache.getInstance().hasState(voiceUrl)) {
            return
        }

        // 缓存可用，直接使用
        if (AudioCache.getInstance().hasAudio(voiceUrl)) {
            // handled stays null when no playVoiceListener is set, so the older listener then gets
            // the cached bytes.
            var handled =
                playVoiceListener?.onAudioReady(voiceUrl, msgId, AudioCache.getInstance().getAudio(voiceUrl), priority, extInfo)
            if (handled == true) return
            listener?.onAudioReceived(msgId, voiceUrl, AudioCache.getInstance().getAudio(voiceUrl), priority, extInfo)
            return
        }

        //开始请求网络耗时操作封装 (状态 1: 加载中)
        AudioCache.getInstance().setState(voiceUrl, 1)
        val audioLoader = AudioDownloader()
        val callback = object : NetRequestCallback<ByteArray> {
            override fun onReceiveResponse(url: String?, bytesResult: ByteArray?) {
                AudioCache.getInstance().saveAudio(url, bytesResult, isMemoryCache)
                AudioCache.getInstance().removeState(url)
                // Listeners are told about the download only when AudioCache.isReady is false for
                // this URL.
                if (!AudioCache.getInstance().isReady(url)) {
                    // 两个listener同时保留;
                    // 返回true，说明走的是新逻辑;否则保留原有回调方式
                    val handled = playVoiceListener?.onAudioReady(url, msgId, bytesResult, priority, extInfo) ?: false
                    if (!handled) {
                        // Downloaded audio goes to onAudioDownloaded, while cached audio goes to
                        // onAudioReceived. This lets the older listener tell the two paths apart.
                        listener?.onAudioDownloaded(msgId, url, bytesResult, priority, extInfo)
                    }
                }
                AudioCache.getInstance().removeState(url)
            }

            override fun onReceiveError(url: String?, response: BaseNetResponse) {
                // Clears the loading state, so a later play call for this URL tries again.
                AudioCache.getInstance().removeState(url)
                // Only playVoiceListener hears of a failed download.
                playVoiceListener?.onError()
            }
        }

        audioLoader.download(callback, voiceUrl!!)
    }
}

package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.business.api.TtsService
import com.didi.sdk.business.api.VoiceTask
import kotlin.jvm.JvmStatic

/**
 * Static entry points that forward voice playback, cancellation and env lookups to the shared
 * TtsService and RequestEnv instances.
 */
class SpiDepsApi {

    companion object {
        
        /**
         * Resolved on first use, so the TTS service is not looked up until a voice is played.
         */
        private val ttsService by lazy { TtsService.getInstance() }

        private val reqEnv by lazy { RequestEnv.getInstance() }

        /**
         * Hands the voice data to the TTS service.
         *
         * @return the id returned by the TTS service
         */
        @JvmStatic
        fun synthesize(voiceData: ByteArray, @VoiceTask.Priority priority: Int
                       , listener: VoiceTask.Listener, msgId: String, extInfo: String?): Int{
            return ttsService.playVoice(voiceData, priority, listener, msgId, extInfo)
        }

        /**
         * Hands the voice data to the TTS service.
         *
         * @param voiceData [ByteArray]
         * @param priority [VoiceTask.Priority]
         * @param listener [VoiceTask.Listener]
         * @param msgId the id of the message
         * @param extInfo ext data, could be null
         * @return the id returned by the TTS service
         */
        @JvmStatic
        fun synthesizeCached(voiceData: ByteArray, @VoiceTask.Priority priority: Int
                       , listener: VoiceTask.Listener, msgId: String, extInfo: String?): Int{
            // Behaves exactly like synthesize; both pass every argument to playVoice unchanged.
            return ttsService.playVoice(voiceData, priority, listener, msgId, extInfo)
        }

        /**
         * Cancels a task of the TTS service.
         */
        @JvmStatic
        fun cancelTask(taskId: Int) {
            // Looks the service up on each call rather than using the lazy field; the result is
            // the same instance only if getInstance returns a singleton.
            TtsService.getInstance().cancel(taskId)
        }

        /**
         * Env info from [RequestEnv]
         * @return [String]
         */
        @JvmStatic
        fun getReqEnvInfo() = reqEnv.getEnvInfo()
    }
}

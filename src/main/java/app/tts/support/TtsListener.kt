package app.tts.support

import com.didi.sdk.foundation.tts.engine.TtsPlayer

/**
 * A caller's listener of one queued TTS task: told by task id when it starts, fails or ends.
 */
interface TtsListener : TtsPlayer.PlayerListener

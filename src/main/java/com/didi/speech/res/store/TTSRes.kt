package com.didi.speech.res.store

/**
 * A TTS voice resource on disk: its type, the folder it was unpacked to and its version; an empty
 * path when it was never downloaded.
 */
data class TTSRes(val type: String, val path: String = "", val version: Int = 0)

package com.didi.speech.res.store

/**
 * A voice-assistant model on disk: its type, the folder it was unpacked to, the model's config
 * file in that folder and its version; an empty path when it was never downloaded.
 */
data class AssistantRes(val type: String, val path: String = "", val modelConf: String = "", val version: Int = 0)

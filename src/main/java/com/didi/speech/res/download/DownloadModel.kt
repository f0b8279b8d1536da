package com.didi.speech.res.download

/**
 * One speech resource to download, as the remote config lists it: its type, the zip's url, its
 * version and the model config file inside the zip.
 */
data class DownloadModel(
    val type: String? = null,
    val url: String? = null,
    val version: Int = 0,
    val modelConf: String? = null
)

/*
 * Stores three values per resource type in private preferences, under keys made of the type plus a
 * suffix. For example, type tts uses tts.path, tts.conf and tts.version. init must run before any
 * read or write, since prefs is lateinit. Reads for a type never saved give an empty path, an
 * empty config and version 0.
 */
package com.didi.speech.res.store

import android.content.Context
import android.content.SharedPreferences

/**
 * Where each downloaded speech resource lives, kept in the "speech_res" preferences by type: its
 * folder, its model config file and its version.
 */
class SpeechResSP private constructor() {

    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * A missing key reads as "" and 0, so a type never saved gets an empty path.
     */
    fun getTtsRes(type: String): TTSRes =
        TTSRes(type, prefs.getString(type + KEY_PATH, "")!!, prefs.getInt(type + KEY_VERSION, 0))

    fun getAssistantRes(type: String): AssistantRes =
        AssistantRes(type, prefs.getString(type + KEY_PATH, "")!!, prefs.getString(type + KEY_CONF, "")!!,
            prefs.getInt(type + KEY_VERSION, 0))

    /**
     * A null modelConf is stored as "". apply writes to disk asynchronously, but later reads see
     * the new values at once.
     */
    fun save(type: String, path: String, modelConf: String?, version: Int) {
        prefs.edit()
            .putString(type + KEY_PATH, path)
            .putString(type + KEY_CONF, modelConf ?: "")
            .putInt(type + KEY_VERSION, version)
            .apply()
    }

    fun remove(type: String) {
        // Removes all three keys of the type in one edit, so no partial record remains.
        prefs.edit().remove(type + KEY_PATH).remove(type + KEY_CONF).remove(type + KEY_VERSION).apply()
    }

    companion object {
        const val PREFS_NAME = "speech_res"
        private const val KEY_PATH = ".path"
        private const val KEY_CONF = ".conf"
        private const val KEY_VERSION = ".version"

        val instance: SpeechResSP by lazy { SpeechResSP() }
    }
}

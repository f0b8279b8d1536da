package com.didi.sdk.business.api

import android.app.Application

/**
 * Settings of the key/value storage: storageMode 2 is MMKV, any other value SharedPreferences.
 */
class Config(
    val application: Application,
    val debug: Boolean,
    val storageMode: Int,
    val multiProcess: Boolean
)

package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.business.api.AppLogger

/**
 * The serving recorder's log.
 */
object AudioRecorderInitHelper {

    @JvmStatic
    fun log(msg: String) {
        AppLogger.getLogger().info(msg)
    }
}

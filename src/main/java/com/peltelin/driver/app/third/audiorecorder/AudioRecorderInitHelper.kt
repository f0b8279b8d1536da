/*
 * Starts and stops the audio recording service from local broadcasts sent by the serving record
 * cache. init must run once first: it sets up the service with default configs and registers the
 * receiver with the app's LocalBroadcastManager. After that, each broadcast decides whether to
 * record and calls start or stop on the shared service instance.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * The serving recorder's set-up and log. The recording service records while the serving record
 * cache (AudioRecordServingCacheManager) holds a recording order: its cache-change broadcast
 * starts or stops it, and at the trip's end it goes on only while an extension still counts down.
 */
object AudioRecorderInitHelper {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // On a cache change, recording follows whether any recording order is held. On the
            // serving page's finish, the only other registered action, it follows whether a
            // positive minimum extension is left, so a minimum of 0 ms stops it.
            val record = if (intent.action == AudioRecordServingCacheManager.ACTION_RECORD_START_BY_CACHE_CHANGE) {
                AudioRecordServingCacheManager.hasRecordingOrder()
            } else {
                AudioRecordServingCacheManager.getMinRecordDuration() > 0
            }
            log("${AudioRecordServingCacheManager.TAG}${intent.action} -> record = $record")
            if (record) {
                AudioRecordService.getInstance().start()
            } else {
                AudioRecordService.getInstance().stop()
            }
        }
    }

    @JvmStatic
    fun init(context: Context) {
        AudioRecordService.getInstance().init(AudioRecordConfig(), AudioRecordServiceConfig())
        val filter = IntentFilter(AudioRecordServingCacheManager.ACTION_RECORD_START_BY_CACHE_CHANGE)
        filter.addAction(AudioRecordServingCacheManager.ACTION_ORDER_SERVING_ACTIVITY_FINISHED)
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    @JvmStatic
    fun log(msg: String) {
        AppLogger.getLogger().info(msg)
    }
}

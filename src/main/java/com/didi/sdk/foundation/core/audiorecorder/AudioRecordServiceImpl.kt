/*
 * Records the microphone into files for the recording service. Recording runs through
 * RecordModule. Its performStart opens a new timestamped file and joins AudioRecorder as a frame
 * listener. Each frame is appended under the module's own lock, and performStop leaves the
 * recorder and closes the file. The duration cap is checked on every frame against the bytes
 * written, and reaching it posts a stop to the main thread. cancel and reset delete files in the
 * recording folder, and requestMicPermissionForScene asks for RECORD_AUDIO through the given
 * activity.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import audio.AudioRecorder
import audio.recorder.AudioProcessModule
import com.didi.sdk.business.api.AppProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.tools.utils.Schedulers
import ig.Logger
import speech.local.AudioFrames
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * The recording service that AudioRecordService finds through PluginLoader. A recording takes the
 * microphone's frames from the app's recorder (audio.AudioRecorder) into one file of 16 kHz 16-bit
 * mono PCM under files/audio_record, and ends at stop or, when one is set, at the maximum duration.
 * The listener and callback types have no events yet, so they are only kept; no upload server is
 * named in the program, so the recordings stay in that folder.
 */
class AudioRecordServiceImpl : AudioRecordServiceProvider {

    private val durationListeners = recordDurationListenersFactory()
    private val errorListeners = recordErrorListenersFactory()
    private val stateListeners = recordStateListenersFactory()
    private val uploadListeners = audioUploadListenersFactory()
    private val micPermissionCallbacks = micPermissionChangedListenersFactory()

    /**
     * Set by init and never cleared; until it is true, start makes no file.
     */
    @Volatile
    private var initialized = false

    /**
     * Volatile because reached reads it on whatever thread delivers frames; a change takes effect
     * from the next frame.
     */
    @Volatile
    private var maxDuration = AudioRecordServiceProvider.DEFAULT_DURATION

    private val module = RecordModule()

    override fun init(config: AudioRecordConfig, sceneConfig: AudioRecordServiceConfig) {
        initialized = true
    }

    override fun stop() {
        module.stop()
    }

    override fun cancel() {
        // The stream is closed before the file is deleted, so no frame is written after the
        // delete. file still names the last recording after a stop, so a cancel at that point
        // deletes that finished file.
        module.stop()
        module.file?.delete()
    }

    override fun start() {
        if (initialized) {
            module.start()
        }
    }

    override fun isRecording(): Boolean = module.isStarted

    /** Nothing pauses a recording here. */
    override fun isPaused(): Boolean = false

    override fun isInitialized(): Boolean = initialized

    /** Deletes the finished recordings; the one being made stays. */
    override fun reset() {
        // The file in progress is spared only while recording; when idle, every file in the folder
        // is deleted. listFiles gives null for a missing folder, and then nothing happens.
        val current = if (isRecording()) module.file else null
        recordDir().listFiles()?.filter { it != current }?.forEach { it.delete() }
    }

    override fun requestMicPermission(activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        requestMicPermissionForScene(0, activity, callback)
    }

    override fun checkMicPermissionForScene(scene: Int, activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        callback?.let { micPermissionCallbacks.add(it) }
    }

    /** Asks the activity for the microphone when the app has not got it. */
    override fun requestMicPermissionForScene(sourceScene: Int, activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        callback?.let { micPermissionCallbacks.add(it) }
        // Without an activity nothing is asked, and with the permission already granted nothing is
        // asked either; the callback is kept in every case.
        if (activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
            // The answer goes to that activity's permission result under REQUEST_CODE; this class
            // never reads it.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE)
        }
    }

    override fun addDurationListener(listener: AudioRecordDurationListener) {
        durationListeners.add(listener)
    }

    override fun removeDurationListener(listener: AudioRecordDurationListener) {
        durationListeners.remove(listener)
    }

    /** In ms; 0 or less records until stop. */
    override fun setMaxDuration(maxDuration: Long) {
        // For example, 60000 stops a recording once 60000 × 32 = 1,920,000 bytes have been
        // written.
        this.maxDuration = maxDuration
    }

    override fun addErrorListener(listener: AudioRecordErrorListener) {
        errorListeners.add(listener)
    }

    override fun removeErrorListener(listener: AudioRecordErrorListener) {
        errorListeners.remove(listener)
    }

    override fun addStateListener(listener: AudioRecordStateListener) {
        stateListeners.add(listener)
    }

    override fun removeStateListener(listener: AudioRecordStateListener) {
        stateListeners.remove(listener)
    }

    override fun addUploadListener(listener: AudioRecordUploadListener) {
        uploadListeners.add(listener)
    }

    override fun upload() {
        Logger.log("AudioRecordServiceImpl -> upload: no upload server, recordings kept in ${recordDir()}")
    }

    override fun removeUploadListener(listener: AudioRecordUploadListener) {
        uploadListeners.remove(listener)
    }

    /**
     * Resolved on each call, inside the app's private files folder.
     */
    private fun recordDir() = File(AppProvider.getInstance().appContext.filesDir, RECORD_DIR)

    /**
     * The recording stage: a sink of the recorder's frames while started, writing them to the
     * recording's file. The stream has its own lock, as the recorder calls onAudioFrame holding its
     * sinks while stop takes this module's lock and then the sinks.
     */
    private inner class RecordModule : AudioProcessModule(), AudioFrames.FrameListener {

        // Guards out and written, which performStart, onAudioFrame and closeFile all touch.
        private val lock = Any()
        private var out: OutputStream? = null
        private var written = 0L

        @Volatile
        var file: File? = null

        override fun performStart(): Boolean {
            // The result of mkdirs is not checked: if the folder is missing, FileOutputStream
            // throws and the catch undoes the start.
            val dir = recordDir().apply { mkdirs() }
            // Named by the start time in milliseconds, so each recording gets a new file.
            val target = File(dir, "${System.currentTimeMillis()}.pcm")
            return try {
                // The stream is opened and the count reset before joining the recorder, so the
                // first frame already finds out set and counts from 0.
                synchronized(lock) {
                    out = BufferedOutputStream(FileOutputStream(target))
                    written = 0
                }
                file = target
                AudioRecorder.getInstance().addFrameListener(this)
                AudioRecorder.getInstance().startRecording(true)
                true
            } catch (e: Exception) {
                Logger.log("AudioRecordServiceImpl -> start failed: $e")
                // Undoes both the registration and the open stream, whichever step failed;
                // closeFile accepts a null stream.
                AudioRecorder.getInstance().removeSink(this, false)
                closeFile()
                false
            }
        }

        override fun performStop() {
            // Leaving the recorder first stops new frames; a frame already inside onAudioFrame
            // finishes under the lock before closeFile can close.
            AudioRecorder.getInstance().removeSink(this, false)
            closeFile()
        }

        override fun onAudioFrame(data: ByteArray, length: Int) {
            // The limit is decided inside the lock but acted on outside it. A return inside
            // synchronized leaves onAudioFrame itself, because synchronized is inline.
            val reached = synchronized(lock) {
                // No stream means the module was never started or is already closed, so the frame
                // is dropped.
                val stream = out ?: return
                // Frames past the limit are dropped before the check below, so only the frame that
                // crosses the limit posts a stop.
                if (reached()) return
                try {
                    stream.write(data, 0, length)
                    written += length
                } catch (e: IOException) {
                    notifyError(ERROR_WRITE)
                }
                // For example, with maxDuration 1000 and 640-byte frames, the 50th frame brings
                // written to 32000, and 32000 / 32 = 1000 ≥ 1000, so this frame gives true.
                reached()
            }
            if (reached) {
                // Stopped on the main thread: the recorder is still going through its sinks here.
                Schedulers.runOnMain { stop() }
            }
        }

        // 16000 samples × 2 bytes per second makes 32 bytes per ms. Integer division drops a
        // partial millisecond, and a maxDuration of 0 or less never counts as reached.
        private fun reached() = maxDuration > 0 && written / BYTES_PER_MS >= maxDuration

        private fun closeFile() {
            synchronized(lock) {
                try {
                    // Closing flushes the buffered bytes, and the lock keeps frames from writing
                    // meanwhile. out is set to null even if close fails, so later frames are
                    // dropped.
                    out?.close()
                } catch (e: IOException) {
                    notifyError(ERROR_WRITE)
                }
                out = null
            }
        }
    }

    companion object {
        const val RECORD_DIR = "audio_record"
        /**
         * Sent with the permission request so the activity can match the result to it.
         */
        const val REQUEST_CODE = 14
        /**
         * Passed to notifyError both for a failed frame write and for a failed close.
         */
        const val ERROR_WRITE = 1

        /** 16 kHz, 16-bit mono. */
        const val BYTES_PER_MS = 32L
    }
}

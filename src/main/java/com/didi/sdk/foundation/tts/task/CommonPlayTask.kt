/*
 * Plays one task's content step by step. play flattens the PlayData into items and walks them with
 * a local playFrom, which starts each item from the previous item's finish callback. Text goes to
 * TtsPlayer.speak, and every other item gets a MediaPlayer held in player. play and stop share the
 * stopped flag, player and itemListener, which lets stop end the current item and steer the chain
 * to its end.
 */
package com.didi.sdk.foundation.tts.task

import android.media.MediaPlayer
import app.tts.support.Logger
import app.tts.support.TtsListener
import com.didi.sdk.business.api.AppProvider
import com.didi.sdk.foundation.tts.engine.TtsPlayer
import com.didi.sdk.foundation.tts.queue.Priority
import java.io.File

/**
 * A queued speech task: what to say or play, its priority and the caller's listener; its id is
 * its hashCode. Text is spoken by the TTS engine (TtsPlayer); a raw resource id, audio bytes or an
 * audio file is played by a MediaPlayer; a list plays its items in turn.
 */
open class CommonPlayTask(
    val logger: Logger,
    val priority: Priority,
    val data: PlayData,
    val listener: TtsListener?,
    val eventId: String?,
    val businessType: String?,
    val extInfo: String?
) {

    /** One thing to play: a raw resource id, a text, audio bytes, an audio file or a list of these. */
    class PlayData private constructor(val value: Any) {
        constructor(resId: Int) : this(resId as Any)
        constructor(text: String) : this(text as Any)
        constructor(bytes: ByteArray) : this(bytes as Any)
        constructor(file: File) : this(file as Any)
        constructor(list: List<PlayData>) : this(list as Any)

        /**
         * Flattens nested lists depth first. A list of "a" and a list holding 3 gives ["a", 3]. An
         * empty list gives no items, so play finishes at once.
         */
        fun items(): List<Any> = (value as? List<*>)?.flatMap { (it as PlayData).items() } ?: listOf(value)
    }

    private var player: MediaPlayer? = null
    private var itemListener: TtsPlayer.PlayerListener? = null

    /**
     * Volatile so that a stop on another thread is seen by the next playFrom check.
     */
    @Volatile
    private var stopped = false

    /** Plays the items in turn; tells done once, when all have ended, one failed or stop was called. */
    fun play(done: TtsPlayer.PlayerListener) {
        val items = data.items()
        val id = hashCode()
        fun playFrom(index: Int) {
            // Checked before every item, so no further item starts after stop. With 3 items, it is
            // playFrom(3) that reports the finish.
            if (stopped || index >= items.size) {
                done.onFinish(id)
                return
            }
            // Each item's finish starts the next one. An error ends the task through done.onError
            // without trying the later items.
            playItem(items[index], id, object : TtsPlayer.PlayerListener {
                override fun onStart(id: Int) {}
                override fun onError(id: Int) = done.onError(id)
                override fun onFinish(id: Int) = playFrom(index + 1)
            })
        }
        playFrom(0)
    }

    /** Stops the item playing now; the task then ends. */
    fun stop() {
        // Set before the current item ends, so the onFinish below advances into the stopped branch
        // and then to done.onFinish.
        stopped = true
        val mp = player
        if (mp == null) {
            // No MediaPlayer means a text item or nothing is current, so the engine is stopped
            // instead.
            TtsPlayer.stop()
            return
        }
        releasePlayer()
        itemListener?.onFinish(hashCode())
    }

    private fun playItem(value: Any, id: Int, next: TtsPlayer.PlayerListener) {
        Logger.log("tts task $id plays ${value.javaClass.simpleName}")
        if (value is String) {
            if (!TtsPlayer.speak(value, id, next)) next.onError(id)
            return
        }
        val context = AppProvider.getInstance().appContext
        var temp: File? = null
        val mp = try {
            if (value is Int) {
                // MediaPlayer.create returns null when the resource can't be played, which leads
                // into the error path below.
                MediaPlayer.create(context, value)
            } else {
                // Bytes are written to a temp file in the cache dir so they can be played from a
                // path. temp is kept so every exit deletes it.
                val file = if (value is ByteArray) {
                    File.createTempFile("tts", ".audio", context.cacheDir).apply { writeBytes(value); temp = this }
                } else {
                    value as File
                }
                MediaPlayer().apply {
                    setDataSource(file.absolutePath)
                    // prepare blocks the calling thread until the source is ready, and throws on a
                    // bad source.
                    prepare()
                }
            }
        } catch (e: Exception) {
            Logger.logError("tts task $id can't play", e)
            null
        }
        if (mp == null) {
            temp?.delete()
            next.onError(id)
            return
        }
        // Stored before start so that stop can release this player and advance the chain.
        player = mp
        itemListener = next
        mp.setOnCompletionListener {
            releasePlayer()
            temp?.delete()
            next.onFinish(id)
        }
        mp.setOnErrorListener { _, _, _ ->
            releasePlayer()
            temp?.delete()
            next.onError(id)
            // Returning true marks the error as handled, so the completion listener does not also
            // fire and advance.
            true
        }
        mp.start()
    }

    /**
     * A second call does nothing, since player is null afterwards.
     */
    private fun releasePlayer() {
        player?.release()
        player = null
    }
}

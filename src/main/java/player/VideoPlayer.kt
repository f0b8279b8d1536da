/*
 * Declares the playback contract an implementation must supply: opening a url, lifecycle control,
 * position, speed and volume, buffering and network readouts, and many state queries. It holds no
 * code, so the order of calls and the units of values are left to implementations.
 */
package player

interface VideoPlayer {

    fun start()

    fun getCurrentPosition(): Long

    fun getDuration(): Long

    fun isPlaying(): Boolean

    fun seekTo(pos: Long)

    fun pause()

    fun release()

    fun setSpeed(speed: Float)

    fun getVolume(): Int

    fun setVolume(volume: Int)

    fun getMaxVolume(): Int

    fun getTcpSpeed(): Long

    fun getBufferPercentage(): Int

    fun reset()

    fun isStarted(): Boolean

    fun stopPlayback()

    fun isSeeking(): Boolean

    fun isError(): Boolean

    fun isLooping(): Boolean

    /**
     * Opens the given url; headers may be null.
     */
    fun open(url: String?, headers: Map<String, String>?)

    fun hasVideo(): Boolean

    fun canSeek(): Boolean

    /**
     * Unlike setSpeed, this returns a Float the caller can read.
     */
    fun adjustRate(speed: Float): Float

    fun isReady(): Boolean

    fun resume()

    fun isLive(): Boolean

    fun isStopped(): Boolean

    fun isCompleted(): Boolean

    fun isPrepared(): Boolean

    fun isPaused(): Boolean

    fun setPosition(position: Long)

    fun flush()

    fun isMuted(): Boolean

    fun setContinueFromLastPosition(continueFromLastPosition: Boolean)
}

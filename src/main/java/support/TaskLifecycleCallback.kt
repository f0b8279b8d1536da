/*
 * Receives a TTS task's stages keyed by its int id; onProgress also gets a chunk of audio bytes
 * with a length.
 */
package support

/**
 * Told of each spoken task's life in the TTS engine, by task id: start, the synthesized audio as it
 * comes, and its end, failure or cancel.
 */
interface TaskLifecycleCallback {
    fun onStart(id: Int)

    fun onProgress(id: Int, bytes: ByteArray, len: Int)

    fun onFinish(id: Int)

    fun onError(id: Int)

    fun onCancel(id: Int)
}

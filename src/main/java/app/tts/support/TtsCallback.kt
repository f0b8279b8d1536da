package app.tts.support

import support.TaskLifecycleCallback

/**
 * The callback registered with TtsHelper for the TTS engine's task lifecycle.
 */
interface TtsCallback : TaskLifecycleCallback

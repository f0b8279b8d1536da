/*
 * Ranks speech tasks by declaration order, so NAVI has ordinal 0 and PUSH_MSG comes last.
 */
package com.didi.sdk.foundation.tts.queue

/**
 * How urgent a speech task is; the TTS queue plays waiting tasks in this order, earlier first,
 * and tasks of the same priority in the order they came.
 */
enum class Priority {
    NAVI,
    ORDER,
    MANUAL,
    PUSH_MSG
}

/*
 * Declares subclasses that add nothing to CommonPlayTask, so only their type differs. The kind of
 * PlayData each one receives is not checked: any task plays whatever items its data holds.
 */
package com.didi.sdk.foundation.tts.task

import app.tts.support.Logger
import app.tts.support.TtsListener
import com.didi.sdk.foundation.tts.queue.Priority

// The task kinds TtsHelper makes, one for each kind of data; CommonPlayTask plays them all.

class IdPlayTask(logger: Logger, priority: Priority, data: PlayData, listener: TtsListener?,
                 eventId: String?, businessType: String?, extInfo: String?) :
    CommonPlayTask(logger, priority, data, listener, eventId, businessType, extInfo)

/**
 * Its text items go to the TTS engine through TtsPlayer.speak.
 */
class StringPlayTask(logger: Logger, priority: Priority, data: PlayData, listener: TtsListener?,
                     eventId: String?, businessType: String?, extInfo: String?) :
    CommonPlayTask(logger, priority, data, listener, eventId, businessType, extInfo)

/**
 * Its bytes are written to a temp cache file, which is deleted when the item ends or fails.
 */
class BytesPlayTask(logger: Logger, priority: Priority, data: PlayData, listener: TtsListener?,
                    eventId: String?, businessType: String?, extInfo: String?) :
    CommonPlayTask(logger, priority, data, listener, eventId, businessType, extInfo)

/**
 * Its file is played from its absolute path.
 */
class FilePlayTask(logger: Logger, priority: Priority, data: PlayData, listener: TtsListener?,
                   eventId: String?, businessType: String?, extInfo: String?) :
    CommonPlayTask(logger, priority, data, listener, eventId, businessType, extInfo)

/**
 * Its items are flattened and played in turn, and the first failure ends the task.
 */
class ListPlayTask(logger: Logger, priority: Priority, data: PlayData, listener: TtsListener?,
                   eventId: String?, businessType: String?, extInfo: String?) :
    CommonPlayTask(logger, priority, data, listener, eventId, businessType, extInfo)

/*
 * Only the extended-duration change type is ever skipped, and only while ExtendRecordControlApollo
 * reports it disabled; any other type, including an unknown one, is never skipped.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.recorder.ExtendRecordControlApollo

/**
 * Which reasons to (re)start recording are skipped: a change of the extended-recording durations
 * while extended recording is switched off.
 */
object RecordStartFilter {

    const val TYPE_EXTEND_DURATION_CHANGE = "type_extend_record_duration_change"

    @JvmStatic
    fun shouldSkip(type: String): Boolean =
        type == TYPE_EXTEND_DURATION_CHANGE && !ExtendRecordControlApollo.isEnabled()
}

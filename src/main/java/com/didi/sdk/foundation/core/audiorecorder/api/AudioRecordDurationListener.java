package com.didi.sdk.foundation.core.audiorecorder.api;

/**
 * A listener the recording service (AudioRecordServiceProvider) keeps; its events come with the
 * service's implementation.
 */
public interface AudioRecordDurationListener {
}

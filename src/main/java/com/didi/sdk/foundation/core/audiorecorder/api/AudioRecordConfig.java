package com.didi.sdk.foundation.core.audiorecorder.api;

/**
 * The recording settings handed to AudioRecordServiceProvider.init.
 */
public class AudioRecordConfig {
}

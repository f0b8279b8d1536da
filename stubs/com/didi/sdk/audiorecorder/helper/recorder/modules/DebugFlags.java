// Stands in for the audio recorder SDK's debug switches (com.didi.sdk.audiorecorder): verbose module
// logs, off unless code or a test turns them on.
package com.didi.sdk.audiorecorder.helper.recorder.modules;

public final class DebugFlags {
    public static volatile boolean DEBUG = false;

    private DebugFlags() {
    }
}

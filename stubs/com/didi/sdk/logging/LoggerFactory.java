// Stand-in for the vendor logging SDK's LoggerFactory: each logger prints to android.util.Log under its name.
package com.didi.sdk.logging;

import app.location2.LogSink;

public final class LoggerFactory {

    public static LogSink getLogger(String name) {
        return new LogcatSink(name);
    }
}

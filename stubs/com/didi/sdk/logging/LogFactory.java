// Stand-in for the vendor logging SDK's LogFactory: each logger prints to android.util.Log under its tag.
package com.didi.sdk.logging;

import app.location2.LogSink;

public final class LogFactory {

    public static LogSink create(final String tag) {
        return new LogcatSink(tag);
    }
}

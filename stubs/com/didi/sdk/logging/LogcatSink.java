// Stand-in for the vendor logging SDK's logger: prints each message to android.util.Log under its name.
package com.didi.sdk.logging;

import android.util.Log;

import app.location2.LogSink;

final class LogcatSink implements LogSink {

    final String name;

    LogcatSink(String name) {
        this.name = name;
    }

    @Override
    public void log(String message) {
        Log.i(name, String.valueOf(message));
    }

    @Override
    public void log(String format, Object... args) {
        Log.i(name, String.format(format, args));
    }

    @Override
    public void println(String line) {
        Log.i(name, String.valueOf(line));
    }

    @Override
    public void debug(String message) {
        Log.d(name, String.valueOf(message));
    }

    @Override
    public void info(String message) {
        Log.i(name, String.valueOf(message));
    }

    @Override
    public void info(String tag, String message) {
        Log.i(name, tag + " " + message);
    }

    @Override
    public void warn(String message) {
        Log.w(name, String.valueOf(message));
    }

    @Override
    public void error(String message) {
        Log.e(name, String.valueOf(message));
    }

    @Override
    public void error(String tag, String message) {
        Log.e(name, tag + " " + message);
    }
}

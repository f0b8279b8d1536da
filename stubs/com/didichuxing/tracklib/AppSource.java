// Stands in for the track SDK's AppSource (com.didichuxing.tracklib): the app a tracker context comes from.
package com.didichuxing.tracklib;

public enum AppSource {
    DIDI_DRIVER,
    DIDI_HITCHHIKING
}

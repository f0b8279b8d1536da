// Stands in for the track SDK's DetectResultCallback (com.didichuxing.tracklib.checker): hears each risk a
// checker found.
package com.didichuxing.tracklib.checker;

public interface DetectResultCallback<T> {
    void onDetectResult(Checker<T> checker, CheckResult result);
}

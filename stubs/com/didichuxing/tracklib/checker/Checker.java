// Stands in for the track SDK's Checker (com.didichuxing.tracklib.checker): a detector the tracker feeds
// with data of its data type in the scenes its flags name.
package com.didichuxing.tracklib.checker;

public interface Checker<T> {
    void reset();

    boolean isEnabled();

    boolean isSceneSupported(int type);

    int getSceneFlags();

    int getDataType();

    void onData(T data);

    void onStop();

    void onCheckResult(CheckResult result);
}

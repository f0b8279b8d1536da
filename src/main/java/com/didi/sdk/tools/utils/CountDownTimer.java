/*
 * Adds nothing to android.os.CountDownTimer; subclasses supply onTick and onFinish and call start.
 */
package com.didi.sdk.tools.utils;

/**
 * A countdown on the creating thread's looper: onTick every interval, onFinish at the end.
 */
public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}

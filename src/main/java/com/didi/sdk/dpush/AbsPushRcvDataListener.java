/*
 * Base class for push-data receivers: onReceive takes each message's bytes, and isBackground tells
 * PushRecvDataManager how to deliver them.
 */
package com.didi.sdk.dpush;

/**
 * Receives the body of each raw push message. In background mode the messages are handed over one
 * after another on one loop; otherwise each one is run on its own.
 */
public abstract class AbsPushRcvDataListener {

    /**
     * Called once for each dispatched message.
     */
    public abstract void onReceive(byte[] data);

    /** Whether the messages go through the one background loop, in order; false by default. */
    public boolean isBackground() {
        return false;
    }
}

/*
 * Holds the Gson-mapped id and expiry that all broadcast orders share.
 */
package com.didi.sdk.business.core.broadorder.model;

import com.google.gson.annotations.SerializedName;

/**
 * An order broadcast to the driver: its id and until when it may be taken.
 */
public class BaseBroadOrder {

    @SerializedName("oid")
    public String mOid;
    /** Until when (ms since the epoch) the order may be taken; 0 for no limit. */
    @SerializedName("expire_time")
    public long mExpireTime;

    public String getOid() {
        return mOid;
    }

    public boolean isExpired() {
        // Compares against the device clock: with mExpireTime 1000, a current time of 1500 counts
        // as expired, and 0 never expires.
        return mExpireTime > 0 && System.currentTimeMillis() > mExpireTime;
    }
}

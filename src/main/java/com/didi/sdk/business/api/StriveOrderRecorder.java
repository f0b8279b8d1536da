/*
 * Stores the id of the last order taken and the time it was taken in the "StriveOrderRecorder"
 * feature store.
 */
package com.didi.sdk.business.api;

/**
 * Remembers the last order the driver took, and when.
 */
public final class StriveOrderRecorder {

    public static final String KEY_LAST_OID = "last_success_oid";
    public static final String KEY_LAST_TIME = "last_success_time";

    private static final StriveOrderRecorder INSTANCE = new StriveOrderRecorder();

    public static StriveOrderRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up anew on each call, so recordSuccess fetches it twice, once per key.
     */
    Feature.FeatureHandle store() {
        return FeatureManager.getInstance().getFeature("StriveOrderRecorder");
    }

    public void recordSuccess(String oid) {
        store().putString(KEY_LAST_OID, oid);
        // Wall-clock milliseconds, written after the id, so the id and the time are two separate
        // writes.
        store().putLong(KEY_LAST_TIME, System.currentTimeMillis());
    }
}

/*
 * Reads and writes the order ids, the travel id and a timestamp through one handle named
 * "ServingRecoverStorage". Each getter supplies a default (empty string or 0) for a key that was
 * never written.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.Feature
import com.didi.sdk.business.api.FeatureManager

object RecoverStorage {

    private val servingRecoverPrefs: Feature.FeatureHandle =
        FeatureManager.getInstance().getHandle("ServingRecoverStorage")

    fun setOids(oid: String) {
        servingRecoverPrefs.putString("oids", oid)
    }

    fun getOids(): String {
        return servingRecoverPrefs.getString("oids", "")
    }

    fun setTravelId(travelId: String?) {
        servingRecoverPrefs.putString("travel_id", travelId)
    }

    fun getTravelId(): String {
        return servingRecoverPrefs.getString("travel_id", "")
    }

    fun setLastKillTimestamp(timestamp: Long) {
        servingRecoverPrefs.putLong("lastkill_timestamp", timestamp)
    }

    fun getLastKillTimestamp(): Long {
        // 0 is returned when no timestamp was written, and reportTerminate sends that value
        // unchanged.
        return servingRecoverPrefs.getLong("lastkill_timestamp", 0)
    }
}

/*
 * Parses the departure change result from an intent's string extra with Gson.
 */
package com.peltelin.driver.order_serving.modifydeparture;

import android.content.Intent;

import com.google.gson.Gson;
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;

/**
 * Reads the passenger's new pick-up point from its broadcast: the JSON of the result under
 * EXTRA_RESULT.
 */
public final class ModifyDepartureHelper {

    public static final String EXTRA_RESULT = "result";

    /** The result, or null when the intent carries none or it does not parse. */
    public static ModifyDepartureResultModel parseResult(Intent intent) {
        String json = intent.getStringExtra(EXTRA_RESULT);
        try {
            // A missing extra returns null without parsing. Malformed JSON makes Gson throw a
            // RuntimeException, which is caught and also turned into null, so callers only need a
            // null check.
            return json == null ? null : new Gson().fromJson(json, ModifyDepartureResultModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

/*
 * Parses the destination change result from an intent's string extra with Gson.
 */
package com.peltelin.driver.order_serving.modifydestination;

import android.content.Intent;

import com.google.gson.Gson;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;

/**
 * Reads the passenger's destination change from its broadcast: the JSON of the result under
 * EXTRA_RESULT.
 */
public final class ModifyDestinationHelper {

    public static final String EXTRA_RESULT = "result";

    /** The result, or null when the intent carries none or it does not parse. */
    public static ModifyDestinationResultModel parseResult(Intent intent) {
        String json = intent.getStringExtra(EXTRA_RESULT);
        try {
            // A missing extra gives null without parsing, and a JSON null literal also parses to
            // null. A RuntimeException from Gson on bad JSON is caught and gives null as well.
            return json == null ? null : new Gson().fromJson(json, ModifyDestinationResultModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

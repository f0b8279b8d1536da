// Stands in for the Apollo toggle SDK's IExperiment (com.didichuxing.apollo.sdk): the parameters
// that come with a toggle.
package com.didichuxing.apollo.sdk;

public interface IExperiment {

    /** The parameter under key, or defaultValue when it is absent or of another kind. */
    <T> T sixowfuhcf(String key, T defaultValue);

    /** As sixowfuhcf, under the name that other callers use. */
    default <T> T getParam(String key, T defaultValue) {
        return sixowfuhcf(key, defaultValue);
    }

    /** As sixowfuhcf, under the name that other callers use. */
    default <T> T sixroiqixbyb(String key, T defaultValue) {
        return sixowfuhcf(key, defaultValue);
    }

    /** The int parameter under key, or defaultValue when it is absent or no number. */
    default int sixqujwl(String key, int defaultValue) {
        return sixowfuhcf(key, defaultValue);
    }

    /** As sixqujwl. */
    default int getParamInt(String key, int defaultValue) {
        return sixqujwl(key, defaultValue);
    }
}

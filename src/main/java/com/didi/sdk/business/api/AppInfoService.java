/*
 * A singleton that answers feature questions from remote toggles; isFunOrderAvailable looks up the
 * fun-order toggle by name.
 */
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * Facts about the driver's app features, read from their toggles.
 */
public final class AppInfoService {

    /** The toggle that offers fun orders in the order selector; off by default. */
    public static final String TOGGLE_FUN_ORDER = "hh_home_fun_order";

    private static final AppInfoService INSTANCE = new AppInfoService();

    public static AppInfoService getInstance() {
        return INSTANCE;
    }

    public boolean isFunOrderAvailable() {
        // The toggle is read on every call; the result is not stored.
        return Apollo.sixjwfwrjtil(TOGGLE_FUN_ORDER).sixydjlkwu();
    }
}

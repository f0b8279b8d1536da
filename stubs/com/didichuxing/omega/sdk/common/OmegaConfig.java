// Stand-in for the Omega SDK's OmegaConfig (com.didichuxing.omega.sdk.common): whether the SDK was
// initialised; this stand-in needs no init.
package com.didichuxing.omega.sdk.common;

public class OmegaConfig {
    public static volatile boolean IS_INIT = true;
}

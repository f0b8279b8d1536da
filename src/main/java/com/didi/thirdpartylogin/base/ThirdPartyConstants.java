/*
 * String keys that identify the one-key login provider variants.
 */
package com.didi.thirdpartylogin.base;

public class ThirdPartyConstants {


    /**
     * 种类ID
     */
    public static final String ONE_KEY_CL = "oneKeyCL";
    public static final String ONE_KEY_MOB = "oneKeyMob";
    public static final String ONE_KEY_ALI = "oneKeyAli";
}

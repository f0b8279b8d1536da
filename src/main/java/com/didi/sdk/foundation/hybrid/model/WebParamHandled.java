/*
 * Plain holder with public lists and no defaults, so either list stays null until something
 * assigns it.
 */
package com.didi.sdk.foundation.hybrid.model;

import java.util.List;

/**
 * One entry of the H5 parameter config: the parameters to remove and the ones to add.
 */
public class WebParamHandled {
    public List<String> removeConfig;
    public List<String> addConfig;
}

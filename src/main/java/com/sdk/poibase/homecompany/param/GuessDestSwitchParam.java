package com.sdk.poibase.homecompany.param;

/**
 * A guessed-destination switch change.
 */
public class GuessDestSwitchParam {
}

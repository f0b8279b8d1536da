package com.sdk.poibase.homecompany;

/**
 * The answer to a guessed-destination switch change.
 */
public class GuessDestSwitchInfo {
}

package com.sdk.poibase.model.reversegeotop;

/**
 * A query for the top reverse-geocoded place.
 */
public class ReverseParam {
}

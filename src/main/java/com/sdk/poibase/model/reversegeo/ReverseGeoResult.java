/*
 * Adds the POIs found at the place to the answer status; index 0 is the nearest.
 */
package com.sdk.poibase.model.reversegeo;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

/**
 * The POIs at a reverse-geocoded place, the nearest first.
 */
public class ReverseGeoResult extends HttpResultBase {
    public ArrayList<RpcPoi> result;
}

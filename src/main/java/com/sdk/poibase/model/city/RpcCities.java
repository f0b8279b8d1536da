/*
 * Adds the city list to the answer status; the list stays null until set.
 */
package com.sdk.poibase.model.city;

import com.sdk.poibase.model.HttpResultBase;

import java.util.ArrayList;

/**
 * The city list the city service answers.
 */
public class RpcCities extends HttpResultBase {
    public ArrayList<RpcCity> cities;
}

/*
 * Serializable holder of a single int key id for the city list.
 */
package com.sdk.address.city;

import java.io.Serializable;

/**
 * The parameters of the city list page: the key id its city list is asked with.
 */
public class CityParam implements Serializable {
    public int keyId;
}

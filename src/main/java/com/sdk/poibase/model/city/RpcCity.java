/*
 * One city as the list sends it: its numeric id and its name.
 */
package com.sdk.poibase.model.city;

import java.io.Serializable;

/**
 * A city of the city list.
 */
public class RpcCity implements Serializable {
    public int cityId;
    public String name;
}

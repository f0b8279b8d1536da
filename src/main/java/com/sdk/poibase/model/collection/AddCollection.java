package com.sdk.poibase.model.collection;

/**
 * The answer to adding a POI to the collection.
 */
public class AddCollection {
}

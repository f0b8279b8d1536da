package com.sdk.poibase.model.scene;

/**
 * A query for the scene data of a place.
 */
public class SceneInfoParam {
}

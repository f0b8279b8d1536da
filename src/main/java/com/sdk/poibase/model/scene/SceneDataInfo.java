package com.sdk.poibase.model.scene;

/**
 * The scene data of a place.
 */
public class SceneDataInfo {
}

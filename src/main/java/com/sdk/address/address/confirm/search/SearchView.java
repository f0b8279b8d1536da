/*
 * Implemented by the screen that hosts the search pages; the pages query it and hand it the POIs
 * the user confirms.
 */
package com.sdk.address.address.confirm.search;

import com.sdk.poibase.model.RpcPoi;

/**
 * The search screen as its pages see it: whether the confirm card is on, whether the screen is busy
 * (then the pages leave the map alone), and where a confirmed POI goes.
 */
public interface SearchView {

    boolean isCardEnabled();

    boolean isBusy();

    void onPoiConfirmed(RpcPoi poi);
}

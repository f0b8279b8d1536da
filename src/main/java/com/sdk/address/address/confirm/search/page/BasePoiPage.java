/*
 * Base of the search screen's pages, holding the map, the pick's parameters, the host screen and
 * its map elements for subclasses. The only state it tracks itself is whether the page is between
 * onPageEnter and onPageLeave. A subclass that overrides those two must call up to them, or
 * isEntered stops matching the page.
 */
package com.sdk.address.address.confirm.search.page;

import com.didi.common.map.Map;
import com.sdk.address.address.confirm.search.SearchView;
import com.sdk.poibase.PoiSelectParam;

import mapelement.SearchMapElementController;

/**
 * A page of the map search screen: the map, the pick's parameters, the screen and its map elements,
 * and whether the page is entered.
 */
public abstract class BasePoiPage {

    protected final Map mMap;
    protected final PoiSelectParam<?, ?> mPoiSelectParam;
    protected final SearchView searchView;
    protected final SearchMapElementController searchMapElementControlIer;
    /** The map's bottom padding while no card is laid out. */
    protected int defaultPadding;
    private boolean entered;

    protected BasePoiPage(Map map, PoiSelectParam<?, ?> param, SearchView searchView, SearchMapElementController controller) {
        mMap = map;
        mPoiSelectParam = param;
        this.searchView = searchView;
        searchMapElementControlIer = controller;
    }

    /** Keeps the bottom of the map for the card and the top for the search bar. */
    protected void setMapPadding(int bottom, int top) {
        if (mMap != null) {
            // Left and right padding are always reset to 0; with a null map the call does nothing.
            mMap.setPadding(0, top, 0, bottom);
        }
    }

    public boolean isEntered() {
        return entered;
    }

    public void onPageEnter(boolean isAnimDelay) {
        entered = true;
    }

    public void onPageLeave() {
        entered = false;
    }

    public void onPageStart() {
    }

    public void onPageResume() {
    }

    public void onPageHidden() {
    }
}

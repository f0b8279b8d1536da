/*
 * Forwards each card event to the page or the screen after its own check, so a null or invalid POI
 * never leaves the card.
 */
package com.sdk.address.address.confirm.search.page;

import com.sdk.address.address.confirm.search.SearchView;
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

/**
 * The confirm card's events on the map search page: confirm hands the POI to the screen, a guide
 * row moves the pin there, and a new card state fits the map's padding to the card.
 */
class MapSearchPoiDestinationListener implements SearchBottomLayout.DestinationBottomLayoutListener {

    private final SearchView searchView;
    private final MapSearchPoiPage page;

    MapSearchPoiDestinationListener(SearchView searchView, PoiSelectParam<?, ?> param, MapSearchPoiPage page, SearchBottomLayout card) {
        this.searchView = searchView;
        this.page = page;
    }

    @Override
    public void onConfirmPoiClick(RpcPoi confirmAddress) {
        // A null confirm address, as when the card shows no address, is dropped rather than
        // confirmed.
        if (confirmAddress != null) {
            searchView.onPoiConfirmed(confirmAddress);
        }
    }

    @Override
    public void onGuidePoiClick(RpcPoi guideAddress) {
        // Only a guide POI with valid base info moves the pin; the tag passed with it marks the
        // move as a card list click.
        if (guideAddress != null && guideAddress.isBaseInfoValid()) {
            page.setSelectedPoi(guideAddress, "click_card_list_poi");
        }
    }

    @Override
    public void onCardStateChanged(int oldState, int newState, int cardHeight) {
        // Any state change, either way, asks the page to animate its map padding, so the map
        // follows whatever height the card has now.
        page.postMapPaddingAnimation();
    }

    @Override
    public void onCardSlideOffset(float slideOffset) {
        // The map keeps its padding while the card slides.
    }
}

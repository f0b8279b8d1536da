package mapelement;

import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair;

/**
 * The POIs the map search page shows on its map, and how far up the best view keeps the pin.
 */
public class SearchMapElementController {

    public int bestViewOffset;
    private SearchPoiDataPair poiData;
    private boolean secondPage;

    /** Shows the POI; secondPage marks one picked on the search page's second page. */
    public void setPoiData(boolean secondPage, SearchPoiDataPair poiData) {
        this.secondPage = secondPage;
        this.poiData = poiData;
    }

    public SearchPoiDataPair getPoiData() {
        return poiData;
    }
}

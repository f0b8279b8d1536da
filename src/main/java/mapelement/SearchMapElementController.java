/*
 * A plain holder: callers read and write bestViewOffset directly, and setPoiData leaves all state
 * unchanged.
 */
package mapelement;

import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair;

/**
 * The map search page's map elements: how far up the best view keeps the pin.
 */
public class SearchMapElementController {

    /**
     * 0 until a caller sets it; nothing in this class changes it.
     */
    public int bestViewOffset;

    /** The POI to show; secondPage marks one picked on the search page's second page. Nothing here keeps it. */
    public void setPoiData(boolean secondPage, SearchPoiDataPair poiData) {
    }
}

/*
 * Each listener is made for one marker and one presenter; onClick writes that marker into the
 * presenter's clickedMarker, replacing whatever was there.
 */
package maplistener;

import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;

import mappresenter.PoiMapPresenter;
import markerdata.MarkerClickInfo;

/**
 * Handles a click on one marker of a presenter: the presenter keeps it as the clicked marker.
 */
public class BaseMarkerClickListener {

    public final PoiMapPresenter basePresenter;
    public final HpCommonPoiMarker marker;

    public BaseMarkerClickListener(PoiMapPresenter presenter, HpCommonPoiMarker marker) {
        this.basePresenter = presenter;
        this.marker = marker;
    }

    /**
     * The click data is not read, because which listener fired already says which marker was hit.
     */
    public void onClick(MarkerClickInfo data) {
        basePresenter.clickedMarker = marker;
    }
}

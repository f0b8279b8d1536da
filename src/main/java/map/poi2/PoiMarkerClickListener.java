/*
 * Handles a click on a POI marker in two stages. The base class handles the click first, and then
 * onPoiClick is handed to ThreadUtils.execute. onPoiClick stops when the click carries no poi.
 * Otherwise it builds a LatLng from the poi's base_info, records the click with its extend params,
 * logs it, and moves the presenter's map camera to that point.
 */
package map.poi2;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.util.ThreadUtils;
import com.sdk.poibase.model.RpcPoi;

import mapcamera.MapCameraHelper;

import mapparams.ExtendParamProvider;

import maplistener.BaseMarkerClickListener;

import mappresenter.PoiMapPresenter;

import markerdata.MarkerClickInfo;

import searchlog.SearchLogger;

public class PoiMarkerClickListener extends BaseMarkerClickListener {
    public PoiMapPresenter presenter;
    public PoiReportOptions reportOptions;

    /**
     * The presenter goes both to the base class and to this class's own field, because onPoiClick
     * needs it to reach the map.
     */
    public PoiMarkerClickListener(PoiMapPresenter presenter, HpCommonPoiMarker marker, PoiReportOptions reportOptions) {
        super(presenter, marker);
        this.presenter = presenter;
        this.reportOptions = reportOptions;
    }

    @Override
    public void onClick(final MarkerClickInfo data) {
        super.onClick(data);
        // Tracking, logging and the camera move are passed to ThreadUtils.execute rather than run
        // inline after the base handling.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                onPoiClick(data);
            }
        });

    }


    public final void onPoiClick(MarkerClickInfo data) {
        // A click without a poi has no place to report or move to.
        if (data.getPoi() == null) {
            return;
        }
        // The same point is used for the tracked click and for the camera target, so what is
        // reported is where the view moves.
        LatLng subLatLng = new LatLng(data.getPoi().base_info.lat, data.getPoi().base_info.lng);

        // The flag true and the two string tags go to the tracker unchanged.
        PoiClickTracker.getInstance().trackPoiClick(data.getPoi(), true,
                subLatLng,
                ExtendParamProvider.getInstance().getExtendParams(), "click_poi", "frontend");

        RpcPoi poi = data.getPoi();
        SearchLogger.log("SearchRDMarkClickListener", "rdmarkeronclick click_rec move to %s",
                poi == null ? "no_start" : poi.toString());

        // The true flag goes to the camera helper together with the clicked point.
        MapCameraHelper.moveTo(presenter.getMap(), subLatLng, true);

    }


}

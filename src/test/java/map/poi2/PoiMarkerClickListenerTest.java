/*
 * Tests PoiMarkerClickListener. A click carrying a POI records the marker on PoiMapPresenter,
 * moves the Map camera to the POI's coordinates and logs a click_poi Omega event. A click without
 * a POI leaves the camera as it was.
 */
package map.poi2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import mappresenter.PoiMapPresenter;
import markerdata.MarkerClickInfo;

@RunWith(RobolectricTestRunner.class)
public class PoiMarkerClickListenerTest {

    @Test
    public void clickTracksThePoiAndMovesTheCamera() throws Exception {
        Map map = new Map(MapVendor.DIDI);
        PoiMapPresenter presenter = new PoiMapPresenter(map);
        HpCommonPoiMarker marker = new HpCommonPoiMarker();
        RpcPoi poi = new RpcPoi();
        poi.base_info = new RpcPoiBaseInfo();
        poi.base_info.poi_id = "p1";
        poi.base_info.lat = 39.9;
        poi.base_info.lng = 116.3;

        new PoiMarkerClickListener(presenter, marker, new PoiReportOptions()).onClick(new MarkerClickInfo(poi));
        assertSame(marker, presenter.clickedMarker);
        // The camera move lands asynchronously, so the test polls up to 100 times at 20 ms, about
        // two seconds, until a target appears.
        for (int i = 0; i < 100 && map.getCameraTarget() == null; i++) {
            Thread.sleep(20);
        }
        assertEquals(39.9, map.getCameraTarget().latitude, 0);
        List<Omega.Event> events = Omega.getEvents();
        Omega.Event event = events.get(events.size() - 1);
        assertEquals("click_poi", event.name);
        // poi_id comes from base_info, and source is "frontend" when PoiReportOptions is built
        // with no arguments.
        assertEquals("p1", event.params.get("poi_id"));
        assertEquals("frontend", event.params.get("source"));
    }

    @Test
    public void clickWithoutPoiLeavesTheCamera() {
        Map map = new Map(MapVendor.DIDI);
        // With a null POI, marker and options, onPoiClick does not touch the camera.
        new PoiMarkerClickListener(new PoiMapPresenter(map), null, null).onPoiClick(new MarkerClickInfo(null));
        assertNull(map.getCameraTarget());
    }
}

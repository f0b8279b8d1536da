/*
 * Covers the map helpers. GeoUtils gives great-circle distance, a near-equality check for points
 * and POIs, and a coordinate-system name per map vendor. MapMarker.Builder adds a bitmap marker to
 * a map, and that marker's click handler calls whatever click listener the builder holds when the
 * click happens.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.Marker;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.map.marker.MapMarker;

@RunWith(RobolectricTestRunner.class)
public class MapHelpersTest {

    @Test
    public void geoUtilsMeasuresComparesAndNamesCoordinateSystems() {
        // One degree of latitude on the 6370.7 km sphere.
        assertEquals(111189.7, GeoUtils.haversineDistance(116.0, 39.0, 116.0, 40.0), 1.0);
        // Identical points give zero distance.
        assertEquals(0.0, GeoUtils.haversineDistance(116.0, 39.0, 116.0, 39.0), 1e-6);
        // Points 0.000005° apart count as the same, 0.00002° apart do not, and a null point never
        // matches.
        assertTrue(GeoUtils.isNearlySameLatLng(new LatLng(39.9, 116.3), new LatLng(39.900005, 116.3)));
        assertFalse(GeoUtils.isNearlySameLatLng(new LatLng(39.9, 116.3), new LatLng(39.90002, 116.3)));
        assertFalse(GeoUtils.isNearlySameLatLng(null, new LatLng(39.9, 116.3)));
        // Only the GOOGLE vendor gives wgs84; the other vendor and null fall back to gcj02.
        assertEquals("wgs84", GeoUtils.getCoordinateSystem(MapVendor.GOOGLE));
        assertEquals("gcj02", GeoUtils.getCoordinateSystem(MapVendor.DIDI));
        assertEquals("gcj02", GeoUtils.getCoordinateSystem(null));
        // POIs are compared by their base_info coordinates. A POI without base_info never matches
        // and does not throw.
        assertTrue(GeoUtils.isSamePoiLocation(poi(39.9, 116.3), poi(39.9, 116.3)));
        assertFalse(GeoUtils.isSamePoiLocation(poi(39.9, 116.3), poi(39.9, 116.4)));
        assertFalse(GeoUtils.isSamePoiLocation(new RpcPoi(), poi(39.9, 116.3)));
    }

    @Test
    public void mapMarkerAddsABitmapMarkerThatCallsItsClickListener() {
        // A map built directly keeps the markers added to it, so getMarkers can show what
        // createMarker added.
        DidiMap map = new DidiMap();
        final List<Marker> clicked = new ArrayList<>();
        MapMarker.Builder builder = new MapMarker.Builder()
                .setContext(RuntimeEnvironment.getApplication())
                .setMap(map)
                .setPosition(new com.didi.map.outer.model.LatLng(39.9, 116.3))
                .setIcon(new ColorDrawable(0xff0000ff))
                .setZIndex(7)
                .setAnchor(0.5f, 1f);
        // createMarker adds the marker to the map and copies the builder's z-index, anchor,
        // position and icon into its options.
        Marker marker = builder.build().createMarker();

        assertSame(marker, map.getMarkers().get(0));
        assertEquals(7f, marker.getOptions().getZIndex(), 0f);
        assertEquals(0.5f, marker.getOptions().getAnchorU(), 0f);
        assertEquals(1f, marker.getOptions().getAnchorV(), 0f);
        // The icon here is turned from a ColorDrawable into a bitmap.
        assertNotNull(marker.getOptions().getIcon().getBitmap());
        assertEquals(39.9, marker.getOptions().getPosition().latitude, 0);
        // A listener set on the builder after creation still gets the click.
        builder.setClickListener(new MapMarker.MarkerClickListener() {
            @Override
            public void onClick(Marker m) {
                clicked.add(m);
            }
        });
        // The click handler returns false and passes the marker to the listener the builder holds
        // at that moment, which is why one set after creation still counts.
        assertFalse(marker.getOnClickListener().onMarkerClick(marker));
        assertEquals(1, clicked.size());

        // A builder with a context but no map or position gives null rather than a marker.
        assertNull(new MapMarker.Builder().setContext(RuntimeEnvironment.getApplication()).build().createMarker());
    }

    /**
     * Only base_info lat and lng are set, because those are all the POI comparison reads.
     */
    private static RpcPoi poi(double lat, double lng) {
        RpcPoi poi = new RpcPoi();
        poi.base_info = new RpcPoiBaseInfo();
        poi.base_info.lat = lat;
        poi.base_info.lng = lng;
        return poi;
    }
}

/*
 * Checks how RouteUrlBuilder appends route-request query parameters to a StringBuffer: endpoints,
 * pass nodes with their tags, bound and scale, car status, traffic options, yaw status and ddfp.
 * Each builder call appends to the same buffer, so one assertion can cover several calls in their
 * order. Coordinates are written longitude first and then latitude, each scaled by a million into
 * an integer. Addresses lose their asterisks and have their spaces turned into plus signs.
 */
package route.params;

import static org.junit.Assert.assertEquals;

import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Locale;

import app.navigation.Landmark;
import nav.PassNode;
import navigation.NavigationGlobal;
import routing.RouteFlags;

@RunWith(RobolectricTestRunner.class)
public class RouteUrlBuilderTest {

    @Test
    public void endpointsAreWrittenPerMapType() {
        Landmark start = landmark("Home", "No.1 *Road", 39.9, 116.3);
        StringBuffer sb = new StringBuffer();
        // Map type 0 writes the start as "start" with name, coordinates and address; 39.9, 116.3
        // becomes 116300000,39900000.
        RouteUrlBuilder.appendStartEndpoint(sb, start, 0);
        // Map type 20001 writes the destination as "dst" with only its coordinates.
        RouteUrlBuilder.appendEndpoint(sb, landmark("Work", "", 40.0, 116.0), 20001);
        assertEquals("&start=1;;Home;;116300000,39900000;;;;;;No.1+Road&dst=116000000,40000000", sb.toString());

        sb = new StringBuffer();
        Landmark noLocation = landmark("X", "a*b c", 0, 0);
        noLocation.location = null;
        RouteUrlBuilder.appendStartEndpoint(sb, noLocation, 20001);
        // Without a location, the start under type 20001 becomes "src" with no name or
        // coordinates, and "a*b c" becomes "ab+c".
        assertEquals("&src=2;;;;;;ab+c", sb.toString());
    }

    @Test
    public void passNodesGiveTagsBoundAndScale() {
        PassNode first = node(landmark("A", "", 39.9, 116.3), 1);
        first.startGeoPoint = new GeoPoint(39000000, 116000000);
        first.endGeoPoint = new GeoPoint(40000000, 117000000);
        first.scale = 3;
        PassNode skipped = node(landmark("B", "", 0, 0), 0);
        PassNode second = node(landmark("C", "", 39.8, 116.2), 0);
        StringBuffer sb = new StringBuffer();
        // The output leaves out node B at 0,0 and the null entry, and joins A and C with "||".
        // passtag lists the kept nodes' types, 1 and 0. Bound and scale come from the first node,
        // with its start point before its end point, each written as lng,lat.
        RouteUrlBuilder.appendPassNodes(sb, Arrays.asList(first, skipped, null, second), 0);
        assertEquals("&pass=1;;A;;116300000,39900000;;;;;;||1;;C;;116200000,39800000;;;;;;"
                + "&passtag=1;0&bound=116000000,39000000;117000000,40000000&scale=3", sb.toString());
    }

    @Test
    public void optionsAndCarStatus() {
        RouteFlags.routeCond = "c1";
        StringBuffer sb = new StringBuffer();
        // A device whose locale writes decimal commas still sends decimal points.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        // An angle of 90.04 and a speed of 12.345 are both written with one decimal, as 90.0 and
        // 12.3, and routeCond "c1" appears inside status.
        RouteUrlBuilder.appendCarStatus(sb, 90.04f, 2, 12.345f);
        Locale.setDefault(locale);
        assertEquals("&angle=90.0&status=2;;c1;;12.3&car_status=12.3,90.0,2", sb.toString());
        // routeCond is static, so it is reset to keep other tests on an empty condition.
        RouteFlags.routeCond = "";

        // With setGangAoTai on, the traffic options come out as cond=0, traffic=0, nohighway=1,
        // notoll=1 and mt=2; the flag is turned off before the next calls.
        NavigationGlobal.setGangAoTai(true);
        sb = new StringBuffer();
        RouteUrlBuilder.appendTrafficOptions(sb);
        NavigationGlobal.setGangAoTai(false);
        // A yaw status of 0 and 40 adds only yawp=-1, and an empty ddfp adds nothing.
        RouteUrlBuilder.appendYawStatus(sb, 0, 40);
        RouteUrlBuilder.appendDdfp(sb, "");
        assertEquals("&cond=0&traffic=0&nohighway=1&notoll=1&mt=2&yawp=-1", sb.toString());
    }

    /**
     * Every landmark gets a location here; one test then sets it to null for the no-location case.
     */
    private static Landmark landmark(String name, String address, double lat, double lng) {
        Landmark landmark = new Landmark();
        landmark.name = name;
        landmark.address = address;
        landmark.location = new LatLng(lat, lng);
        return landmark;
    }

    private static PassNode node(Landmark landmark, int type) {
        PassNode node = new PassNode();
        node.landmark = landmark;
        node.type = type;
        return node;
    }
}

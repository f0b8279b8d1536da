/*
 * Checks the violation-link events that OmegaTracker records through the Omega stub.
 * trackMapVioLink stores a "sence" code chosen from the page name, plus the order id, the poi id
 * and the line type taken from the AppContextProvider. trackMapSixFiveVioLink stores map_kind from
 * sixFiveMap.
 */
package app.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.parkline.ParkLineParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.parkline.AppContextProvider;

@RunWith(RobolectricTestRunner.class)
public class OmegaTrackerTest {

    /**
     * Returns the params of the newest recorded event after checking its name. It fails with an
     * index error if no event was recorded.
     */
    private static Map<String, Object> last(String name) {
        List<Omega.Event> events = Omega.getEvents();
        Omega.Event event = events.get(events.size() - 1);
        assertEquals(name, event.name);
        return event.params;
    }

    @Test
    public void violationLinksCarryThePageCodeOrderAndPoi() {
        AppContextProvider provider = new AppContextProvider();
        provider.orderId = "o9";
        provider.parkLineParam = new ParkLineParam();
        provider.parkLineParam.address = new RpcPoiBaseInfo();
        provider.parkLineParam.address.poi_id = "p1";

        OmegaTracker.trackMapVioLink("departure_confirm_page", "s1", provider, "red_line");
        Map<String, Object> params = last("map_vio_link_sw");
        // departure_confirm_page maps to 4.
        assertEquals(4, params.get("sence"));
        assertEquals("o9", params.get("order_id"));
        assertEquals("p1", params.get("poi_id"));
        assertEquals("red_line", params.get("line_type"));

        // An unknown page gives -1, and a null provider leaves order_id out of the params instead
        // of storing null.
        OmegaTracker.trackMapVioLink("other_page", "s2", null, "x");
        assertEquals(-1, last("map_vio_link_sw").get("sence"));
        assertFalse(last("map_vio_link_sw").containsKey("order_id"));

        provider.sixFiveMap = true;
        OmegaTracker.trackMapSixFiveVioLink("main_page", "s3", provider);
        // sixFiveMap true is stored as the string "1".
        assertEquals("1", last("map_six_five_vio_link_sw").get("map_kind"));
    }
}

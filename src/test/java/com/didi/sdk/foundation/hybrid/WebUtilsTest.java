/*
 * Checks the two config-driven rewrites in WebUtils. handleUrl edits a page URL's query from the
 * "hhdriver_h5_params_config" toggle, and sanitizeParams edits a bridge parameter map from
 * "hhdriver_h5_bridge_params". setUp stores a fixed position in DIDILocationManager, so any added
 * "lat" and "lng" are always 31.5 and 121.25. tearDown removes both toggles and calls
 * Apollo.sixypkip(), so each test starts with neither config set.
 */
package com.didi.sdk.foundation.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ToggleStore;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebUtilsTest {

    @Before
    public void setUp() {
        DIDILocationManager.getInstance(RuntimeEnvironment.getApplication())
                .updateLocation(new DIDILocation(31.5, 121.25, 0, "gps"));
    }

    @After
    public void tearDown() {
        ToggleStore.remove("hhdriver_h5_params_config");
        ToggleStore.remove("hhdriver_h5_bridge_params");
        Apollo.sixypkip();
    }

    @Test
    public void handleUrlDropsAndAddsTheParamsConfiguredForTheHost() {
        String url = "https://h5.example/p?a=1&token=x";
        // Until the config is on, URLs are left as they are.
        assertEquals(url, WebUtils.getInstance().handleUrl(url));

        // The config maps a "host/path" key to removeConfig and addConfig lists, and "*" covers
        // other paths; Apollo.sixypkip() follows the toggle change here, as it does in tearDown.
        ToggleStore.put("hhdriver_h5_params_config", true, Map.of("config",
                "{\"h5.example/p\":{\"removeConfig\":[\"token\"],\"addConfig\":[\"lat\",\"lng\"]},"
                        + "\"*\":{\"addConfig\":[\"lng\"]}}"));
        Apollo.sixypkip();
        // Traced: "token" is removed, "a=1" keeps its place, and lat and lng are appended from the
        // setUp position.
        assertEquals("https://h5.example/p?a=1&lat=31.5&lng=121.25", WebUtils.getInstance().handleUrl(url));
        // Another path of the host takes the "*" entry; a URL that has the parameter keeps it.
        assertEquals("https://h5.example/q?lng=121.25", WebUtils.getInstance().handleUrl("https://h5.example/q"));
        // The "*" entry adds "lng" only when it is absent, so the page's own value 1 is not
        // overwritten.
        assertEquals("https://h5.example/q?lng=1", WebUtils.getInstance().handleUrl("https://h5.example/q?lng=1"));
        // A non-http URL comes back unchanged even with the config on.
        assertEquals("tel:10086", WebUtils.getInstance().handleUrl("tel:10086"));
    }

    @Test
    public void sanitizeParamsBlanksTheConfiguredBridgeParamsAndAddsThePosition() {
        ToggleStore.put("hhdriver_h5_bridge_params", true, Map.of("config",
                "{\"removeConfig\":[\"phone\",\"age\",\"extra\"],\"addConfig\":[\"lat\"]}"));
        Apollo.sixypkip();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", "13800000000");
        params.put("age", 30.5);
        params.put("extra", new Object());
        params.put("lat", "0");
        // Every listed key is blanked in place according to its value's type, and "lat" is
        // overwritten with the position.
        WebUtils.getInstance().sanitizeParams(params);
        // Traced: the string becomes "", the number 30.5 becomes the integer 0, and the plain
        // object becomes null while its key stays, as the assertions below check.
        assertEquals("", params.get("phone"));
        assertEquals(0, params.get("age"));
        assertTrue(params.containsKey("extra") && params.get("extra") == null);
        // The position is written as a string, replacing the page's "0" even though a value was
        // already there.
        assertEquals("31.5", params.get("lat"));
    }
}

/*
 * Tests FusionSettingSupervisor, which merges engine-wide settings from the shared FusionEngine
 * environment with its own business, resource and bridge settings. The tests change the singleton
 * environment's headers and rewrites and the ToggleStore. tearDown clears all of these and calls
 * Apollo.sixypkip, so no state carries into the next test. The hook test calls Apollo.sixypkip
 * after its ToggleStore.put calls and before it builds the supervisor. tearDown keeps the same
 * order: it removes the toggles first, then calls Apollo.sixypkip.
 */
package hybrid.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.jsbridge.InvokeMessage;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ToggleStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FusionSettingSupervisorTest {

    /**
     * Taken from the FusionEngine singleton, so every supervisor in every test reads the same
     * header and rewrite maps, which is why tearDown clears them.
     */
    private final FusionEngine.Environment environment = FusionEngine.getInstance().getEnvironment();

    @After
    public void tearDown() {
        environment.getHeaders().clear();
        environment.rewrites.clear();
        ToggleStore.remove("fusion_url_protocol_hook");
        ToggleStore.remove("hhdriver_h5_bridge_params");
        Apollo.sixypkip();
    }

    @Test
    public void headersRewritesAndUserAgentMergeTheEngineAndTheBusiness() {
        environment.getHeaders().put("X-App", "driver");
        environment.rewrites.put("http://old.example/", "https://new.example/");
        FusionSettingSupervisor supervisor = new FusionSettingSupervisor(null,
                new FusionBusinessSetting(Map.of("X-Biz", "1"), "Biz/2"), null, null);

        // The supervisor's headers are the union of the engine's map and the business setting's
        // map, here one entry from each.
        assertEquals(Map.of("X-App", "driver", "X-Biz", "1"), supervisor.getHeaders());
        assertEquals("https://new.example/a?b=1", supervisor.rewriteUrl("http://old.example/a?b=1"));
        // The user agent is the engine's base string, one space, then the business suffix "Biz/2".
        assertEquals(environment.getBaseUserAgent() + " Biz/2", supervisor.buildUserAgent());
    }

    @Test
    public void cacheableTypesOfOneSupervisorDoNotLeakIntoAnother() {
        FusionSettingSupervisor withHtml = new FusionSettingSupervisor(
                new ResourceSetting(null, null, null, Set.of("text/html")), null, null, null);
        assertTrue(withHtml.isCacheable("text/html"));
        // image/png was never listed, so the configured set adds to a default set rather than
        // replacing it.
        assertTrue(withHtml.isCacheable("image/png"));

        FusionSettingSupervisor plain = new FusionSettingSupervisor(null, null, null, null);
        // A supervisor without a ResourceSetting rejects text/html, so the extra type stays with
        // its own instance and is not added to a shared set.
        assertFalse(plain.isCacheable("text/html"));
        assertTrue(plain.isCacheable("text/css"));
    }

    @Test
    public void hookUrlsAndBridgeCallsFollowTheirConfigs() {
        // whitelist_android holds two comma-separated entries, and the bridge config names the
        // argument keys to remove.
        ToggleStore.put("fusion_url_protocol_hook", true, Map.of("whitelist_android", "tel:,weixin://"));
        ToggleStore.put("hhdriver_h5_bridge_params", true, Map.of("config", "{\"removeConfig\":[\"phone\"]}"));
        Apollo.sixypkip();
        FusionSettingSupervisor supervisor = new FusionSettingSupervisor(null, null, null, new BridgeSetting());
        assertTrue(supervisor.matchesHookUrl("weixin://dl/business"));
        // This URL contains "tel" but not the "tel:" entry, so it is not hooked.
        assertFalse(supervisor.matchesHookUrl("https://h5.example/tel"));

        // The engine's invoker gets the call first, then the app's, which blanks the configured args.
        HashMap<String, Object> args = new HashMap<>(Map.of("phone", "13800000000", "city", "sh"));
        InvokeMessage message = new InvokeMessage("user", "profile", args);
        supervisor.dispatchInvoke(message);
        assertTrue(FusionEngine.getInstance().getDefaultBridgeInvoker().invoked.contains(message));
        // Only "phone", named in removeConfig, is replaced by an empty string; "city" keeps its
        // value.
        assertEquals(Map.of("phone", "", "city", "sh"), args);
    }
}

/*
 * Checks that ServerConfig getters join fixed hosts and paths into https URLs, that buildUrl
 * normalizes the scheme, and that the push host and port are fixed values. The second test sets
 * the JVM-wide SERVER_SETTING property to send every host to one server and clears it afterwards.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.ServerConfig;
import com.didi.sdk.foundation.net.NetRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.spi.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class ServerUrlsTest {

    @Test
    public void serverConfigGettersJoinHostAndPathIntoHttpsUrls() {
        ServerConfig config = ServiceRegistry.getInstance().getService(ServerConfig.class);
        assertTrue(config instanceof ServerUrls);

        assertEquals("https://api.example/biz-api/v1/driver/", config.getDriverApiUrl());
        assertEquals("https://api.example/gulfstream/soter/v1", config.getSoterUrl());
        // The trailing question mark is part of the report URL, so callers append query pairs
        // directly.
        assertEquals("https://hd.example/d?", config.getHdReportUrl());
        // The login and passport getters return the same URL.
        assertEquals(config.getLoginUrl(), config.getPassportUrl());
        // A URL that already has a scheme keeps only its rest; a blank host gives "".
        assertEquals("https://sfe-page.example/call-alarm/index.html", config.getCallAlarmUrl());
        // An http URL comes back as https with the same host.
        assertEquals("https://h.example", config.buildUrl("http://h.example"));
        assertEquals("", config.buildUrl(""));

        assertEquals("dpush.example", config.getPushHost());
        assertEquals(25641, config.getPushPort());
    }

    @Test
    public void serverSettingPointsEveryHostAtOneServer() {
        ServerConfig config = ServiceRegistry.getInstance().getService(ServerConfig.class);
        // The property is global to the JVM, so the finally block clears it even if an assert
        // fails, or every later test would see the override.
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:8080");
        try {
            assertEquals("http://127.0.0.1:8080/biz-api/v1/driver/", config.getDriverApiUrl());
            assertEquals("http://127.0.0.1:8080/call-alarm/index.html", config.getCallAlarmUrl());
            // With the override set, buildUrl returns the server alone, keeping its http scheme
            // and port, and the host it was given is dropped.
            assertEquals("http://127.0.0.1:8080", config.buildUrl("h.example"));
        } finally {
            System.clearProperty(NetRequestManager.SERVER_SETTING);
        }
    }
}

package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.ServerConfig;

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
        assertEquals("https://hd.example/d?", config.getHdReportUrl());
        assertEquals(config.getLoginUrl(), config.getPassportUrl());
        // A URL that already has a scheme keeps only its rest; a blank host gives "".
        assertEquals("https://sfe-page.example/call-alarm/index.html", config.getCallAlarmUrl());
        assertEquals("https://h.example", config.buildUrl("http://h.example"));
        assertEquals("", config.buildUrl(""));

        assertEquals("dpush.example", config.getPushHost());
        assertEquals(25641, config.getPushPort());
    }
}

/*
 * Sends a real splash request through the net layer to a MockWebServer with one queued reply. It
 * checks both the path the request hits and that the parsed reply is saved. The save happens off
 * the test thread, so the stored data is polled for up to 250 rounds of 20 ms. The finally block
 * removes the saved data and the host property so the shared SplashManager and later tests are not
 * affected.
 */
package com.peltelin.driver.splash.api;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.splash.SplashManager;
import com.peltelin.driver.splash.model.SplashResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SplashRequestTest {

    @Test
    public void splashRequestGoesThroughTheNetLayerAndItsReplyIsSaved() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"entities\":[{\"md5\":\"m1\","
                + "\"timeSegments\":[{\"startTime\":1,\"endTime\":2}]}]}"));
        server.start();
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
        SplashManager manager = SplashManager.getInstance();
        try {
            manager.requestSplash();

            // takeRequest blocks until the request arrives, and encodedPath leaves out any query
            // string.
            assertEquals("/biz-api/v1/driver/splash", server.takeRequest().getRequestUrl().encodedPath());
            SplashResponse saved = null;
            for (int i = 0; i < 250 && saved == null; i++) {
                Thread.sleep(20);
                saved = manager.loadSplashData();
            }
            assertEquals("m1", saved.entities.get(0).getMd5());
        } finally {
            manager.prefs.remove(SplashManager.KEY_SPLASH_DATA);
            System.clearProperty(NetRequestManager.SERVER_SETTING);
            server.shutdown();
        }
    }
}

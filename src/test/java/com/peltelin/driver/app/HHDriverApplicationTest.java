/*
 * Checks what the application start leaves behind: a ready net layer with a 10000 ms timeout and
 * its app key, and a ToggleService in the ServiceRegistry that tells its listeners about toggle
 * changes.
 */
package com.peltelin.driver.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.ToggleService;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.apollo.sdk.ToggleStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import common.spi.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class HHDriverApplicationTest {

    @Test
    public void startInitialisesTheNetLayerAndTheToggles() {
        NetRequestManager net = NetRequestManager.getInstance();
        assertTrue(net.isReady());
        assertEquals(10000L, net.getCallBack().getNetConfig().getTimeout());
        assertEquals("https://api.example/biz-api/v1/driver/", net.getCallBack().getAppKey());

        ToggleService toggles = ServiceRegistry.getInstance().getService(ToggleService.class);
        AtomicInteger changes = new AtomicInteger();
        // Only a positive count is required, since the test does not fix how many calls one change
        // makes.
        ToggleService.ToggleListener listener = changes::incrementAndGet;
        toggles.addListener(listener);
        try {
            ToggleStore.put("t_start", true);
            assertTrue(changes.get() > 0);
        } finally {
            toggles.removeListener(listener);
            ToggleStore.remove("t_start");
        }
    }
}

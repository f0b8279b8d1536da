/*
 * Checks that QuavaRaFactory builds a Config with storage mode 2 and the application from
 * AppProvider. It also checks that createStorage returns an MmkvStorage that stores and reads back
 * strings and longs.
 */
package app.quavara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.AppProvider;
import com.didi.sdk.business.api.Config;
import com.didi.sdk.business.api.Feature;
import com.didi.sdk.foundation.storage.core.impl.MmkvStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuavaRaFactoryTest {

    @Test
    public void quavaRaFactoryPicksMmkvOnSdk35AndStoresValues() {
        Config config = QuavaRaFactory.buildConfig();
        assertEquals(2, config.getStorageMode());
        assertSame(AppProvider.getInstance().getApp(), config.getApplication());

        Feature.QuavaRa store = new QuavaRaFactory().createStorage("t5_store");
        // Here the factory is expected to return the MmkvStorage implementation rather than
        // another Feature.QuavaRa type.
        assertTrue(store instanceof MmkvStorage);
        store.putString("k", "v");
        store.putLong("n", 7L);
        assertEquals("v", store.getString("k", null));
        assertEquals(7L, store.getLong("n", 0L));
    }
}

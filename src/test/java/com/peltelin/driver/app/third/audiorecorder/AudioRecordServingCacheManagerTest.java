/*
 * Tests the singleton cache of orders being recorded. init with two recording orders makes both
 * valid and broadcasts ACTION_RECORD_START_BY_CACHE_CHANGE. After the travel ends, each order is
 * given a delay, and the test advances the main looper's clock to watch the orders drop out, the
 * last one with an ACTION_ORDER_SERVING_ACTIVITY_FINISHED broadcast. tearDown clears the cache and
 * the toggles because INSTANCE carries over between tests.
 */
package com.peltelin.driver.app.third.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.didi.sdk.foundation.core.audiorecorder.recorder.ExtendRecordControlApollo;
import com.didichuxing.apollo.sdk.ToggleStore;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.RecordInfo;

import org.junit.After;
import org.junit.Test;

import testutil.LocalBroadcasts;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordServingCacheManagerTest {

    final AudioRecordServingCacheManager manager = AudioRecordServingCacheManager.INSTANCE;

    @After
    public void tearDown() {
        manager.clearTotalRecordCache();
        ToggleStore.clear();
    }

    static NOrderInfo order(String id, String travelId) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = id;
        order.travelId = travelId;
        order.mRecordInfo = new RecordInfo(RecordInfo.FLAG_RECORD);
        return order;
    }

    /**
     * Collects, in order, the broadcasts sent with these two actions.
     */
    final LocalBroadcasts sent = new LocalBroadcasts(AudioRecordServingCacheManager.ACTION_RECORD_START_BY_CACHE_CHANGE,
            AudioRecordServingCacheManager.ACTION_ORDER_SERVING_ACTIVITY_FINISHED);

    @Test
    public void servingOrdersRecordAndAnExtensionEndsAfterItsMilliseconds() {
        // Recording permission and the extend-record toggle are set before init, which reads them.
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ToggleStore.put(ExtendRecordControlApollo.TOGGLE, true);
        manager.init(new ArrayList<>(List.of(order("o1", "t1"), order("o2", null))));
        // The joined ids are split and sorted through a TreeSet, so the check does not depend on
        // their order.
        assertEquals("o1,o2", String.join(",", new java.util.TreeSet<>(List.of(manager.getValidRecordOrderIds().split(",")))));
        assertEquals(List.of(AudioRecordServingCacheManager.ACTION_RECORD_START_BY_CACHE_CHANGE), sent.actions());

        manager.onTravelEnd();
        manager.initRecordCacheDelayDuration("o1", 3000, false);
        manager.initNoCarpoolRecordDelayDuration(5000, 1000);
        manager.initRecordCacheDelayDuration("o2", 0, true);
        // The minimum is the 1000 ms given to initNoCarpoolRecordDelayDuration, below o1's 3000
        // ms.
        assertEquals(1000, manager.getMinRecordDuration());

        // Timeline: at 1.5 s only o1 is left; it is still there at 2.5 s and gone by 3.5 s,
        // matching its 3000 ms delay.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(List.of("o1"), manager.getValidRecordOrderIdList());
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(List.of("o1"), manager.getValidRecordOrderIdList());
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(manager.getAllRecordCache().isEmpty());
        // The finish broadcast is the last one sent, once the cache has emptied.
        assertEquals(AudioRecordServingCacheManager.ACTION_ORDER_SERVING_ACTIVITY_FINISHED,
                sent.actions().get(sent.actions().size() - 1));
    }
}

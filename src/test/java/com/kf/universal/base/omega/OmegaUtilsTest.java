/*
 * Checks that trackEvent fills an event with the order held in the process-wide OrderStore:
 * business id, order id and source. With isPrepay set, the reported source is 1 even though
 * params.source is 3.
 */
package com.kf.universal.base.omega;

import static org.junit.Assert.assertEquals;

import com.didichuxing.omega.sdk.Omega;
import com.kf.universal.open.param.UniversalPayParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OmegaUtilsTest {

    @After
    public void reset() {
        // OrderStore.INSTANCE outlives the test, so the order is cleared to keep it out of later
        // tests.
        OrderStore.INSTANCE.setPayParams(null);
    }

    @Test
    public void orderEventCarriesTheOrderAndPrepaySourceIsOne() {
        UniversalPayParams params = new UniversalPayParams();
        params.bid = 260;
        params.oid = "order-1";
        params.source = 3;
        params.isPrepay = true;
        OrderStore.INSTANCE.setPayParams(params);

        OmegaUtils.trackEvent(OmegaConstant.EventId.payBillSw);

        List<Omega.Event> events = Omega.getEvents();
        // The last event is read because the list may also hold events recorded earlier in the
        // run.
        Omega.Event event = events.get(events.size() - 1);
        assertEquals("kf_pay_bill_sw", event.name);
        Map<String, Object> sent = event.params;
        assertEquals(260, sent.get(OmegaConstant.EventKey.businessId));
        assertEquals("order-1", sent.get(OmegaConstant.EventKey.orderId));
        assertEquals(1, sent.get(OmegaConstant.EventKey.source));
    }
}

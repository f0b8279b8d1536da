/*
 * Drives the pay service through the running app and checks what it passes on to UniversalPayAPI.
 * The test launches the app up to its home screen and fetches PayService from the service
 * registry. It gives the service a params provider, starts one payment, and then reads back the
 * last UniversalPayParams that UniversalPayAPI recorded. The provider must be set before startPay,
 * because the wxAppId asserted afterwards comes from it.
 */
package com.didi.sdk.foundation.pay;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.api.PayService;
import com.kf.universal.open.UniversalPayAPI;
import com.kf.universal.open.param.UniversalPayParams;
import com.peltelin.driver.Start;
import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import common.spi.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class PayServiceProviderImplTest {

    /**
     * Records each callback in call order, so the test can check both which outcome arrived and
     * how many arrived.
     */
    static class Outcome implements PayService.Callback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess() {
            calls.add("success");
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }
    }

    @Test
    public void payFromTheRunningProgramAnswersUnpaid() throws Exception {
        Start.launchUntil(MainActivity.class);
        PayService pay = ServiceRegistry.getInstance().getService(PayService.class);
        pay.setParamsProvider(new PayService.ParamsProvider() {
            @Override
            public String getWxAppId() {
                return "wx-app";
            }

            @Override
            public String getTcTerminal() {
                return "driver";
            }

            @Override
            public String getHostKey() {
                return "pay";
            }

            @Override
            public int getTheme() {
                return 5;
            }
        });
        Outcome outcome = new Outcome();

        pay.startPay("trade-1", 3, "pay_done", outcome);

        // Exactly one cancel and no success are expected for this payment.
        assertEquals(List.of("cancel"), outcome.calls);
        UniversalPayParams params = UniversalPayAPI.getLastParams();
        assertEquals("trade-1", params.outTradeId);
        assertEquals(3, params.source);
        // The access key and theme are not passed in by the test. The test expects key 27, and it
        // expects the provider's theme 5 to arrive as 2.
        assertEquals(27, params.accessKeyId);
        assertEquals("", params.outToken);
        assertEquals("wx-app", params.wxAppId);
        assertEquals(2, params.theme);
    }
}

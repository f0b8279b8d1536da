/*
 * Sends a pay request through HttpManager to a local mock server and checks both what was sent and
 * how the reply comes back. The request helper builds the manager from pay params and declares a
 * service the way the pay module does. It merges the common params with a request object and waits
 * for the callback on the main looper. One test checks the URL path, the form fields and the
 * parsed data; the other checks that a non-zero errno arrives as an Error with its code and
 * message.
 */
package com.kf.universal.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.kf.universal.base.http.callback.HttpCallback;
import com.kf.universal.base.http.callback.PayServiceCallback;
import com.kf.universal.base.http.config.PayNetConfig;
import com.kf.universal.base.http.model.BaseResponse;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.open.param.UniversalPayParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    /** A pay request as the pay module declares its services. */
    public interface PayInfoService extends RpcService {
        /**
         * Joined onto the base path given to HttpManager, giving
         * /gulfstream/pay/v1/client/getPayInfo as asserted below.
         */
        @Path("getPayInfo")
        void getPayInfo(@BodyParameter("") Map<String, Object> params, Callback<BaseResponse> callback);
    }

    public static class CouponRequest {
        /**
         * Its public field becomes coupon_id=c-7 in the map built by buildParams.
         */
        public String coupon_id = "c-7";
    }

    public static class PayInfo {
        /**
         * Filled from the reply's data object.
         */
        public String total_fee;
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearServer() {
        // Unsets the server address so no later test sends requests to this closed server.
        System.clearProperty("driver.server");
    }

    private List<Object> request(MockWebServer server, String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        server.start();
        // The manager sends to the host and port read from this property.
        System.setProperty("driver.server", "http://" + server.getHostName() + ":" + server.getPort());
        UniversalPayParams params = new UniversalPayParams();
        // oid, bid and accessKeyId go out as oid, product_id and access_key_id, as the first test
        // asserts.
        params.oid = "order-1";
        params.bid = 260;
        params.accessKeyId = 27;
        HttpManager manager = new HttpManager(context, params, PayNetConfig.payHost + PayNetConfig.clientPayPath);
        final List<Object> results = new ArrayList<>();
        manager.createService(PayInfoService.class).getPayInfo(manager.buildParams(new CouponRequest()),
                new HttpCallback<>(context, PayInfo.class, new PayServiceCallback<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo result) {
                        results.add(result);
                    }

                    @Override
                    public void onFail(Error error) {
                        results.add(error);
                    }
                }));
        // Up to 500 rounds of a 10 ms sleep followed by a looper idle, about five seconds, since
        // the result is delivered through the main looper.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    @Test
    public void payRequestCarriesTheCommonParamsAndItsDataComesBack() throws Exception {
        // A new server for each test, closed by try-with-resources.
        try (MockWebServer server = new MockWebServer()) {
            List<Object> results = request(server, "{\"errno\":0,\"data\":{\"total_fee\":\"12.50\"}}");

            RecordedRequest sent = server.takeRequest();
            assertEquals("/gulfstream/pay/v1/client/getPayInfo", sent.getPath());
            String form = sent.getBody().readUtf8();
            // contains is used so the field order and the other common params don't affect the
            // check.
            assertTrue(form, form.contains("oid=order-1"));
            assertTrue(form, form.contains("product_id=260"));
            assertTrue(form, form.contains("access_key_id=27"));
            assertTrue(form, form.contains("coupon_id=c-7"));
            assertEquals("12.50", ((PayInfo) results.get(0)).total_fee);
        }
    }

    @Test
    public void serverErrnoComesBackAsTheError() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            List<Object> results = request(server, "{\"errno\":1001,\"errmsg\":\"order paid\"}");

            Error error = (Error) results.get(0);
            // The reply's errno and errmsg arrive as the error's code and msg.
            assertEquals(1001, error.code);
            assertEquals("order paid", error.msg);
        }
    }
}

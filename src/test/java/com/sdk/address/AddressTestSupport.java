package com.sdk.address;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;

import java.util.function.BooleanSupplier;

/** Helpers of the address tests: a signed-in user and waiting for the local server's answers. */
final class AddressTestSupport {

    static final class User implements PoiSelectParam.UserInfoCallback {
        @Override
        public String getUid() {
            return "u1";
        }

        @Override
        public String getToken() {
            return "t1";
        }
    }

    static AddressParam<PoiSelectParam.ManagerCallback, User> signedIn(int addressType) {
        AddressParam<PoiSelectParam.ManagerCallback, User> param = new AddressParam<>();
        param.addressType = addressType;
        param.userInfoCallback = new User();
        return param;
    }

    /** Runs the main looper until the condition holds (answers arrive from okhttp's threads). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

/*
 * Shared by the address page tests. It builds a request parameter with user credentials and
 * launches AddressActivity through the same API the app calls. It then rebuilds the page from the
 * intent the caller recorded. It also spins the main looper until answers from the local HTTP
 * server arrive. Because await idles the main looper between checks, work posted there from other
 * threads gets run, so tests call it instead of asserting right after an action.
 */
package com.sdk.address;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import address.AddressApiFactory;

/** Helpers of the address tests: a signed-in user, opening the pick page and waiting for the local server's answers. */
final class AddressTestSupport {

    /**
     * Fixed credentials; the commute test later checks that uid=u1 reaches the server.
     */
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

    /**
     * The returned parameter carries User's uid and token and the given addressType. Every other
     * field keeps its default.
     */
    static AddressParam<PoiSelectParam.ManagerCallback, User> signedIn(int addressType) {
        AddressParam<PoiSelectParam.ManagerCallback, User> param = new AddressParam<>();
        param.addressType = addressType;
        param.userInfoCallback = new User();
        return param;
    }

    /** Opens the pick page from a new caller the way the app does, with the tag when one is given. */
    static AddressActivity open(PoiSelectParam<?, ?> param, int reqCode, String tag) throws Exception {
        // A fresh caller for each call means its queue of started activities holds only this
        // launch.
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        if (tag == null) {
            AddressApiFactory.create(caller).startPoiSelectActivity(caller, param, reqCode, false);
        } else {
            AddressApiFactory.create(caller).startPoiSelectWithTag(caller, param, reqCode, tag);
        }
        return started(caller);
    }

    /** Builds the address page that the caller started for a result. */
    static AddressActivity started(Activity caller) {
        // Robolectric only records the start request. Its intent is taken here and used to build
        // the page and take it through setup.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (answers arrive from okhttp's threads). */
    static void await(BooleanSupplier condition) {
        // The deadline is 5 seconds of wall-clock time, because the awaited work runs on real
        // threads, not on the looper's virtual clock.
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
                // A short real sleep gives the network threads time to post their results before
                // the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Interruption becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}

/*
 * Drives the phone-number prefetch for one-click login through a fake carrier login registered
 * with the third-party login manager, then checks what the page was told. On success the page only
 * hides its loading and moves to the one-key state, the number is kept by the helper, and an
 * analytics event records it. On failure the page hides loading and shows a fixed message, no
 * state is set and nothing is prefetched. Each test idles the main looper before checking, so
 * results posted to it have run.
 */
package com.didi.unifylogin.onekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.didi.thirdpartylogin.base.ThirdPartyLoginListener;
import com.didi.thirdpartylogin.base.ThirdPartyLoginManager;
import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;
import com.didi.thirdpartylogin.base.onekey.OnGetPhoneListener;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.unifylogin.base.manager.LoginFragmentManager;
import com.didi.unifylogin.base.view.ability.ILoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.omega.sdk.Omega;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginHelperTest {

    /** A carrier login that answers with the phone it is given, or fails when it has none. */
    static class CarrierLogin extends AbsOneKeyLogin {
        /**
         * A null phone makes getPhone fail with "no sim"; any other string is returned unchanged
         * as the phone model.
         */
        final String phone;

        CarrierLogin(String phone) {
            super("carrier-app");
            this.phone = phone;
        }

        @Override
        public void getPhone(OnGetPhoneListener listener) {
            if (phone == null) {
                listener.onFail("no sim");
            } else {
                // Sets the inherited phoneModel field before reporting success, so the login
                // object itself also holds the fetched number.
                phoneModel = new OneKeyPhoneModel(phone);
                listener.onSuccess(phoneModel);
            }
        }

        @Override
        public void login(Activity activity, ThirdPartyLoginListener l) {
        }

        @Override
        public String getName() {
            return "oneKeyCL";
        }

        @Override
        public String getSdkName() {
            return "carrier";
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    }

    /**
     * Records each call the helper makes on the page, in order, so a test can compare the exact
     * sequence; getCurrentState gives null because the page is given no state.
     */
    static class Page implements ILoginBaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        public void hideLoading() {
            calls.add("hideLoading");
        }

        @Override
        public void showError(String msg) {
            calls.add("error:" + msg);
        }

        @Override
        public LoginState getCurrentState() {
            return null;
        }
    }

    @After
    public void reset() {
        // The one-key login is registered process-wide, so it is unset here to keep one test's
        // carrier out of the next.
        ThirdPartyLoginManager.setOneKeyLogin(null);
    }

    @Test
    public void fetchedPhoneMovesThePageToOneKeyLogin() {
        ThirdPartyLoginManager.setOneKeyLogin(new CarrierLogin("138****0000"));
        Page page = new Page();

        OneKeyLoginHelper.fetchPhone(page, RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        // On success the only call is hideLoading, with no error shown.
        assertEquals(List.of("hideLoading"), page.calls);
        // The manager records which state the page was moved to.
        assertEquals(LoginState.STATE_ONE_KEY, LoginFragmentManager.getState(page));
        assertEquals("138****0000", OneKeyLoginHelper.getPrefetchedNumber());
        List<Omega.Event> events = Omega.getEvents();
        // The last event is checked rather than the first, because other events may have been
        // logged earlier in the run.
        assertEquals("pub_one_click_login_prefetch_numberok_sw", events.get(events.size() - 1).name);
    }

    @Test
    public void failedFetchShowsTheErrorAndNoNumberIsPrefetched() {
        ThirdPartyLoginManager.setOneKeyLogin(new CarrierLogin(null));
        Page page = new Page();

        OneKeyLoginHelper.fetchPhone(page, RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        // The message shown is the helper's own wording, not the carrier's "no sim" reason.
        assertEquals(List.of("hideLoading", "error:Could not get your phone number, please log in another way"), page.calls);
        // Null means the page was never moved to another state.
        assertNull(LoginFragmentManager.getState(page));
        assertFalse(OneKeyLoginHelper.hasPrefetchedNumber());
    }
}

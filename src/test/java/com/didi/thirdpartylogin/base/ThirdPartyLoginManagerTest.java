/*
 * Tests ThirdPartyLoginManager's static registry of login providers, and the path that
 * ThirdTrackUtil events take to the track listener. Login is a minimal provider whose login only
 * stores the listener, so the test can fire the success and failure callbacks by hand. The manager
 * keeps loginList and trackListener in static fields, and reset clears them after each test so
 * that registrations and listeners do not carry over.
 */
package com.didi.thirdpartylogin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginManagerTest {

    static class Login extends AbsThirdPartyLoginBase {
        final String name;
        final boolean enabled;

        Login(String name, boolean enabled) {
            super("app-id");
            this.name = name;
            this.enabled = enabled;
        }

        @Override
        public void login(Activity activity, ThirdPartyLoginListener l) {
            // listener belongs to the base class. Storing it here is what lets onLoginSuccess and
            // onLoginFailure reach the test's listener.
            listener = l;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getSdkName() {
            return name + "-sdk";
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        @Override
        public boolean isEnabled() {
            // findByName and filterEnabledLogins are expected to decide by this flag.
            return enabled;
        }
    }

    @After
    public void reset() {
        ThirdPartyLoginManager.loginList = null;
        ThirdPartyLoginManager.trackListener = null;
    }

    @Test
    public void findByNameSkipsDisabledLoginsAndAResultIsDeliveredOnce() {
        // Both logins share one name and the disabled one is added first, so findByName must skip
        // it instead of returning the first match.
        Login disabled = new Login("oneKeyCL", false);
        Login enabled = new Login("oneKeyCL", true);
        ThirdPartyLoginManager.addLogin(disabled);
        ThirdPartyLoginManager.addLogin(enabled);

        AbsThirdPartyLoginBase found = ThirdPartyLoginManager.findByName("oneKeyCL");
        assertSame(enabled, found);

        final List<String> results = new ArrayList<>();
        // A null Activity is enough because Login.login never uses it.
        found.login(null, new ThirdPartyLoginListener() {
            @Override
            public void onSuccess(String accessToken, String uid) {
                results.add(accessToken + "/" + uid);
            }

            @Override
            public void onFailure(Exception e) {
                results.add("failure");
            }

            @Override
            public void onResponse(ThirdPartyLoginResp resp) {
            }
        });
        found.onLoginSuccess("token-1", "code-1");
        // A failure that arrives after the success is ignored, so the listener sees exactly one
        // result.
        found.onLoginFailure(new Exception("late"));

        assertEquals(Collections.singletonList("token-1/code-1"), results);
        // filterEnabledLogins removes the disabled entry from the stored list and keeps only the
        // enabled login.
        ThirdPartyLoginManager.filterEnabledLogins();
        assertEquals(Collections.singletonList(enabled), ThirdPartyLoginManager.getLoginList());
    }

    @Test
    public void trackedParamsReachTheTrackListenerWithoutEmptyKeysOrNullValues() throws Exception {
        // One track call leads to two listener calls, onTrackWithValue and onTrack, so the latch
        // counts both. The latch and the synchronized list let those calls arrive on another
        // thread.
        final CountDownLatch done = new CountDownLatch(2);
        final List<Object> seen = Collections.synchronizedList(new ArrayList<>());
        ThirdPartyLoginManager.setTrackListener(new ThirdPartyLoginTrackListener() {
            @Override
            public void onTrack(AbsThirdPartyLoginBase loginBase, String event, Map<String, Object> map) {
                seen.add(event + map);
                done.countDown();
            }

            @Override
            public void onTrackWithValue(AbsThirdPartyLoginBase loginBase, String event, String value, Map<String, Object> map) {
                seen.add(event + "=" + value + map);
                done.countDown();
            }

            @Override
            public void onEvent(String token, AbsThirdPartyLoginBase loginBase) {
            }
        });

        // The empty key and the null value are both dropped, so only cost=120 reaches the map.
        new ThirdTrackUtil(ThirdTrackConstants.TOKEN_OK_SW, "ok")
                .addParam(ThirdTrackConstants.COST, 120)
                .addParam("", "dropped")
                .addParam(ThirdTrackConstants.ERRNO, null)
                .track(new Login("oneKeyAli", true));

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(2, seen.size());
        // The value call comes first, written as event=value followed by the map. The plain call
        // follows with the same map.
        assertEquals(ThirdTrackConstants.TOKEN_OK_SW + "=ok{cost=120}", seen.get(0));
        assertEquals(ThirdTrackConstants.TOKEN_OK_SW + "{cost=120}", seen.get(1));
    }
}

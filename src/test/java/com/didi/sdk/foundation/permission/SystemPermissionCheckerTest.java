/*
 * Checks that a camera request deferred through SystemPermissionChecker is answered when the app
 * returns to the foreground, and answered only once. The home activity is set up, the request is
 * deferred with a callback that logs each answer, and the activity is then driven through stop and
 * start, with the permission granted while the activity is stopped.
 */
package com.didi.sdk.foundation.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.didi.sdk.business.api.PermissionApi;
import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SystemPermissionCheckerTest {

    @Test
    public void deferredRequestIsCheckedOnceWhenTheAppComesBack() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        List<String> answers = new ArrayList<>();
        // Wraps the camera permission with request code 7.
        PermissionApi.Permission camera = new PermissionApi.Permission(new String[]{Manifest.permission.CAMERA}, 7);
        SystemPermissionChecker.Companion.deferRequest(home.get(), camera, new PermissionApi.Callback() {
            @Override
            public void onPermissionGranted(PermissionApi.Permission result) {
                answers.add("granted");
            }

            @Override
            public void onPermissionDenied(PermissionApi.Permission result) {
                answers.add("denied");
            }
        });
        // Deferring alone produces no answer while the activity stays in the foreground.
        assertEquals(List.of(), answers);

        // The user leaves for the settings, allows the camera and comes back.
        home.pause().stop();
        // The grant happens while the activity is stopped, as if the user had changed it in the
        // system settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.start().resume();
        assertEquals(List.of("granted"), answers);
        // A second trip to the background and back is expected to add no second answer.
        home.pause().stop().start().resume();
        assertEquals(List.of("granted"), answers);
    }
}

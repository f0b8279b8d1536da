/*
 * Covers when the notification-permission prompt is shown on the activity MainActivity sets up. It
 * is never shown for a signed-out user, shown once for a signed-in user with notifications off,
 * and not shown again within 30 days of a denial. It is shown again once the stored denial time is
 * older than that, and never when notifications are already on. Each step compares the last
 * permission request by identity, so an unchanged object means no new request was made.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.pm.PackageManager;

import com.didi.sdk.business.api.Feature;
import com.didi.sdk.business.api.FeatureManager;
import com.didi.sdk.business.api.UserSession;
import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionManagerTest {

    @Test
    public void loggedInUserIsAskedButNotAgainWithinThirtyDaysOfDenial() {
        // Not logged in: MainActivity's call asks nothing.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        assertNull(shadow.getLastRequestedPermission());

        shadowOf(home.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Storing a user id is what makes the next call treat the session as logged in.
        RuntimeEnvironment.getApplication().getSharedPreferences(UserSession.PREFS_NAME, 0).edit()
                .putString(UserSession.KEY_USER_ID, "u1").commit();
        NotificationPermissionManager.requestNotificationPermission();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, asked.requestedPermissions);

        // Delivering the denial through the activity stores the denial time under
        // notification_local_time in the permission_storage_control feature storage, which the
        // next lines read.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Feature.FeatureHandle storage = FeatureManager.instance().get("permission_storage_control");
        assertTrue(storage.getLong("notification_local_time", 0) > 0);
        NotificationPermissionManager.requestNotificationPermission();
        assertSame(asked, shadow.getLastRequestedPermission());

        // 31 days ago is past the 30-day window, so the following call asks again.
        storage.putLong("notification_local_time", System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
        NotificationPermissionManager.requestNotificationPermission();
        ShadowActivity.PermissionsRequest again = shadow.getLastRequestedPermission();
        assertNotSame(asked, again);

        // Notifications already on: nothing to ask.
        shadowOf(home.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        NotificationPermissionManager.requestNotificationPermission();
        assertSame(again, shadow.getLastRequestedPermission());
    }
}

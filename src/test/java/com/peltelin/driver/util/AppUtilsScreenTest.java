/*
 * Tests AppUtils' launching, dialing and customer-service helpers under Robolectric, reading
 * started intents from the application or activity shadow. With no activity running,
 * launchIfBackground and restartApp start LauncherActivity. Once MainActivity is up, nothing
 * starts and moveToFront moves its task, which TaskShadow records. The dialog helper shows the
 * configured service phone, or a default when none is set, and its confirm button dials that
 * number.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.api.AppConfigProvider;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsScreenTest {

    /** Records the task the app moves to the front. */
    @Implements(ActivityManager.class)
    public static class TaskShadow extends ShadowActivityManager {
        /**
         * Static so the test can read it after the call; -1 means no task has been moved. It is
         * never reset between tests.
         */
        static int movedTaskId = -1;

        @Implementation
        protected void moveTaskToFront(int taskId, int flags) {
            movedTaskId = taskId;
        }
    }

    @Test
    @Config(shadows = TaskShadow.class)
    public void backgroundAppIsRelaunchedAndForegroundTaskMovedToFront() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.launchIfBackground(app);
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AppUtils.restartApp(app);
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), restart.getComponent().getClassName());
        // Masking with both flags checks that each one is set while ignoring any other flags on
        // the intent.
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clear, restart.getFlags() & clear);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUtils.launchIfBackground(app);
        // A null next intent shows that no launch happened while the home page is in the
        // foreground.
        assertNull(shadowOf(app).getNextStartedActivity());
        AppUtils.moveToFront();
        assertEquals(home.getTaskId(), TaskShadow.movedTaskId);
    }

    /**
     * Shows the dialog on the home page, checks its message against the expected phone, and
     * confirms it. It returns the intent the confirm started, or null.
     */
    static Intent confirmCustomerServiceDialog(MainActivity home, String expectedPhone) {
        AppUtils.showCustomerServiceDialog(home);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(expectedPhone, ((ShadowAlertDialog) shadowOf(dialog)).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void customerServiceDialogConfirmDialsServicePhone() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppConfigProvider.Config config = AppConfigProvider.getInstance().getConfig();
        // With no service phone configured, the dialog falls back to the default number checked
        // below.
        config.servicePhone = null;
        Intent dial = confirmCustomerServiceDialog(home, "400-000-0000");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        try {
            config.servicePhone = "95000";
            assertEquals("tel:95000", confirmCustomerServiceDialog(home, "95000").getDataString());
        } finally {
            // The config object is shared, so the phone is reset even when an assert fails.
            config.servicePhone = null;
        }

        // An empty number starts nothing, while a non-empty one becomes a tel: URI.
        AppUtils.dialPhone(home, "");
        assertNull(shadowOf(home).getNextStartedActivity());
        AppUtils.dialPhone(home, "123");
        assertEquals("tel:123", shadowOf(home).getNextStartedActivity().getDataString());
        AppUtils.launchLauncherActivity(null); // no context: nothing starts, nothing throws
    }
}

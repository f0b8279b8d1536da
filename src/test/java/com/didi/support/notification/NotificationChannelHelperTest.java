/*
 * Tests that NotificationChannelHelper creates the business and upgrade-download channels when
 * their ids are first asked for, with the expected importance, name and sound. It also tests that
 * a channel with importance none is reported as blocked. The helper keeps its manager and its
 * created flags in static fields, so the test resets them before it starts.
 */
package com.didi.support.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationChannelHelperTest {

    @Test
    public void channelsAreMadeOnceWithTheirImportance() {
        Context context = RuntimeEnvironment.getApplication();
        // These static fields are reset so that the result does not depend on what earlier code
        // left in them.
        NotificationChannelHelper.notificationManager = null;
        NotificationChannelHelper.businessChannelCreated = false;
        NotificationChannelHelper.upgradeChannelCreated = false;
        NotificationManager manager = context.getSystemService(NotificationManager.class);

        // Asking for an id is what creates its channel, so the manager can be queried for the
        // channel afterwards.
        assertEquals(NotificationChannelHelper.CHANNEL_BUSINESS, NotificationChannelHelper.getBusinessChannelId(context));
        assertEquals(NotificationChannelHelper.CHANNEL_UPGRADE_DOWNLOAD, NotificationChannelHelper.getUpgradeDownloadChannelId(context));
        NotificationChannel business = manager.getNotificationChannel(NotificationChannelHelper.CHANNEL_BUSINESS);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, business.getImportance());
        assertEquals(context.getString(R.string.support_notification_business), business.getName().toString());
        // The upgrade-download channel is expected to have no sound.
        assertEquals(null, manager.getNotificationChannel(NotificationChannelHelper.CHANNEL_UPGRADE_DOWNLOAD).getSound());
        assertFalse(NotificationChannelHelper.isChannelBlocked(NotificationChannelHelper.CHANNEL_BUSINESS));

        // The user turns the channel off; it is not made again over that.
        manager.deleteNotificationChannel(NotificationChannelHelper.CHANNEL_BUSINESS);
        // Deleting the channel and recreating it at IMPORTANCE_NONE leaves it switched off, as a
        // user would.
        manager.createNotificationChannel(new NotificationChannel(NotificationChannelHelper.CHANNEL_BUSINESS, "off",
                NotificationManager.IMPORTANCE_NONE));
        // Asking for the id again must not bring the channel back to life: it is still blocked
        // afterwards.
        NotificationChannelHelper.getBusinessChannelId(context);
        assertTrue(NotificationChannelHelper.isChannelBlocked(NotificationChannelHelper.CHANNEL_BUSINESS));
    }
}

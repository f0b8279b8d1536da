/*
 * Creates the app's notification channels on Android O and later, only when first asked for, and
 * returns their IDs for callers to give to a notification builder. Each getXChannelId method first
 * calls its createXChannel. That method caches the NotificationManager, returns early on older
 * Android or when no manager is available, and otherwise registers the channel behind a
 * per-channel static flag. showNotification and isChannelBlocked share the cached manager, so they
 * do nothing useful until a channel method or initNotificationManager has run with a Context.
 */
package com.didi.support.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.didi.beatles.im.access.notify.NotificationChannelFactory;
import com.didi.beatles.im.access.notify.NotificationInitializer;
import com.peltelin.driver.util.SystemServices;

/**
 * Notification通知栏渠道Helper类
 * ---------------------------------------------------------------------------------
 * 渠道ID                                  渠道等级
 * ---------------------------------------------------------------------------------
 * notification_channel_other              IMPORTANCE_LOW
 * notification_channel_foreground_service IMPORTANCE_LOW
 * notification_channel_upgrade_download   IMPORTANCE_DEFAULT
 * notification_channel_new_message        IMPORTANCE_DEFAULT
 * notification_channel_business           IMPORTANCE_HIGH
 * ---------------------------------------------------------------------------------
 */
public class NotificationChannelHelper {

    public static final String CHANNEL_OTHER = "notification_channel_other";

    public static final String CHANNEL_FOREGROUND_SERVICE = "notification_channel_foreground_service";

    public static final String CHANNEL_UPGRADE_DOWNLOAD = "notification_channel_upgrade_download";

    public static final String CHANNEL_NEW_MESSAGE = "notification_channel_new_message";

    public static final String CHANNEL_BUSINESS = "notification_channel_business";

    /**
     * Cached by the first successful initNotificationManager call and never reset. It is null
     * until then, which turns showNotification and isChannelBlocked into no-ops.
     */
    public static NotificationManager notificationManager;

    /**
     * One flag per channel, set only after createNotificationChannel returns, so later calls in
     * the same process skip registration. The flags do not track the system's channel state, so a
     * channel deleted elsewhere is not recreated while its flag is true.
     */
    public static boolean upgradeChannelCreated = false;
    public static boolean businessChannelCreated = false;
    public static boolean otherChannelCreated = false;
    public static boolean foregroundServiceChannelCreated = false;
    public static boolean newMessageChannelCreated = false;

    /**
     * Returns the ID even below Android O, where no channel is created.
     */
    public static String getUpgradeDownloadChannelId(Context context) {
        createUpgradeDownloadChannel(context);
        return CHANNEL_UPGRADE_DOWNLOAD;
    }

    public static void createUpgradeDownloadChannel(Context context) {
        initNotificationManager(context);
        // The manager is looked up before the version check, so showNotification can still post on
        // older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (notificationManager == null) {
            return;
        }
        if (!upgradeChannelCreated) {
            NotificationInitializer.initialize();
            // The channel name shown in system settings is read from a string resource with the
            // caller's Context, only when the channel is first created.
            NotificationChannel channel = NotificationChannelFactory.createChannel(CHANNEL_UPGRADE_DOWNLOAD, context.getString(R.string.support_notification_upgrade_download), NotificationManager.IMPORTANCE_DEFAULT);
            // Upgrade-download notifications are silent: no lights, no vibration and no sound,
            // while importance stays at default.
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            upgradeChannelCreated = true;
        }
    }

    public static String getBusinessChannelId(Context context) {
        createBusinessChannel(context);
        return CHANNEL_BUSINESS;
    }

    /**
     * The business channel uses high importance, the only channel here that does, so its
     * notifications can appear as heads-up banners.
     */
    public static void createBusinessChannel(Context context) {
        initNotificationManager(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (notificationManager == null) {
            return;
        }
        if (!businessChannelCreated) {
            NotificationInitializer.initialize();
            NotificationChannel channel = NotificationChannelFactory.createChannel(CHANNEL_BUSINESS, context.getString(R.string.support_notification_business), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            businessChannelCreated = true;
        }
    }

    public static String getOtherChannelId(Context context) {
        createOtherChannel(context);
        return CHANNEL_OTHER;
    }

    public static void createOtherChannel(Context context) {
        initNotificationManager(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (notificationManager == null) {
            return;
        }
        if (!otherChannelCreated) {
            NotificationInitializer.initialize();
            NotificationChannel channel = NotificationChannelFactory.createChannel(CHANNEL_OTHER, context.getString(R.string.support_notification_other), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            otherChannelCreated = true;
        }
    }

    /**
     * Posts only when the manager has been cached; otherwise the notification is dropped without
     * an error. Reusing an id replaces the earlier notification with that id.
     */
    public static void showNotification(int id, Notification

            notification) {
        if (notificationManager != null) {
            notificationManager.notify(id, notification);
        }
    }

    public static String getNewMessageChannelId(Context context) {
        createNewMessageChannel(context);
        return CHANNEL_NEW_MESSAGE;
    }

    public static void createNewMessageChannel(Context context) {
        initNotificationManager(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (notificationManager == null) {
            return;
        }
        if (!newMessageChannelCreated) {
            NotificationInitializer.initialize();
            NotificationChannel channel = NotificationChannelFactory.createChannel(CHANNEL_NEW_MESSAGE, context.getString(R.string.support_notification_new_message), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            newMessageChannelCreated = true;
        }
    }

    public static String getForegroundServiceChannelId(Context context) {
        createForegroundServiceChannel(context);
        return CHANNEL_FOREGROUND_SERVICE;
    }

    /**
     * Looks up the service only while nothing is cached, so a lookup that returns null is retried
     * on the next call.
     */
    public static void initNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) SystemServices.getSystemService(context, Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * Returns true only when the channel exists and its importance is IMPORTANCE_NONE. An unknown
     * channel, a device below Android O or a manager not yet cached all give false.
     */
    public static boolean isChannelBlocked(String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return true;
            }
        }

        return false;
    }

    public static void createForegroundServiceChannel(Context context) {
        initNotificationManager(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (notificationManager == null) {
            return;
        }
        if (!foregroundServiceChannelCreated) {
            NotificationInitializer.initialize();
            NotificationChannel channel = NotificationChannelFactory.createChannel(CHANNEL_FOREGROUND_SERVICE, context.getString(R.string.support_notification_foreground_service), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            foregroundServiceChannelCreated = true;
        }
    }

}

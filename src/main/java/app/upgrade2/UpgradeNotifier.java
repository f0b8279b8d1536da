/*
 * Manages upgrade notifications: an ongoing download-progress notification and a tap-to-install
 * notification for a downloaded APK. A lazily created singleton keeps the NotificationManager, the
 * progress channel and a shared builder across calls. showProgress reuses the builder that
 * showNotification configured, so progress updates carry its title and icon only if
 * showNotification ran first. cancelNotification removes the progress notification by its fixed
 * id. showInstallNotification builds its own channel and builder, wraps the APK in a FileProvider
 * uri inside a view intent, and posts under a second id. Nothing is shown unless
 * UpgradeConfig.notifyParams and the context are both non-null.
 */
package app.upgrade2;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.didi.beatles.im.access.notify.NotificationChannelFactory;
import com.didichuxing.upgrade.R;
import com.didichuxing.upgrade.sdk.UpgradeConfig;
import com.peltelin.driver.util.SystemServices;

import java.io.File;

import com.didi.sdk.foundation.tools.AppTools;

import upgrade.util.Logger;

/**
 * Upgrade 通知管理类
 */
public class UpgradeNotifier {
    public static final String LOG_TAG = "UpgradeSDK_Notify";
    /**
     * Posting again with PROGRESS_NOTIFY_ID replaces the progress notification in place, while
     * INSTALL_NOTIFY_ID keeps the install notice separate from it.
     */
    public static final int PROGRESS_NOTIFY_ID = 132;
    /**
     * The progress channel is made silent below, and the install channel is created without those
     * changes.
     */
    public static final String UPGRADE_CHANNEL_ID = "Upgrade";
    public static final int INSTALL_NOTIFY_ID = 133;
    public static final String INSTALL_CHANNEL_ID = "Upgrade_Install";
    /**
     * These are shared across calls through the singleton and created lazily by the first method
     * that needs each one; notification holds the last one built for progress.
     */
    public NotificationManager notificationManager;
    public Notification notification;
    public NotificationCompat.Builder builder;
    public NotificationChannel channel;
    /**
     * Double-checked locking: volatile makes sure other threads see a fully constructed instance
     * once it is published.
     */
    public static volatile UpgradeNotifier instance = null;

    public static UpgradeNotifier getInstance() {
        if (instance == null) {
            synchronized (UpgradeNotifier.class) {
                if (instance == null) {
                    instance = new UpgradeNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * 显示进度通知
     *
     * @param context  context
     * @param progress 当前下载进度
     */
    public void showProgress(Context context, int progress) {
        // Without notify parameters or a context, nothing is posted and the debug log is the only
        // trace.
        if (UpgradeConfig.notifyParams != null && context != null) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) SystemServices.getSystemService(context, Context.NOTIFICATION_SERVICE);
            }
            final String channelName = context.getString(R.string.notify_channel);
            // Thanks to the null check, the channel is set up at most once per instance here;
            // lights, vibration and sound are turned off so frequent updates stay quiet.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel == null) {
                this.channel = NotificationChannelFactory.create(UPGRADE_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                this.channel.enableLights(false);
                this.channel.enableVibration(false);
                this.channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
            // Reuses the builder from showNotification, so title, icon and the ongoing flag carry
            // over. A fresh builder here has none of them.
            if (builder == null) {
                builder = new NotificationCompat.Builder(context, UPGRADE_CHANNEL_ID);
            }
            // Build or notify failures are printed and swallowed, so a progress tick never throws
            // to the caller.
            try {
                // Max is 100, so progress is a percentage. For example, 42 draws the bar at 42 of
                // 100 with content info 42%. setDefaults(0) keeps each update free of sound and
                // vibration.
                notification = builder.setProgress(100, progress, false)
                        .setContentInfo(progress + "%").setDefaults(0).build();
                notificationManager.notify(PROGRESS_NOTIFY_ID, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.debug(LOG_TAG, "notify parameters or context is null.");
        }
    }

    /**
     * 显示初始化通知
     *
     * @param context context
     */
    public void showNotification(Context context) {
        UpgradeConfig.IGetNotifyParams notifyParams = UpgradeConfig.notifyParams;
        if (notifyParams != null && context != null) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) SystemServices.getSystemService(context, Context.NOTIFICATION_SERVICE);
            }
            // Unlike showProgress, this recreates the channel on every call; creating a channel
            // with an existing id updates it rather than adding a second one.
            if (notificationManager != null) {
                final String channelName = context.getString(R.string.notify_channel);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.channel = NotificationChannelFactory.create(UPGRADE_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                    this.channel.enableLights(false);
                    this.channel.enableVibration(false);
                    this.channel.setSound(null, null);
                    notificationManager.createNotificationChannel(channel);
                }
                if (builder == null) {
                    builder = new NotificationCompat.Builder(context, UPGRADE_CHANNEL_ID);
                }
                // Starts at 0 of 100 with 0%. It is ongoing and not auto-cancelled, so the user
                // cannot swipe it away.
                notification = builder.setOngoing(true).setSmallIcon(notifyParams.getIconId())
                        .setOngoing(true).setProgress(100, 0, false)
                        .setTicker(notifyParams.getTitle())
                        .setContentTitle(notifyParams.getTitle()).setContentInfo("0%")
                        .setContentText(notifyParams.getDescription()).setAutoCancel(false)
                        .setChannelId(UPGRADE_CHANNEL_ID).setDefaults(0).build();
                notificationManager.notify(PROGRESS_NOTIFY_ID, notification);
            }
        } else {
            Logger.debug(LOG_TAG, "notify parameters is null.");
        }
    }


    /**
     * 获取app icon
     *
     * @param context context
     * @return bitmap
     */
    public final Bitmap getAppIcon(Context context) {
        // Returns null for a null context, or when the icon lookup or bitmap conversion throws,
        // for example for an unknown package name.
        if (context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            android.graphics.drawable.Drawable applicationIcon = pm.getApplicationIcon(AppTools.getPackageName2());
            return drawableToBitmap(applicationIcon);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 取消通知
     *
     * @param context context
     */
    public void cancelNotification(Context context) {
        // Lets cancellation work even if no show method ran first, as long as a context is given.
        // With neither a manager nor a context, it only logs.
        if (notificationManager == null && context != null) {
            notificationManager = (NotificationManager) SystemServices.getSystemService(context, Context.NOTIFICATION_SERVICE);
        }
        if (notificationManager != null) {
            // Only the progress notification is cancelled; anything posted under INSTALL_NOTIFY_ID
            // stays.
            notificationManager.cancel(PROGRESS_NOTIFY_ID);
        }
        Logger.debug(LOG_TAG, "remove notification");
    }

    /**
     * 显示安装通知
     *
     * @param context  context
     * @param filePath apk文件路径
     */
    public void showInstallNotification(Context context, String filePath) {
        UpgradeConfig.IGetNotifyParams notifyParams = UpgradeConfig.notifyParams;
        if (notifyParams != null && context != null) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) SystemServices.getSystemService(context, Context.NOTIFICATION_SERVICE);
            }
            // Returns quietly when the notification service cannot be obtained.
            if (notificationManager == null) {
                return;
            }
            final String channelName = context.getString(R.string.notify_channel);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Install notifications get their own channel id, apart from the silent progress
                // channel.
                NotificationChannel installChannel = NotificationChannelFactory.create(INSTALL_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(installChannel);
            }
            // A fresh local builder that shadows the field, so install settings never leak into
            // the shared progress builder.
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelName);
            File file = new File(filePath);
            Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Read permission lets the installer open the content uri. NEW_TASK is needed to start
            // an activity from a non-activity context.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                // The authority is the package name plus .mas.upgrade.fileProvider and must match
                // a declared FileProvider. Otherwise getUriForFile throws, the exception is
                // caught, and the intent is left without data.
                Uri uri1 = FileProvider.getUriForFile(context, AppTools.getPackageName2() + ".mas.upgrade.fileProvider", file);
                intent.setDataAndType(uri1, "application/vnd.android.package-archive");
                // From Android O, installing needs the REQUEST_INSTALL_PACKAGES grant, which is
                // requested here with code 6666 when missing. The context must be an Activity for
                // this; any other context fails the cast, which is caught like the other failures
                // in this block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!context.getPackageManager().canRequestPackageInstalls()) {
                        ActivityCompat.requestPermissions(((Activity) context), new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 6666);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int flag;
            // From Android S, a PendingIntent must declare its mutability, so it is marked
            // immutable; earlier versions get no flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = PendingIntent.FLAG_IMMUTABLE;
            } else {
                flag = 0;
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flag);
            String tip = context.getString(R.string.download_completed);
            // The title is the app label followed by the download-completed text. If getAppName
            // fails it returns an empty string, leaving just the tip.
            String title = getAppName(context) + tip;
            // Auto-cancel clears the notification when tapped. Maximum priority and DEFAULT_ALL
            // ask for a full alert, unlike the silent progress notification.
            builder.setContentTitle(title).setTicker(title).setSmallIcon(notifyParams.getIconId())
                    .setContentText(context.getString(R.string.click_to_install)).setAutoCancel(true)
                    .setChannelId(INSTALL_CHANNEL_ID).setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_ALL);
            final Bitmap appIcon = getAppIcon(context);
            if (appIcon != null) {
                // A failure setting the large icon is ignored, so the notification still posts
                // without it.
                try {
                    builder.setLargeIcon(appIcon);
                } catch (Throwable ignore) {

                }
            }
            notificationManager.notify(INSTALL_NOTIFY_ID, builder.build());
        } else {
            Logger.debug(LOG_TAG, "notify parameters is null.");
        }
    }

    /**
     * Draws the drawable at its intrinsic size onto a new bitmap. It uses ARGB_8888 unless the
     * drawable reports itself opaque, in which case RGB_565 uses 2 bytes per pixel instead of 4. A
     * drawable with no intrinsic size reports -1, which createBitmap rejects; getAppIcon catches
     * that and returns null.
     */
    public final Bitmap drawableToBitmap(android.graphics.drawable.Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != android.graphics.PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * 获取app的名称
     *
     * @return app名称
     */
    public final String getAppName(Context context) {
        // Returns the label for AppTools.getPackageName2(), or an empty string if the lookup fails
        // or the label is not a String. The context must be non-null, because it is used before
        // the try block.
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(AppTools.getPackageName2(), 0);
            return (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

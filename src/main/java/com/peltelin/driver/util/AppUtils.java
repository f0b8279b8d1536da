/*
 * Collects static helpers for the driver app: device and crash report text, memory statistics,
 * package and signature lookups, foreground checks and task launching, a customer service dialog
 * with its dial intent, a locally stored install channel, system time settings and random values.
 * Several results are computed once and kept in volatile static fields. The package info and
 * channel caches use double-checked locking, while the device id, package name and CPU count
 * caches just recompute while their value is still empty or zero. The channel goes from
 * ChannelSource through getChannel into the LOCALCHANNEL file, and loadStoredChannel reads it
 * back. Crash reports join buildDeviceInfo with formatThrowable applied down the cause chain.
 */
package com.peltelin.driver.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import channel.ChannelSource;
import com.didi.sdk.business.api.AppConfigProvider;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.DialogServiceHolder;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.SizeUtils;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.launcher.LauncherActivity;
import device.DeviceInfo;
import app.preferences.PreferencesStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;

public final class AppUtils {
    /**
     * Name of the file, inside PreferencesStore's tertiary directory, that saveChannelToFile
     * writes and loadStoredChannel reads.
     */
    public static final String LOCAL_CHANNEL_FILE = "LOCALCHANNEL";
    public static final int BUFFER_SIZE = 1024;
    /**
     * Upper bound on bytes read back from the channel file, so a written channel longer than 20
     * bytes comes back cut to its first 20 bytes.
     */
    public static final int CHANNEL_READ_SIZE = 20;
    /**
     * Alphabet for randomString: 26 lowercase letters and 10 digits, 36 characters picked with
     * equal chance.
     */
    public static final String ALPHANUMERIC_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * Lazy caches shared by all threads; volatile makes a value written by one thread visible to
     * readers that skip the lock in the double-checked paths.
     */
    public static volatile String cachedChannel;
    public static volatile String storedChannel;
    /**
     * Zero means not yet computed, so a device that reports 0 CPUs is queried again on every call.
     */
    public static volatile int cachedCpuCount;
    public static volatile String cachedDeviceId;
    public static volatile PackageInfo cachedPackageInfo;
    public static volatile String cachedAndroidId;

    public AppContextProvider callback;

    /**
     * Looks up this app's PackageInfo once and caches it, using the value from getAndroidId as the
     * package name to query. On failure the exception is printed, the field stays null, and the
     * next call tries again.
     */
    public static PackageInfo getPackageInfo(final Context context) {
        if (cachedPackageInfo == null) {
            // Second null check inside the lock keeps two racing threads from both querying the
            // PackageManager; the lock object is DeviceUtil.class, not this class.
            synchronized (DeviceUtil.class) {
                if (cachedPackageInfo == null) {
                    try {
                        cachedPackageInfo = context.getPackageManager().getPackageInfo(
                                getAndroidId(context), PackageManager.GET_CONFIGURATIONS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return cachedPackageInfo;
    }

    /**
     * Renders one throwable as a header line "ClassName: message" followed by one
     * "Class.method(File:line)" line per stack frame. Causes are not followed here;
     * buildCrashReport walks them. A null throwable yields an empty string.
     */
    public static String formatThrowable(final Throwable throwable, boolean isTop) {
        if (throwable == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        // Only the outermost throwable omits the "Caused by: " prefix, matching the layout of a
        // standard Java stack trace.
        sb.append(isTop ? "" : "Caused by: ");
        sb.append(throwable.getClass().getName());
        sb.append(": ");
        sb.append(throwable.getLocalizedMessage());
        sb.append("\n");
        final StackTraceElement[] stackTrace = throwable.getStackTrace();
        if (stackTrace != null && stackTrace.length > 0) {

            for (StackTraceElement parentStack : stackTrace) {
                sb.append("");
                sb.append(parentStack.getClassName());
                sb.append(".");
                sb.append(parentStack.getMethodName());
                sb.append("(");
                sb.append(parentStack.getFileName());
                sb.append(":");
                sb.append(parentStack.getLineNumber());
                sb.append(")\n");
            }
        }
        return sb.toString();
    }

    /**
     * Builds the device part of a crash report: manufacturer, model and OS release on one line,
     * then the session phone passed through EncodeUtils, then the IMEI and the DeviceInfo device
     * id.
     */
    public static String buildDeviceInfo(final Context context) {
        final StringBuilder sb = new StringBuilder();
        sb.append("device: ");
        sb.append(Build.MANUFACTURER);//manufacturer
        sb.append(" ");
        sb.append(DeviceUtil.getModel());//model
        sb.append("(").append(Build.VERSION.RELEASE).append(")");
        sb.append("\n");
        // The phone number is run through EncodeUtils.encode before it is written into the report
        // text.
        sb.append("phone: ").append(EncodeUtils.encode(UserSession.getInstance().getPhone()));
        sb.append("\n");
        sb.append("imei: ");
        sb.append(DeviceUtil.getImei(context));
        sb.append("");
        sb.append(getDeviceId(context));
        return sb.toString();
    }

    /**
     * Caches DeviceInfo's device id; an empty or null result is not kept, so it is fetched again
     * next time. The context argument is not used.
     */
    public static String getDeviceId(final Context context) {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = DeviceInfo.getDeviceId();
        }
        return cachedDeviceId;
    }

    /**
     * Caches DeviceInfo.getAppPackageName(); getPackageInfo relies on this value being the package
     * name to look up.
     */
    public static String getAndroidId(final Context context) {
        if (TextUtils.isEmpty(cachedAndroidId)) {
            cachedAndroidId = DeviceInfo.getAppPackageName();
        }
        return cachedAndroidId;
    }

    /**
     * Assembles the full crash text: device info, channel, crash time and the formatted throwable
     * followed by each cause in turn. A null throwable gives an empty string with no device info.
     */
    public static String buildCrashReport(final Context context, final Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(buildDeviceInfo(context));
        sb.append("\n");
        sb.append("channel: ");
        sb.append(AppInfo.getInstance().getChannel());
        sb.append("\n");
        sb.append("crashtime: ");
        sb.append(TimeFormatter.format(""));
        sb.append("\n");
        sb.append("crashlog:");
        sb.append("\n");
        sb.append(formatThrowable(throwable, true));

        // Walks getCause() until null, so a chain A caused by B caused by C yields three blocks,
        // the last two each starting with "Caused by: ".
        Throwable thbt = throwable.getCause();
        while (thbt != null) {
            sb.append(formatThrowable(thbt, false));
            thbt = thbt.getCause();
        }
        return sb.toString();
    }

    /**
     * 得到当前进程的PSS内存
     *
     * @return total PSS (KB)
     */
    public static long getTotalPss() {
        // Debug.getMemoryInfo fills the structure for the calling process, so this is this
        // process's PSS in KB.
        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        return memoryInfo.getTotalPss();
    }

    /**
     * 查看系统的可用内存
     *
     * @return (bytes)
     */
    public static long getAvailMem() {
        final ActivityManager am = (ActivityManager) HHDriverApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);

        // A missing ActivityManager is reported as 0 bytes rather than throwing.
        if (am == null) {
            return 0;
        }

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        return mi.availMem;
    }

    /**
     * 查看系统的总内存量
     *
     * @return (bytes)
     */
    public static long getTotalMem() {
        final ActivityManager am = (ActivityManager) HHDriverApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);

        if (am == null) {
            return 0;
        }

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        return mi.totalMem;
    }

    /**
     * 得到app的PSS内存
     *
     * @return (KB)
     */
    public static long getProcessPss() {
        final ActivityManager am = (ActivityManager) HHDriverApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);

        if (am == null) {
            return 0;
        }
        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // Asks the system for memory info of only this process's pid; the array normally has one
        // entry, and an empty or null answer gives 0.
        final Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(
                new int[]{android.os.Process.myPid()});
        Debug.MemoryInfo memInfo = null;
        if (memory != null && memory.length > 0) {
            memInfo = memory[0];
        }

        if (memInfo == null) {
            return 0l;
        }

        return memInfo.getTotalPss();
    }

    /**
     * Produces a multi-line memory summary for diagnostics; a null context yields an empty string.
     */
    public static String getMemoryInfoText(final Context context) {
        if (context == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);

        sb.append("");
        // Prints "yes" when the system reports low memory and nothing otherwise.
        sb.append(memoryInfo.lowMemory ? "yes" : "").append("\n");
        sb.append("totalMem: ").append(SizeUtils.formatSize(memoryInfo.totalMem)).append("\n");
        sb.append("availMem: ").append(SizeUtils.formatSize(memoryInfo.availMem)).append("\n");
        sb.append("threshold: ").append(SizeUtils.formatSize(memoryInfo.threshold)).append("\n");
        // getMemoryClass is the per-app heap limit in megabytes, appended as a raw number without
        // unit formatting.
        sb.append("appMaxHeap: ").append(am.getMemoryClass() + "").append("\n");
        final Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(
                new int[]{android.os.Process.myPid()});
        Debug.MemoryInfo memInfo = null;
        if (memory != null && memory.length > 0) {
            memInfo = memory[0];
        }
        if (memInfo != null) {
            // Debug.MemoryInfo totals are in KB, so each is multiplied by 1024 to give bytes
            // before formatSize; for example 2048 KB becomes 2097152 bytes.
            sb.append("totalPrivateDirty: ")
                    .append(SizeUtils.formatSize(memInfo.getTotalPrivateDirty() * 1024))
                    .append("\n");
            sb.append("totalPss: ").append(SizeUtils.formatSize(memInfo.getTotalPss() * 1024))
                    .append("\n");
            sb.append("totalSharedDirty: ")
                    .append(SizeUtils.formatSize(memInfo.getTotalSharedDirty() * 1024))
                    .append("\n");
        }
        return sb.toString();
    }

    /**
     * Returns the per-app heap limit in megabytes from ActivityManager.
     */
    public static int getMemoryClass(final Context context) {
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getMemoryClass();
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static String getAppSignature(final Context context, String pkn) {

        final PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(pkn, PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                // Only the first signature is used, converted to its hex char string and then
                // encoded; a missing package or any other exception leads to null.
                return EncodeUtils.encode(packageInfo.signatures[0].toCharsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lazily caches the CPU count from DeviceInfo; the context argument is not used.
     */
    public static int getCpuCount(final Context context) {
        if (cachedCpuCount == 0) {
            cachedCpuCount = DeviceInfo.getCpuCount();
        }
        return cachedCpuCount;
    }

    // 将当前任务移到前台，需要用到REORDER_TASKS权限
    public static void moveToFront() {
        // Brings the task of the topmost tracked activity to the front; if there is no such
        // activity it only logs a warning. The method comment states the REORDER_TASKS permission
        // this needs.
        final ActivityManager am = (ActivityManager) HHDriverApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        Activity activity = BaseRawActivity.getTopActivity();
        if (activity == null) {
            AppLogger.getLogger().warn("bringActivityToFront fail");
            return;
        }
        try {
            // Failures from the system call are logged, not thrown, so callers never see an
            // exception here.
            am.moveTaskToFront(activity.getTaskId(), 1);

            AppLogger.getLogger().d("moveTaskToFront!");
        } catch (Exception e) {
            AppLogger.getLogger().error("", e);
        }
    }

    /**
     * Reorders the existing task to the front only when the app reports it is not in the
     * foreground.
     */
    public static void bringToFrontIfBackground() {
        if (!isRunningInForeground(null)) {
            moveToFront();
        }
    }

    /**
     * Like bringToFrontIfBackground, but starts LauncherActivity instead of reordering a task,
     * which also works when no activity is alive.
     */
    public static void launchIfBackground(final Context context) {
        if (!isRunningInForeground(context)) {
            launchLauncherActivity(context);
        }
    }

    /**
     * Restarts the UI by starting LauncherActivity in a new task; FLAG_ACTIVITY_CLEAR_TASK removes
     * every activity in the existing task first, so the user lands on a fresh launcher screen.
     */
    public static void restartApp(final Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String packageName = DeviceInfo.getPackageName(context);
        intent.setPackage(packageName);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void launchLauncherActivity(final Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, LauncherActivity.class);
        // RESET_TASK_IF_NEEDED together with the launcher category makes this act like tapping the
        // app icon: an existing task is resumed instead of stacking a new launcher on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Checking resolveActivity first avoids calling startActivity when nothing can handle the
        // intent; any other start failure is caught and logged below.
        if (context == null || context.getPackageManager().resolveActivity(intent, 0) == null) {
            return;
        }

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AppLogger.getLogger().warn("bringActivityToFront Exception: " + e.toString());
        }
    }

    public static void showCustomerServiceDialog(final Context context) {
        showCustomerServiceDialogWithCallback(context, null);
    }

    /**
     * Shows a title, the support phone and two buttons, type 2 for cancel and type 1 for confirm.
     * The optional callback fires on any click before it is handled, and only confirm opens the
     * dialer.
     */
    public static void showCustomerServiceDialogWithCallback(final Context context,
            final AppContextProvider callback) {
        final String service = AppConfigProvider.getInstance().getConfig().getServicePhone();
        final String sourcePhone;
        // Falls back to the built-in phone string resource when the remote config gives no service
        // phone; buildDialIntent repeats the same choice so the number shown matches the number
        // dialed.
        if (TextUtils.isEmpty(service)) {
            sourcePhone = HHDriverApplication.getInstance().getBaseContext().getResources().getString(R.string.hh_main_customer_service_phone);
        } else {
            sourcePhone = service;
        }

        DialogServiceProvider.DialogInfo dialogInfo = new DialogServiceProvider.DialogInfo.Builder()
                .setTitle(context.getString(R.string.hh_main_more_pop_connect_us))
                .setMessage(sourcePhone)
                .addButton(
                        new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                .setType(2)
                                .setText(context.getString(R.string.cancel))
                                .build())
                .addButton(
                        new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                .setType(1)
                                .setHighlight(true)
                                .setText(context.getString(R.string.confirm))
                                .build())
                .build();

        // The dialog is shown on whatever BaseRawActivity reports as current, not on the context
        // passed in, which is used only for strings.
        DialogServiceHolder.getProvider().showDialog(BaseRawActivity.getCurrentActivity(), dialogInfo, new DialogServiceProvider.OnButtonClickListener() {
            @Override
            public void onButtonClick(int buttonType,
                    int schemeType, @Nullable String key) {
                if (callback != null) {
                    callback.onResult();
                }
                try {
                    // Rechecks the current activity at click time because it may have changed or
                    // gone since the dialog was shown.
                    if (buttonType == 1) {
                        if (BaseRawActivity.getCurrentActivity() != null) {
                            Intent intent = buildDialIntent();
                            BaseRawActivity.getCurrentActivity().startActivity(intent);
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    AppLogger.getLogger().warn(Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Returns an ACTION_DIAL intent, which opens the dialer with the number filled in but does not
     * place the call.
     */
    public static Intent buildDialIntent() {
        final String phoneNum = AppConfigProvider.getInstance().getConfig().getServicePhone();
        final String sourcePhone;
        if (TextUtils.isEmpty(phoneNum)) {
            sourcePhone = HHDriverApplication.getInstance().getBaseContext().getResources().getString(R.string.hh_main_customer_service_phone);
        } else {
            sourcePhone = phoneNum;
        }
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sourcePhone));
    }

    /**
     * Opens the dialer for a given number; an empty number does nothing and a device with no
     * dialer only logs a warning.
     */
    public static void dialPhone(final Context context, final String phoneNumber) {
        if (HtmlUtils.isEmpty(phoneNumber)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.getLogger().warn(Log.getStackTraceString(e));
        }
    }

    /**
     * Returns true unless some process marked IMPORTANCE_FOREGROUND lists this app's package. A
     * null process list also counts as not in the foreground.
     */
    public static boolean isNotInForeground(Context context) {
        //获取ActivityManager
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得当前运行的进程
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // A single process can host several packages, so every entry of pkgList is
                // compared with this app's package name.
                for (String pn : appProcess.pkgList) {

                    if (pn.equals(context.getPackageName())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reads the channel from ChannelSource once under the class lock; an empty result is not kept,
     * so a later call queries again.
     */
    public static String getChannel() {
        if (HtmlUtils.isEmpty(cachedChannel)) {
            synchronized (AppUtils.class) {
                if (HtmlUtils.isEmpty(cachedChannel)) {
                    cachedChannel = ChannelSource.getChannel(HHDriverApplication.getInstance(), "");
                }
            }
        }
        return cachedChannel;
    }

    /**
     * Returns the channel saved in LOCALCHANNEL, reading the file only while storedChannel is
     * empty. A missing file is caught and printed, leaving storedChannel unchanged.
     */
    public static String loadStoredChannel() {
        if (!HtmlUtils.isEmpty(storedChannel)) {
            return storedChannel;
        }
        final String basePath = PreferencesStore.getTertiaryDir().getAbsolutePath();
        InputStream in = null;

        try {
            File file = new File(basePath, LOCAL_CHANNEL_FILE);
            in = new FileInputStream(file);
            // A single read of up to 20 bytes; if the file is empty, read returns -1, the String
            // constructor throws, and the exception is caught below.
            byte[] buffer = new byte[CHANNEL_READ_SIZE];
            int bytesRead = in.read(buffer);
            storedChannel = new String(buffer, 0, bytesRead, StandardCharsets.UTF_8);
            checkStoredChannel();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // 什么都不做
                }
            }
        }
        return storedChannel;
    }

    /**
     * Reverses the array in place and returns the same array: [1,2,3,4,5] becomes [5,4,3,2,1]
     * after two swaps, with the middle element left where it is.
     */
    public static byte[] reverseBytes(byte[] in) {

        // Half the length, rounded down, is the number of swaps needed; for length 5 this is 2.
        int len = in.length >> 1;

        for (int i = 0; i < len; i++) {
            byte tmp;
            tmp = in[i];
            in[i] = in[(in.length - i - 1)];
            in[(in.length - i - 1)] = tmp;
        }
        return in;
    }

    public static ComponentName getTopActivityComponent(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks for the most recent task only; recent Android versions limit
        // this list to the caller's own tasks, so the top activity may be one of this app's.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList != null && taskList.size() >= 1) {
            return taskList.get(0).topActivity;
        }
        return null;
    }

    /**
     * Same lookup as getTopActivityComponent but returns just the class name, giving an empty
     * string instead of null at each missing step.
     */
    public static String getTopActivityClassName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
            if (runningTaskInfo != null) {
                ComponentName componentName = runningTaskInfo.topActivity;
                if (componentName != null) {
                    return componentName.getClassName();
                }
            }
        }
        return "";
    }

    /**
     * Both branches ask the application object, so the result comes from the application's own
     * tracking of foreground state whatever context is given.
     */
    public static boolean isRunningInForeground(final Context context) {
        if (context == null) {
            return HHDriverApplication.getApplicationContext().isRunningInForeground();
        } else {
            return HHDriverApplication.getApplicationContext().isRunningInForeground();
        }
    }

    /**
     * True for apps on the system image and for system apps that were updated later, since either
     * flag is enough.
     */
    public static boolean isSystemApp(ApplicationInfo applicationInfo) {
        return ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) || (
                (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)
                        != 0);
    }

    /**
     * Accepts a comma-separated package list and returns true as soon as one is installed. Names
     * are not trimmed, so "a, b" looks up " b"; an empty input or any unexpected error gives
     * false.
     */
    public static boolean isAnyPackageInstalled(String pkg) {
        if (HtmlUtils.isEmpty(pkg)) {
            return false;
        }

        try {
            final String[] pkgs = pkg.split(",");
            PackageManager pm = HHDriverApplication.getInstance().getPackageManager();
            if (pkgs != null) {
                for (int i = 0; i < pkgs.length; i++) {
                    try {
                        PackageInfo info = pm.getPackageInfo(pkgs[i], PackageManager.GET_ACTIVITIES);
                        if (info != null) {
                            return true;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // 未安装，检查下一个包名
                    }
                }
            }
        } catch (Exception ex) {
            // 什么都不做
        }
        return false;
    }

    /**
     * On a background thread, writes the current channel to the file only if no stored channel can
     * be read, so an existing file is never overwritten by this path.
     */
    public static void ensureChannelStored() {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                if (HtmlUtils.isEmpty(loadStoredChannel())) {
                    storeChannel();
                }
            }
        });
    }

    public static void storeChannel() {
        saveChannelToFile();
    }

    public static void checkStoredChannel() {
        HtmlUtils.isEmpty(storedChannel);
    }

    /**
     * Writes the current channel to LOCALCHANNEL, replacing any previous contents because
     * FileOutputStream truncates the file. storedChannel is not updated here; the next
     * loadStoredChannel call reads the new file when storedChannel is still empty.
     */
    public static void saveChannelToFile() {
        String channel = getChannel();
        final String basePath = PreferencesStore.getTertiaryDir().getAbsolutePath();
        OutputStream out = null;
        try {
            File file = new File(basePath, LOCAL_CHANNEL_FILE);
            out = new FileOutputStream(file);
            OutputStreamWriter outputStreamWriter =
                    new OutputStreamWriter(out, StandardCharsets.UTF_8);
            // A null channel makes write throw, and that exception is caught and printed like an
            // I/O failure.
            outputStreamWriter.write(channel);
            outputStreamWriter.flush();
            outputStreamWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                // 什么都不做
            }
        }
    }

    /**
     * Turns on automatic network time and automatic time zone. Writing Settings.Global needs a
     * system-level permission, and each setting has its own try so a failure on the first still
     * attempts the second.
     */
    public static void enableAutoTime(final Context context) {

        try {
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a string of the given length from the 36-character alphabet; length 0 gives an empty
     * string and a negative length throws.
     */
    public static String randomString(final int length) {
        if (length < 0) {
            throw new IllegalArgumentException("length < 0");
        }

        final Random random = new Random();
        final char[] result = new char[length];
        for (int i = 0; i < result.length; i++) {
            result[i] = ALPHANUMERIC_CHARS.charAt(random.nextInt(ALPHANUMERIC_CHARS.length()));
        }
        return new String(result);
    }

    /**
     * Returns a value between min and max, both included: max 5 and min 2 give nextInt(4), that is
     * 0 to 3, plus 2, so 2 to 5. Note the argument order, max first; if max is below min the bound
     * is not positive and nextInt throws.
     */
    public static int randomInt(final int max, final int min) {
        final Random random = new Random();

        return random.nextInt(max - min + 1) + min;
    }

    /**
     * Listener notified when a button of the customer service dialog is clicked
     */
    public interface AppContextProvider {
        /**
         * Called on any button click, before the click is handled
         */
        void onResult();
    }
}

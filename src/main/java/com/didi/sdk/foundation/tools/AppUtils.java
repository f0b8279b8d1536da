/*
 * Collects static Android helpers for unit conversion, text styling, file and storage sizes,
 * process and network lookups, hex and AES decoding, APK installation and dialogs. Most helpers
 * reach the application through AppTools.getAppContext2() instead of taking a Context. Failures
 * are mostly caught and turned into a fallback value such as null, 0 or an empty string rather
 * than thrown. Only the cached number Typeface is state that persists between calls. APK
 * installation calls requestInstallPermission before starting the install intent.
 */
package com.didi.sdk.foundation.tools;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.util.SystemServices;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import device.DeviceInfo;

/**
 * APP util Class
 *
 */
public final class AppUtils {
    //0-1之间的小数
    public static final float HALF = 0.5F;
    /**
     * 赤道周长的一半
     */
    public static final double EQUATOR_LENGTH = 2.003750834E07;
    /**
     * Radix for hexToBytes: each pair of hex digits gives one byte as high * 16 + low.
     */
    public static final int HEX_RADIX = 16;
    /**
     * Its 16 characters give the 16 bytes that AES/CBC needs as the IV in decryptAes.
     */
    public static final String AES_IV = "0102030405060708";
    public static final int KEY_SIZE_BITS = 128;
    /**
     * Has the same value as Cipher.DECRYPT_MODE and is passed to Cipher.init in its place.
     */
    public static final int DECRYPT_MODE = 2;
    public static final String TAG = "AppUtils";
    public static final double EPSILON = 1E-07d;
    /**
     * Binary unit, so formatFileSize and hasEnoughStorage divide by powers of 1024, not 1000.
     */
    public static final int KILOBYTE = 1024;
   public static final int LOLLIPOP_API = 21;
    public static int sRetryCount;
    public static int sPendingCount;
    /**
     * Lazily filled by loadNumberTypeface; it stays null after a failed load, so the next call
     * tries again.
     */
    public static Typeface numberTypeface;
    public static final String NUMBER_FONT_PATH =  "fonts/BarlowSemiCondensed-Medium.ttf";


    /**
     * hasEnoughStorage needs strictly more than this many free mebibytes.
     */
    public static final int MIN_FREE_SPACE_MB = 20;
    /**
     * getAvailableStorageSize turns "G" values into megabytes by multiplying by this, not by 1024.
     */
    public static final int THOUSAND = 1000;
    public static final int DEGREES_HALF = 180;

    /**
     * 根据手机分辨率从dp的单位转成px(像素)
     */
    public static int dpToPx(Context context, float dpValue) {
        // If reading the density throws, pxValue keeps the raw dp value, so the result is dpValue
        // truncated and not scaled.
        float scale = 0;
        float pxValue = dpValue;
        try {
            scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds positive values, e.g. 10dp at density 2.75
            // gives 27.5 + 0.5 = 28.0, so 28px.
            pxValue = (dpValue * scale + HALF);//四舍五入取整
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) pxValue;
    }

    /**
     * 根据手机分辨率从dp的单位转成px(像素)
     */
    public static int dpToPxApp(float dpValue) {
        Context context = AppTools.getAppContext2().getApplicationContext();
        return dpToPx(context, dpValue);
    }

    public static String getUpgradeDir() {
        String baseDir = AppTools.getAppContext2().getCacheDir().getAbsolutePath();

        return ensureDir(baseDir + File.separator + "upgrade");
    }

    /**
     * 判断字符串内字符是否全部相同
     *
     * @param str
     * @return 字符全部相同时返回true，否则返回false
     */
    public static boolean isAllSameChar(String str) {
        if (TextUtils.isEmpty(str)) {
            // An empty string would make the pattern "\\1{-1}", which does not compile.
            return false;
        }
        // For a string of length n, the pattern needs one character followed by n-1 copies of
        // itself, which can only be the whole string. "aaa" needs (.)\1{2} and matches; "aab" has
        // no run of three and fails; a single character needs \1{0} and matches.
        Pattern pattern = Pattern.compile("^.*(.)\\1{" + (str.length() - 1) + "}.*$");
        return pattern.matcher(str).matches();
    }

    /**
     * 下载适配
     *
     * @param dir
     * @return
     */
    public static String ensureDir(@NonNull String dir) {
        new StringBuilder().append("upgrade dir ").append(dir);
        // The return value of mkdirs is not checked, so the path is returned even if the directory
        // could not be created.
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + File.separator;
    }

    /**
     * 获取应用名称
     */
    public static String getAppName(int flag) {
        // The result is always the app_name string resource.
        Resources resources = AppTools.getAppContext2().getResources();
        return resources.getString(R.string.app_name);
    }


    /**
     * The work is handed to Schedulers.execute, so the method returns before the installer starts.
     * The APK is shared through a FileProvider content URI whose authority is the package name
     * plus ".fileprovider", which must match a provider declared for the app.
     * FLAG_GRANT_READ_URI_PERMISSION lets the installer read that URI. On Android O and later, the
     * unknown-sources settings screen is opened first if installs are not yet allowed, and the
     * install intent is started right after it either way.
     */
    public static void installApk(@NonNull final Context context, @NonNull final String filePath) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 修改apk文件访问权限
                    Runtime.getRuntime().exec("chmod 777 " + filePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                File apkFile = new File(filePath);
                Uri uri = Uri.fromFile(apkFile);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(
                        AppTools.getAppContext2(),
                        AppTools.getPackageName2() + ".fileprovider",
                        apkFile);
                intent.setDataAndType(contentUri,
                        "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requestInstallPermission(context);
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * @param url
     * @return
     */
    public static final boolean isHttpUrl(String url) {
        if (TextUtil.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http:") || url.startsWith("https:");
    }

    /**
     * The whole string is encoded with the platform default charset, so separators are escaped
     * too. For example, "a b/c" becomes "a+b%2Fc". Null or empty input gives "".
     */
    public static String encodeUrl(String url) {
        if (TextUtil.isEmpty(url)) {
            return "";
        }
        return URLEncoder.encode(url);
    }

    /**
     * 获取local ip 地址
     *
     * @return
     */
    public static String getLocalIpAddress() {
        // Returns the first address, in interface enumeration order, that is neither loopback nor
        // link-local. It may be IPv4 or IPv6. Returns null when none is found or the lookup
        // throws.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return SystemServices.getHostAddress(inetAddress);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wi-Fi and mobile both use getLocalIpAddress, which does not depend on info; any other
     * connection type returns null.
     */
    public static String getNetworkIp(NetworkInfo info) {
        String ip = null;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            //当前使用无线网络
            ip = getLocalIpAddress();
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            //当前使用2G/3G/4G网络
            ip = getLocalIpAddress();
        }
        return ip;
    }

    /**
     * 获取经纬度
     *
     * @param offset 偏移量
     * @param scale  偏移量的倍数
     * @param lat    纬度
     * @return
     */
    public static double distanceToLngDegrees(float offset, double scale, double lat) {
        float d = offset;
        // Converts the latitude from degrees to radians for Math.cos.
        double temp = lat * Math.PI;
        temp = temp / DEGREES_HALF;
        // Metres per degree of longitude at this latitude: at latitude 0 it is 2.003750834E07 /
        // 180, about 111319.5, and it shrinks by cos(lat) toward the poles.
        double radio = Math.cos(temp) * EQUATOR_LENGTH / DEGREES_HALF;
        double ld = d * scale / radio;
        // Rounds to four decimals through a string. For example, offset 100, scale 1 and lat 0
        // give about 0.000898, formatted ".0009" and parsed back as 0.0009. If parsing fails, the
        // unrounded value is kept.
        DecimalFormat df = new DecimalFormat("#.0000");
        try {
            ld = Double.valueOf(df.format(ld));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ld;
    }

    /**
     * 返回带颜色的SpannableString
     *
     * @param content 要显示的字符串
     * @param start   字符串要去色的开始坐标
     * @param end     字符串要去色的结束坐标
     * @param color   字符串要显示的颜色
     * @see createStyledSpan
     */
    public static SpannableString createColorSpan(String content, int start, int end, int color) {
        // A textSize of 0 and bold false mean only the colour span is applied.
        return createStyledSpan(content, start, end, color, 0f, false);
    }

    /**
     * 返回带样式的SpannableString
     *
     * @param content  字符串
     * @param start    字符串要去色的开始坐标
     * @param end      字符串要去色的结束坐标
     * @param color    字符串要显示的颜色
     * @param textSize 大于0设置字号
     * @param bold     是否粗体
     * @return
     */
    public static SpannableString createStyledSpan(String content, int start, int end, int color,
                                                   float textSize, boolean bold) {
        // start and end must lie within content (0 <= start <= end <= length), or setSpan throws.
        // EXCLUSIVE_EXCLUSIVE means text inserted at either edge later does not take the style.
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textSize > 0f) {
            // The true flag makes the size dip-based. The float is truncated, so 14.9 becomes
            // 14dp.
            ss.setSpan(new AbsoluteSizeSpan((int) textSize, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 保留有效位数
     */
    public static double roundDouble(double value, int scale) {
        int tempScale;
        // A negative scale is clamped to 0, which rounds to a whole number.
        if (scale < 0) {
            tempScale = 0;
        } else {
            tempScale = scale;
        }
        // new BigDecimal(double) uses the exact binary value. So 2.675 with scale 2 is really
        // 2.67499…, and HALF_UP gives 2.67, not 2.68.
        return new BigDecimal(value).setScale(tempScale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Read-only and still-checking states also count as mounted; any exception is logged and gives
     * false.
     */
    public static boolean isExternalStorageMounted() {
        boolean isMounted = false;
        try {
            String state = Environment.getExternalStorageState();
            isMounted = Environment.MEDIA_MOUNTED.equalsIgnoreCase(state) || Environment.MEDIA_CHECKING.equalsIgnoreCase(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equalsIgnoreCase(state);
        } catch (Throwable e) {
            AppTools.logWarning(Log.getStackTraceString(e));
        }
        return isMounted;
    }

    /**
     * With no "/", lastIndexOf gives -1, so the whole string is returned. A trailing "/" gives "".
     */
    public static String getNameFromPath(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * @param file
     * @return
     */
    public static long getFileSize(File file)//取得文件大小
    {
        // Returns 0 and logs a warning for null or missing files. Open or read errors also leave
        // 0. The size comes from available() on a freshly opened stream, which is an int.
        long s = 0;
        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                s = fis.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            AppTools.logWarning("AppUtils" + "获取文件大小 " + "文件不存在!");
        }
        return s;
    }

    /**
     * 获取指定文件夹
     *
     * @param f
     * @return
     * @throws Exception
     */
    public static long getDirSize(File f) throws Exception//取得文件夹大小
    {
        long size = 0;
        // listFiles returns null for a non-directory or an unreadable one, so such input counts as
        // 0 bytes. Subdirectories are summed by recursion.
        File flist[] = f.listFiles();
        if (flist != null && flist.length > 0) {
            for (File file : flist) {
                if (file != null && file.exists()) {
                    size = size + (file.isDirectory() ? getDirSize(file) : getFileSize(file));
                }
            }
        }
        return size;
    }

    /**
     * The "#.00" pattern always shows two decimals, e.g. 512 gives "512.00B" and 1536 gives
     * "1.50KB". Negative sizes fall into the byte branch.
     */
    public static String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Zero is special-cased because "#.00" would format it as ".00".
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < KILOBYTE) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < KILOBYTE * KILOBYTE) {
            fileSizeString = df.format((double) fileS / KILOBYTE) + "KB";
        } else if (fileS < KILOBYTE * KILOBYTE * KILOBYTE) {
            fileSizeString = df.format((double) fileS / (KILOBYTE * KILOBYTE)) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / (KILOBYTE * KILOBYTE * KILOBYTE)) + "GB";
        }
        return fileSizeString;
    }


    /**
     * Returns null when external storage is not mounted or the scan throws; otherwise it returns
     * the formatted recursive size of the DCIM folder.
     */
    public static String getDcimSizeText() {
        String str = null;
        try {
            if (isExternalStorageMounted()) {
                final String dcimPath = Environment.getExternalStorageDirectory() + "/DCIM";
                final File f = new File(dcimPath);
                long sd = getDirSize(f);
                str = formatFileSize(sd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 比较两个浮点数大小,忽略小数点后六位之后的数字
     *
     * @param a
     * @param b
     * @return
     */
    public static boolean isDoubleEqual(double a, double b) {
        // Absolute tolerance of 1e-7, so 1.00000005 and 1.0 are equal but 1.0000002 and 1.0 are
        // not.
        return Math.abs(a - b) < EPSILON;
    }

    /**
     * 判断pin如果是默认密码 1:返回false
     * 2:如果不是返回true
     *
     * @param pin
     * @return
     */
    public static boolean isNotDefaultPin(String pin) {
        // Only the two literal values are rejected; null returns true.
        return !"123456".equals(pin) && !"654321".equals(pin);
    }

    /**
     * A missing setting reads as 0, the same as location mode off, so it returns false.
     */
    public static boolean isLocationModeOn() {
        int state = Settings.Secure.getInt(AppTools.getAppContext2().getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
        return state != 0;
    }
	    /**
     * 使系统更改时间、时区等设置为自动
     *
     */
    public static void enableAutoTime() {
        // Each write has its own try, so a failure on the automatic-time setting still lets the
        // time-zone write be attempted. Nothing reports whether either write succeeded.
        Context context = AppTools.getAppContext2();
        try {
            Settings.Global.putInt(
                    context.getContentResolver(),
                    Settings.Global.AUTO_TIME,
                    1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Settings.Global.putInt(
                    context.getContentResolver(),
                    Settings.Global.AUTO_TIME_ZONE,
                    1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断程序是否在运行
     *
     * @param processName 进程名，多个以逗号分隔
     * @return
     */
    public static boolean isAppRunning(String processName) {
        if (TextUtil.isEmpty(processName)) {
            return false;
        }
        // The names are not trimmed, so "a, b" looks for " b" with a leading space. Matching
        // ignores case.
        String[] splitor = processName.split(",");
        ActivityManager am = (ActivityManager) SystemServices.getSystemService(AppTools.getAppContext2(), Context.ACTIVITY_SERVICE);
        // If this list is null, the loop below throws inside the try and the method returns false.
        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
        try {
            for (int j = 0; j < splitor.length; j++) {
                for (ActivityManager.RunningAppProcessInfo procInfo : pids) {
                    if (splitor[j].equalsIgnoreCase(procInfo.processName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * ARGB_8888 keeps full colour and alpha for the decoded image. The raw stream is always closed
     * in finally.
     */
    public static Bitmap decodeRawBitmap(int resId) {
        Bitmap bitMap = null;
        InputStream is = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            is = AppTools.getAppContext2().getResources().openRawResource(resId);

            bitMap = BitmapFactory.decodeStream(is, null, opt);
        } catch (Exception e) {
            // Any decode or resource error, such as an unknown resId, gives null instead of
            // throwing.
            bitMap = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitMap;
    }

    public static final Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(AppTools.getAppContext2(), id);
    }


    /**
     * 加载自定义数字字体
     * @return
     */
    public static Typeface loadNumberTypeface() {
        if (TextUtil.isEmpty(NUMBER_FONT_PATH)) {
            return null;
        }
        // Loads from the assets once and reuses the cached Typeface afterwards; a load error is
        // logged and null is returned.
        if (numberTypeface == null) {
            try {
                numberTypeface = Typeface.createFromAsset(AppTools.getAppContext2().getAssets(), NUMBER_FONT_PATH);
            } catch (Exception e) {
                AppTools.logInfo("Failed to load number font. ", e);
            }
        }

        return numberTypeface;
    }

    /**
     * Null or empty input in either argument gives null. Otherwise the hex is turned into bytes
     * and decrypted, and a decryption error also gives null.
     */
    public static String decryptHex(String toDecrypt, String password) {
        if (toDecrypt == null || toDecrypt.length() == 0 || password == null || password.length() == 0) {
            return null;
        } else {
            byte[] secBys = hexToBytes(toDecrypt);
            return decryptAes(secBys, password);
        }
    }

    /**
     * Null input throws; empty input gives null.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() < 1) {
            return null;
        } else {
            // An odd length drops the last digit: "abc" gives one byte, 0xab.
            byte[] result = new byte[hex.length() / 2];

            for (int i = 0; i < hex.length() / 2; ++i) {
                int high = Integer.parseInt(hex.substring(i * 2, i * 2 + 1),
                        HEX_RADIX);
                int low = Integer.parseInt(
                        hex.substring(i * 2 + 1, i * 2 + 2), HEX_RADIX);
                // "1f" gives 1 * 16 + 15 = 31. "ff" gives 255, which the byte cast stores as -1. A
                // non-hex character makes parseInt throw NumberFormatException, which is not
                // caught here.
                result[i] = (byte) (high * HEX_RADIX + low);
            }

            return result;
        }
    }

    public static String decryptAes(final byte[] toDecrypt, final String password) {
        String decryptedText = null;
        try {
            // String.getBytes uses the platform default charset for both the IV and the key.
            IvParameterSpec iv = new IvParameterSpec(AES_IV.getBytes());
            // The password's bytes are used directly as the AES key, so they must be 16, 24 or 32
            // bytes long. Otherwise init throws, which is caught, and null is returned.
            SecretKeySpec skeySpec = new SecretKeySpec(password.getBytes(),
                    "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(DECRYPT_MODE, skeySpec, iv);
            byte[] decrypted = cipher.doFinal(toDecrypt);
            if (decrypted != null) {
                // Wrong key, IV or padding makes doFinal throw, giving null. Plaintext is decoded
                // with the default charset.
                decryptedText = new String(decrypted);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedText;
    }

    /**
     * 获取SIM卡运营商代码
     *
     * @return 无运营商信息时返回空字符串
     */
    public static String getSimOperator2() {

        // 获取手机信息， tm支持gsm, cdma
        TelephonyManager tm = (TelephonyManager) SystemServices.getSystemService(
                AppTools.getAppContext2(), Context.TELEPHONY_SERVICE);
        // A null operator code is turned into "" so callers can skip a null check.
        String simId = tm.getSimOperator();

        if (simId == null) {
            simId = "";
        }

        return simId;
    }


    /*****************************************************

     打开安装未知来源权限设置(android 8.0 以上 )

     *****************************************************/
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void openInstallPermissionSettings(Context context) {

        // Returns at once when installs from this app are already allowed, so no settings screen
        // is shown.
        if (context.getPackageManager().canRequestPackageInstalls()) {
            return;
        }

        Uri packageURI = Uri.parse("package:" + AppTools.getPackageName2());

        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);

        // NEW_TASK lets this start from a non-Activity context. Failures to start are swallowed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Only has an effect on Android O and later, as openInstallPermissionSettings requires that
     * API level.
     */
    public static void requestInstallPermission(Context context) {
        //先获取是否有安装未知来源应用的权限

        openInstallPermissionSettings(context);

    }

    /**
     * The message is passed as the dialog title, and the body is left null.
     */
    public static void showMessageDialog(final Context context, String msg) {
        showDialog(context, msg, null);
    }

    /**
     * Builds a dialog with one positive button that closes it when tapped; AppTools.createDialog
     * shows it.
     */
    public static void showDialog(final Context context, String title, String msg) {
        AppTools.createDialog(context, new DialogServiceProvider.DialogInfo.Builder()
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setText("我知道了")
                        .setDismissOnClick(true)
                        .setStyle(2)
                        .build())
                .build());
    }

    /**
     * Shows the dialog on whichever Activity AppTools.getForegroundActivity returns.
     */
    public static void showMessage(String msg) {
        showMessageDialog(AppTools.getForegroundActivity(), msg);
    }

    /**
     * Runs the df command and reads its output line by line. It returns the largest value from the
     * fourth column, in megabytes, such as "2500.0M". It returns null only when an IOException
     * occurs.
     */
    public static String getAvailableStorageSize() {
        InputStream is = null;
        //未知错误
        String size = null;
        try {
            List<String> list = new ArrayList<>();
            is = Runtime.getRuntime().exec("df").getInputStream();
            DataInputStream dis = new DataInputStream(is);
            is.available();

            String line = "";
            while (null != (line = dis.readLine())) {
                list.add(line);
            }
            float totalSize = 0f;
            for (String s : list) {
                // Runs of spaces are collapsed to "#" so split gives one entry per column; lines
                // with fewer than four columns are skipped.
                line = s.replaceAll(" +", "#");
                String[] temp = line.split("#");
                if (temp == null || (temp.length < 4)) {
                    continue;
                }
                // Values ending in K, or with no unit at all (such as a header word), are ignored.
                if (temp[3].endsWith("K")) {
                    continue;
                }
                if (temp[3].endsWith("M")) {
                    if (Float.valueOf(temp[3].substring(0, temp[3].length() - 1)) > totalSize) {
                        totalSize = Float.valueOf(temp[3].substring(0, temp[3].length() - 1));
                    }
                    continue;
                }
                if (temp[3].endsWith("G")) {
                    // Gigabytes become megabytes ×1000, e.g. "5.5G" gives 5500, which replaces the
                    // running maximum only if it is larger.
                    if (Float.valueOf(temp[3].substring(0, temp[3].length() - 1)) * THOUSAND > totalSize) {
                        totalSize = Float.valueOf(temp[3].substring(0, temp[3].length() - 1)) * THOUSAND;
                    }
                }
            }
            // When no line matched, the result is "0.0M", not null.
            size = totalSize + "M";

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return size;
    }

    /**
     * Returns false when storage is not mounted; otherwise it compares free space on external
     * storage with MIN_FREE_SPACE_MB.
     */
    public static boolean hasEnoughStorage() {
        if (!isExternalStorageMounted()) {
            return false;
        }
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Multiplied as longs, so large volumes cannot overflow int. For example, 6000 blocks of
        // 4096 bytes is 24,576,000 bytes, 23 MiB, which is above 20, so the result is true.
        long totalSpace = availableBlocks * blockSize;
        long currentSize = totalSpace / (KILOBYTE * KILOBYTE);
        return currentSize > MIN_FREE_SPACE_MB;
    }

    public static boolean isMainProcess(Context context) {
        String mainName = DeviceInfo.getCurrentProcess(context);
        String processName = getProcessName(context);
        AppLogger.getInstance().logInfo(TAG + "processName " + processName);
        // An unknown process name (null or empty) is also treated as the main process.
        if (TextUtils.equals(mainName, processName) || TextUtils.isEmpty(processName)) {
            return true;
        }
        return false;
    }

    /**
     * Tries three sources in order and moves on whenever one gives an empty name. It returns null
     * only when all three fail.
     */
    public static String getProcessName(Context context) {
        String processName = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            try {
                // Before Android P, the name comes through reflection on
                // ActivityThread.currentProcessName, a static method, hence invoke(null).
                @SuppressLint("PrivateApi") Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method methodCurrentProcess = activityThread.getDeclaredMethod("currentProcessName");
                processName = (String)methodCurrentProcess.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty result from the first lookups falls through to the process-list search below.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            // Matches this process's pid against the running processes and returns that entry's
            // name.
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) SystemServices.getSystemService(context, Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 安卓Q系统升级，OVERLAY PERMISSION权限申请及授权界面调整
     * @return
     */

    public static boolean isAndroidQ() {
        // True on API 29 and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean hasOverlayPermission() {
        return Settings.canDrawOverlays(AppTools.getAppContext2());
    }

    /**
     * Below Android Q this always returns true; from Q on it requires the draw-over-other-apps
     * permission.
     */
    public static boolean canShowOverlay() {
        return !isAndroidQ() || hasOverlayPermission();
    }
}

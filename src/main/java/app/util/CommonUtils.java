/*
 * Static helpers shared across the SDK: error reporting that throws in debuggable builds and may
 * forward to Tracker otherwise, date, size and number formatting, stream reading, lenient number
 * parsing, ID and MD5 generation, manifest metadata lookup, and per-day counters. The counters
 * keep their state in the static PrefStore, so init must run before isUnderDailyLimit or
 * incrementDailyCount. Those two methods share keys in that store: one key records the current day
 * index, another holds that day's count. Every other method works only on its arguments or the
 * platform.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.didichuxing.mas.sdk.quality.report.collector.AppInfoCollector;
import com.didichuxing.omega.sdk.analysis.Tracker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import com.didi.sdk.foundation.tools.AppTools;

public class CommonUtils {

    /**
     * Backs the daily counters; it stays null until init runs, so calling those methods earlier
     * throws NullPointerException.
     */
    public static PrefStore store;

    public static void init(Context ctx) {
        store = new PrefStore(ctx);
    }

    public static void assertDebug(String tag, String msg) {
        // Null or empty messages are ignored in every build.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // In a debuggable build the message becomes a RuntimeException, so a failed assertion
        // stops the app during development.
        if (isDebugMode()) {
            throw new RuntimeException(msg);
        } else {
            truncateTag(tag);
        }
    }

    /**
     * Passes innerSdk as false, so in release builds this path never reaches Tracker, while debug
     * builds still throw.
     */
    public static void reportError(String tag, Throwable e) {
        reportThrowable(tag, e, false);
    }

    public static void reportThrowable(String tag, Throwable e, boolean innerSdk){
        if (e == null) {
            return;
        }
        // Debuggable builds rethrow the throwable wrapped, so nothing below runs there.
        if (isDebugMode()) {
            throw new RuntimeException(e);
        }
        tag = truncateTag(tag);
        String msg = e.getMessage();
        // A throwable with a null or empty message is dropped without tracking.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        //omga track
        if(innerSdk){
            // Only SDK-internal errors are forwarded to Tracker, under the truncated tag.
            Tracker.trackGood(tag, e);
        }

    }

    private static String truncateTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            // Tags of 23 or more characters are cut to their first 22: a 30-character tag keeps
            // 22, a 22-character tag is unchanged, and null or empty tags are returned as given.
            if (tag.length() >= 23) {
                tag = tag.substring(0, 22);
            }
        }
        return tag;
    }

    public static String formatTimeOfDay(Date date) {
        // A fresh SimpleDateFormat per call, since that class is not thread-safe; the device's
        // default time zone and locale apply.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }

    /**
     * Picks the largest unit whose value is at least 1, dividing by powers of 1024: 500 gives
     * "500B", 1536 gives 1.5 so "1.50KB", and 3221225472 gives "3.00GB". Sizes of 1024 GB or more
     * stay in GB.
     */
    public static String formatSize(long size) {
        double d = size * 1.0;
        double k = d / 1024;
        if (k < 1) {
            return size + "B";
        }
        // 1024 * 1024 * 1024 is 1073741824 and still fits in an int, so these products don't
        // overflow.
        double m = d / (1024 * 1024);
        if (m < 1) {
            return formatDouble(k) + "KB";
        }
        double g = d / (1024 * 1024 * 1024);
        if (g < 1) {
            return formatDouble(m) + "MB";
        }
        return formatDouble(g) + "GB";
    }

    public static String formatDouble(double number) {
        // The double goes through its decimal text so rounding works on the printed digits: 1.005
        // becomes "1.01" with HALF_UP, and toPlainString avoids exponent notation. NaN or infinity
        // make the BigDecimal constructor throw NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(number + "");
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String formatMillis(long millis, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(new Date(millis));
    }

    /**
     * Reads until end of stream in Constants.bufferSize chunks. On IOException it logs and returns
     * the bytes read so far, so a partial array is possible; the stream is left open for the
     * caller to close.
     */
    public static byte[] readStreamBytes(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] chunk = new byte[Constants.bufferSize];
        int b;
        try {
            while ((b = inputStream.read(chunk, 0, chunk.length)) != -1) {
                byteArrayOutputStream.write(chunk, 0, b);
            }
            byteArrayOutputStream.flush();
        } catch (IOException e) {
            Logger.logError("stream2ByteArray fail", e);
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Long and Integer are unboxed directly; anything else is parsed from its String.valueOf text,
     * so "42" gives 42 while Double 3.0 (text "3.0"), unparsable text and null give 0.
     */
    public static long toLong(Object o) {
        if (o == null) {
            return 0;
        }
        if (o instanceof Long) {
            return (long) o;
        }
        if (o instanceof Integer) {
            return (int) o;
        }
        String string = String.valueOf(o);
        try {
            return Long.valueOf(string);
        } catch (Throwable e) {
            return 0;
        }
    }


    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns false for null, empty, non-decimal or out-of-range text such as "2147483648".
     */
    public static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Packs the 128 random UUID bits into 16 bytes and Base64-encodes them without padding or line
     * breaks, giving a 22-character string.
     */
    public static String generateUuid() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer b = ByteBuffer.wrap(new byte[16]);
        b.putLong(uuid.getMostSignificantBits());
        b.putLong(uuid.getLeastSignificantBits());
        // URL_SAFE uses '-' and '_'; folding '_' into '-' leaves only letters, digits and '-', so
        // two different bit patterns can map to the same character.
        return Base64.encodeToString(b.array(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP)
                .replace('_', '-');
    }

    /**
     * Unlike toLong, a Long is parsed from its text: one within int range converts, one beyond it
     * gives 0, as do null and unparsable input.
     */
    public static int toInt(Object o) {
        if (o == null) {
            return 0;
        }
        if (o instanceof Integer) {
            return (int) o;
        }
        String string = String.valueOf(o);
        try {
            return Integer.valueOf(string);
        } catch (Throwable e) {
            return 0;
        }
    }

    public static boolean isDebugMode() {
        return AppTools.isDebuggable();
    }

    /**
     * Returns 32 uppercase hex characters for the 16-byte digest of the UTF-8 bytes, or null when
     * anything throws, a null input included.
     */
    public static String md5(String string) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            byte[] btInput = string.getBytes("utf-8");
            // acquire MD5 digest
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            // transfer value of byte group to hexadecimal
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;

            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // byte0 is sign-extended to int and >>> binds tighter than &, so the mask keeps
                // only the high nibble: byte 0xAB yields 'A' here and 'B' on the next line.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shortens each dotted segment but the last to its first character: "com.example.Foo" becomes
     * "c.e.Foo", a name without dots comes back unchanged, and an empty segment as in "a..B"
     * throws StringIndexOutOfBoundsException.
     */
    public static String abbreviatePackage(String clsName) {
        String[] names = clsName.split("\\.");
        StringBuilder sb = new StringBuilder(32);
        for (int i = 0, c =  names.length - 1; i < c; i ++) {
            sb.append(names[i].charAt(0)).append(".");
        }
        return sb.append(names[names.length - 1]).toString();
    }

    public static String getMetaData(Context context, String key) {
        try {
            // The package name comes from AppInfoCollector rather than from context; when it is
            // empty the lookup is skipped.
            String packageName = AppInfoCollector.getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                return "";
            }
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(
                            packageName,
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.containsKey(key)) {
                Object value = appInfo.metaData.get(key);
                if (value instanceof String) {
                    String valueString = ((String)value).trim();
                    return valueString;
                }
                // show in plain string
                if (value != null) {
                    // Non-string values are printed through BigDecimal, so a Float 1.0E10 reads as
                    // "10000000000"; a value whose text is not a number, such as a Boolean, throws
                    // and ends in the empty-string return.
                    return new BigDecimal(value.toString()).toPlainString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing key, missing metadata or any failure all yield an empty string.
        return "";
    }

    public static String getStackTraceText(Throwable e){
        // Log.getStackTraceString returns an empty string for a null throwable.
        return Log.getStackTraceString(e);
    }

    /**
     * Days are counted from epoch millis shifted 8 hours ahead, so the count resets at midnight
     * UTC+8. The count is under the limit on a new day, or while today's count is below the limit.
     */
    public static boolean isUnderDailyLimit(String countName, int limit) {
        long day = (System.currentTimeMillis() + 60 * 60 * 8 * 1000) / 86400000;
        long lastDay = store.getLong(countName);
        if (day == lastDay) {
            // Today's count lives under countName followed by the day index, e.g. day 100 uses
            // countName + "100".
            String countKey = countName + day;
            int count = store.getInt(countKey);
            // With limit 3, counts 0, 1 and 2 pass and 3 fails.
            return count < limit;
        }
        // A different stored day means today has no count yet.
        return true;
    }

    public static void incrementDailyCount(String countName) {
        long day = (System.currentTimeMillis() + 60 * 60 * 8 * 1000) / 86400000;
        String countKey = countName + day;
        long lastDay = store.getLong(countName);
        // On a new day the previous day's count key is removed, the new day recorded and the count
        // started at 1, so each name keeps only one day's count.
        if (day != lastDay) {
            store.remove(countName + lastDay);
            store.putLong(countName, day);
            store.putInt(countKey, 1);
        } else {
            int currCount = store.getInt(countKey);
            store.putInt(countKey, currCount + 1);
        }
    }

    // limit string by bytes of utf-8
    public static String limitString(String string, int bytesLen) {
        String limitedString = "";
        if(string != null) {
            // Length here uses the platform default charset, while the check below round-trips
            // through UTF-8.
            int strLen = string.getBytes().length;
            try {
                String tmpString = new String(string.getBytes(Constants.utf8Charset), Constants.utf8Charset);//去掉非法utf8
                if(tmpString.equals(string)) {// 判断是否可修复
                    if(strLen > bytesLen) {
                        // Over the limit, the first bytesLen / 4 chars are kept whatever bytes
                        // they take, e.g. a limit of 100 keeps 25 chars.
                        limitedString = string.substring(0, bytesLen/4);
                    } else {
                        limitedString = string;
                    }
                }else{
                    // Text that changes in the UTF-8 round trip, such as an unpaired surrogate,
                    // becomes an empty string.
                    limitedString = "";
                }
            } catch (Exception e) {
                // On failure the result stays empty, as it does for null input.
                Logger.logMessage("spiltStringLimit fail: " + string + " cause: " + e.getMessage());
            }
        }
        return limitedString;
    }
}

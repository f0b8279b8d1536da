package app.download2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.peltelin.driver.util.SystemServices;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Static helpers for cache sizes, stream closing, network state and URL hashing.
 */
public class CacheUtils {

    /**
     * Divides by 1024 at each step and truncates. For example, 1536 gives "1KB" and 5 * 1024 *
     * 1024 gives "5.00MB".
     */
    public static String formatSize(long size) {
        long unit = 1024;
        if (size < unit) {
            return String.valueOf(size) + "B";
        }
        size = size / unit;
        if (size < unit) {
            return String.valueOf(size) + "KB";
        }
        if (size < unit * unit) {
            // Scaled from the kilobytes, so 1536 KB gives 150, which prints "1.50MB".
            size = size * 100 / unit;
            return String.valueOf(size / 100) + "." + (size % 100 < 10 ? "0" : "") + (size % 100) + "MB";
        }
        size = size / unit;
        // Keeps two decimal places by scaling before dividing. For example, 1536 MB gives 150,
        // which prints "1.50GB", and 1075 MB gives 104, which prints "1.04GB".
        size = size * 100 / unit;
        return String.valueOf((size) / 100) + "." + (size % 100 < 10 ? "0" : "") + (size % 100) + "GB";
    }

    /**
     * A null argument is ignored; an IOException from close is printed and not rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if(closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     *  isNetworkAvailable
     */
    public static boolean isNetworkAvailable(Context cxt) {
        // A null context counts as no network.
        if (cxt == null) {
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) SystemServices.getSystemService(cxt.getApplicationContext(),
                Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        NetworkInfo info = cm.getActiveNetworkInfo();
        // Returns true only when there is an active network and it reports itself available.
        return info != null && info.isAvailable();
    }

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lowercase hex characters, or null if hashing fails.
     */
    public static String md5(String url) {
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(url.getBytes("UTF-8"));
            // The signum of 1 keeps the value non-negative, but leading zero bytes are dropped
            // from the hex text.
            String digest = new BigInteger(1, m.digest()).toString(16);

            // Pads back to the full 32 hex characters of a 128-bit digest.
            while (digest.length() < 32) {
                //在前面补0
                digest = "0" + digest;
            }
            return digest;
        } catch (Exception e) {
            // A null url throws inside the try and also ends here, returning null.
            return null;
        }
    }

}

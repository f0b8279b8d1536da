/*
 * Checks whether the data partition has room for a download of the given size.
 */
package upgrade.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space on the data partition, where the APK is written.
 */
public class StorageUtils {

    public static boolean hasEnoughSpace(long size) {
        // The comparison is strict: with exactly size bytes free the answer is false.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes() > size;
    }
}

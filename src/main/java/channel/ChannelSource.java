/*
 * Looks up the application's manifest meta-data and returns the CHANNEL entry as text, falling
 * back to a caller default.
 */
package channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the distribution channel the package was built for, from the manifest's
 * &lt;meta-data android:name="CHANNEL"&gt; entry.
 */
public final class ChannelSource {
    public static final String META_CHANNEL = "CHANNEL";

    /**
     * The channel, or defaultValue when the manifest names none.
     */
    public static String getChannel(Context context, String defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // The value is read as Object because a numeric meta-data value comes back as Integer,
            // not String; toString covers both.
            Object value = meta == null ? null : meta.get(META_CHANNEL);
            // An empty value counts as absent and also falls through to defaultValue.
            if (value != null && value.toString().length() > 0) {
                return value.toString();
            }
        } catch (Exception e) {
            // 什么都不做
        }
        // Reached when the entry is missing or empty, and after any lookup failure such as
        // NameNotFoundException.
        return defaultValue;
    }
}

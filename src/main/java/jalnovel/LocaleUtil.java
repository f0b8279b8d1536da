/*
 * Turns a tag such as "en" or "en-US" into a Locale; null or empty input, or three or more
 * hyphen-separated parts, give the device default.
 */
package jalnovel;

import java.util.Locale;

public class LocaleUtil {
    public static Locale parseLocale(String localeString) {
        if (localeString == null || localeString.isEmpty()) {
            return Locale.getDefault();
        }
        String[] parts = localeString.split("-");
        if (parts.length == 1) {
            return new Locale(parts[0]);
        } else if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        } else {
            return Locale.getDefault();
        }
    }
}

/*
 * Looks up strings through the app context from AppProvider, so callers need no context of their
 * own.
 */
package app.util;

import com.didi.sdk.business.api.AppProvider;

/**
 * The app's resources by id.
 */
public final class ResourceUtils {

    public static String getString(int resId) {
        return AppProvider.get().getAppContext().getString(resId);
    }
}

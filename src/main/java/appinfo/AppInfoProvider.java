/*
 * Returns the shared AppInfo instance whatever context is passed, so every caller gets the same
 * result.
 */
package appinfo;

import android.content.Context;

import com.didi.sdk.business.api.AppInfo;

/**
 * The app's identity for SDKs that register the device.
 */
public final class AppInfoProvider {

    public static AppInfo getAppInfo(Context context) {
        return AppInfo.getInstance();
    }
}

// Stand-in for the share SDK's app-key store: keys the app sets for a platform, none by default.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import com.didi.onekeyshare.entity.SharePlatform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppKeyManager {

    private static final AppKeyManager MANAGER = new AppKeyManager();
    private final Map<SharePlatform, String> keys = new ConcurrentHashMap<>();

    public static AppKeyManager getManager() {
        return MANAGER;
    }

    public void setKey(SharePlatform platform, String key) {
        keys.put(platform, key);
    }

    /** The key set for the platform, or null. */
    public String getKey(Context context, SharePlatform platform) {
        return keys.get(platform);
    }
}

// Stand-in for the share SDK's entry: hands the request to the app's share handler registered
// (META-INF/services) for the platform; with none, the listener hears that the share failed.
package cn.sharesdk.onekeyshare;

import android.app.Activity;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import java.util.ServiceLoader;

import app.share.ShareHandler;
import sharecore.ShareContract;

public final class ShareApi {

    public static void show(Activity activity, OneKeyShareInfo info, ShareContract.ShareListener listener) {
        String name = info.platform == null ? null : info.platform.getPlatformName();
        for (ShareHandler handler : ServiceLoader.load(ShareHandler.class, ShareHandler.class.getClassLoader())) {
            if (handler.isSupportedPlatform(name)) {
                handler.share(activity, info, listener);
                return;
            }
        }
        if (listener != null) {
            listener.onFailed(info.platform);
        }
    }
}

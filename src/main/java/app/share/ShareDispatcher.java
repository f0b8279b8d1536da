/*
 * Forwards a share request to ShareApi.show, returning silently without notifying the listener
 * when the context or share info is null.
 */
package app.share;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.onekeyshare.ShareApi;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import sharecore.ShareContract;

public final class ShareDispatcher {

    public static final String tag = "sixowfuhcf";

    public static void show(Context context, OneKeyShareInfo shareInfo, ShareContract.ShareListener listener) {
        if (context == null || shareInfo == null) {
            return;
        }
        // The context must be an Activity; any other Context type makes this cast throw
        // ClassCastException.
        ShareApi.show((Activity) context, shareInfo, listener);
    }
}

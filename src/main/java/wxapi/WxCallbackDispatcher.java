/*
 * Keeps one static listener, replaced by each setListener call, and forwards WeChat requests and
 * responses, together with the entry activity, to it.
 */
package wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Hands what WeChat sends to the app's entry activity (WXEntryActivity) on to the listener last set.
 */
public final class WxCallbackDispatcher {

    private static volatile WxCallbackListener listener;

    public static void setListener(WxCallbackListener l) {
        listener = l;
    }

    public static void dispatchReq(BaseReq req, Activity activity) {
        // The volatile field is read once, so the null check and the call use the same listener
        // even if it is swapped in between. With no listener set, the event is dropped.
        WxCallbackListener l = listener;
        if (l != null) {
            l.onReq(req, activity);
        }
    }

    public static void dispatchResp(BaseResp resp, Activity activity) {
        WxCallbackListener l = listener;
        if (l != null) {
            l.onResp(resp, activity);
        }
    }
}

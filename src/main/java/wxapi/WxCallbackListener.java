/*
 * Receives WeChat requests and responses together with the entry activity that got them, so the
 * listener can, e.g., finish it.
 */
package wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Hears what WeChat sends back to the app's entry activity.
 */
public interface WxCallbackListener {
    void onReq(BaseReq baseReq, Activity activity);

    void onResp(BaseResp baseResp, Activity activity);
}

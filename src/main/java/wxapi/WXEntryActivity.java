/*
 * Lets the WeChat SDK parse the intent that launched this activity, and routes any request or
 * response to the shared dispatcher. This activity is passed along so that the listener can finish
 * it.
 */
package wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The activity WeChat opens with its answer; the answer goes to WxCallbackDispatcher, whose listener
 * finishes this activity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If handleIntent returns false, the activity finishes itself at once. Otherwise, closing
        // it is left to the listener.
        if (!WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        WxCallbackDispatcher.dispatchReq(req, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        WxCallbackDispatcher.dispatchResp(resp, this);
    }
}

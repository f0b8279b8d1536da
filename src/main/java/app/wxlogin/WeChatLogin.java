/*
 * Starts a WeChat OAuth login through the WeChat OpenSDK and reports the outcome as a JSON string.
 * login first registers a listener with WxCallbackDispatcher, then sends a SendAuth request; when
 * a response arrives, the listener wraps the authorization code in JSON, passes it to the callback
 * and finishes the activity that delivered it.
 */
package app.wxlogin;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import plugin.PluginImpl;
import wxapi.WxCallbackDispatcher;
import wxapi.WxCallbackListener;

@PluginImpl
public class WeChatLogin implements WxLoginProvider {

    @Override
    public void login(Context context, final LoginCallback callback) {
        WxCallbackDispatcher.setListener(new WxCallbackListener() {
            // Starts empty and is set only when an auth response reports ERR_OK, so any other
            // outcome sends an empty code.
            public String code = "";

            @Override
            public void onReq(BaseReq baseReq, Activity activity) {

            }

            @Override
            public void onResp(BaseResp baseResp, Activity activity) {
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    //登录回调
                    switch (baseResp.errCode) {
                        case BaseResp.ErrCode.ERR_OK:
                            //用户换取access_token的code，仅在ErrCode为0时有效
                            code = ((SendAuth.Resp) baseResp).code;
                            break;
                        default:
                            break;
                    }
                }
                // This runs for any response type, not only auth responses, so the callback gets a
                // JSON object with a code key even when no login took place.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", code);
                    if (null != callback) {
                        callback.onResult(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.finish();
            }
        });
        // The listener is registered before the request is sent so it is already in place when the
        // response comes back.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "app.login";
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        wxapi.sendReq(req);
    }

}

/*
 * Implements SignService by forwarding each call to a SignSdkService built from the given Context.
 * Every method returns void, so results reach the caller only through the RpcService callback it
 * passes in.
 */
package app.sign;

import android.content.Context;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

import signapi.SignService;
import signrpc.SignRpcClient;
import signrpc.SignSdkService;

public class SignServiceImpl implements SignService {

    public SignRpcClient service;

    public SignServiceImpl(Context context) {
        service = new SignSdkService(context);
    }

    @Override
    public void querySignStatus(int businessId, int scene, int sceneType, RpcService.Callback<SignStatus> callback) {
        service.querySignStatus(businessId, scene, sceneType, callback);
    }

    @Override
    public void cancelSign(int businessId, int scene, RpcService.Callback<SignCancelResult> callback) {
        service.cancelSign(businessId, scene, callback);
    }

    @Override
    public void sign(int request_channel, int businessId, String url, String config, RpcService.Callback<SignResult> callback) {
        // The client's sign takes one more argument than this interface exposes, and null is
        // always passed for it.
        service.sign(request_channel, businessId, url, config, null, callback);
    }
}

/*
 * Contract for the sign server's three calls, each answering through an RpcService.Callback typed
 * to its own result bean; SignSdkService sends them over HTTP.
 */
package signrpc;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

/**
 * The sign server's calls; sign takes an extra JSON string that may be null.
 */
public interface SignRpcClient {

    void querySignStatus(int businessId, int scene, int sceneType, RpcService.Callback<SignStatus> callback);

    void cancelSign(int businessId, int scene, RpcService.Callback<SignCancelResult> callback);

    /**
     * In SignSdkService a null url, config or extra is left out of the request.
     */
    void sign(int requestChannel, int businessId, String url, String config, String extra,
              RpcService.Callback<SignResult> callback);
}

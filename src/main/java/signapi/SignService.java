/*
 * Callback-based contract for agreement signing, with status query, cancel and sign; each result
 * arrives through an RpcService.Callback typed to its result bean.
 */
package signapi;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

/**
 * Payment agreement signing: status query, cancel and sign.
 */
public interface SignService {

    void querySignStatus(int businessId, int scene, int sceneType, RpcService.Callback<SignStatus> callback);

    void cancelSign(int businessId, int scene, RpcService.Callback<SignCancelResult> callback);

    /**
     * Unlike SignRpcClient.sign, this form takes no extra argument.
     */
    void sign(int request_channel, int businessId, String url, String config, RpcService.Callback<SignResult> callback);
}

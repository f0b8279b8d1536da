/*
 * Marks a message as read by sending its id to the driver API, using itself as the callback.
 */
package messagebox;

import com.didi.sdk.business.api.ServerConfig;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

public class ReadMessageRequest implements NetRequestCallback<BaseNetResponse> {
    /**
     * Both handlers are empty, so the caller never learns whether the read mark succeeded.
     */
    @Override
    public void onReceiveResponse(String url, BaseNetResponse response) {
    }

    @Override
    public void onReceiveError(String url, BaseNetResponse response) {
    }

    /**
     * The request handle is not stored, so this call cannot be cancelled later.
     */
    public void readMessage(String msgId) {
        NetParam param = new NetParam.Builder()
                .setPath("dReadMessage/index")
                .setUrl(ServerConfig.getInstance().getDriverApiUrl())
                .setRetry(true)
                .addParam("msg_id", msgId)
                .build();

        NetRequestManager.getInstance().request(param, this);
    }
}

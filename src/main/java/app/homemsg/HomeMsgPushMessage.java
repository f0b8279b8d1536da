/*
 * handleMsg parses the JSON body into a DriverMsgPayReq with Gson and passes it to the
 * HomeMsgService that ServiceRegistry returns.
 */
package app.homemsg;

import com.didi.sdk.business.api.HomeMsgService;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.google.gson.Gson;

import app.push2.PushMessage;
import common.spi.ServiceRegistry;

/**
 * The home-message push (a common push): a message for the home screen, as JSON, which the
 * registered HomeMsgService shows.
 */
public class HomeMsgPushMessage implements PushMessage {

    public static final int MSG_TYPE = 1003;

    @Override
    public void handleMsg(String msg) {
        DriverMsgPayReq req = new Gson().fromJson(msg, DriverMsgPayReq.class);
        // A body that parses to null is dropped. Malformed JSON makes fromJson throw
        // JsonSyntaxException, which is not caught here.
        if (req != null) {
            ServiceRegistry.getInstance().getService(HomeMsgService.class).onPushMsg(req);
        }
    }

    @Override
    public int getMsgType() {
        return MSG_TYPE;
    }
}

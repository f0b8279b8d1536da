/*
 * Hands PushClient a push message as if the server had sent it. The type and JSON text go into a
 * CommonMsgReq, whose bytes become the payload of a PushMsg marked as a common message. That
 * envelope is then delivered under the app-push message type.
 */
package testutil;

import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;

import okio.ByteString;

/** Hands the push connection what the server sends: a common message in its push envelope. */
public final class Pushes {
    private Pushes() {
    }

    /** Delivers a common message of the given type and text, with the push id pid (null for none). */
    public static void common(Long pid, int type, String json) {
        byte[] payload = new CommonMsgReq(type, json).toByteArray();
        // pid goes into the envelope as given.
        PushMsg envelope = new PushMsg(pid, PushMessageType.kPushMessageTypeCommonMsgReq.getValue(), ByteString.of(payload));
        PushClient.getClient().deliver(MsgType.kMsgTypeAppPushMessageReq.getValue(), envelope.toByteArray());
    }
}

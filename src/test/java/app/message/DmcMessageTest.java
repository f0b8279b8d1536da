/*
 * Builds DmcMessage objects two ways. From a UnifyReq, the header fields are copied and msg_body
 * is parsed as JSON into the listener's type parameter, Notice. From a bare JSONObject, the body
 * is parsed the same way, msgId is empty and requestId is UnifyReq.DEFAULT_ID.
 */
package app.message;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.foundation.protobuf.UnifyReq;

import org.json.JSONObject;
import org.junit.Test;

import app.push2.PushMsgListener;

public class DmcMessageTest {

    /**
     * Public fields named after the JSON keys let the body parser fill title and count.
     */
    public static class Notice {
        public String title;
        public int count;
    }

    /**
     * The listener's type argument Notice is the class the body is parsed into, and type 12 is the
     * one it targets, matching msg_type "12" below.
     */
    static class NoticeListener implements PushMsgListener<Notice> {
        public void onReceived(DmcMessage<Notice> dmcMsg) { }

        public int[] getTargetMsgTypes() {
            return new int[]{12};
        }
    }

    @Test
    public void pushHeaderIsCopiedAndTheBodyTakesTheListenersType() throws Exception {
        UnifyReq req = new UnifyReq();
        req.id = 3;
        req.msg_id = "p1";
        req.msg_type = "12";
        req.business_id = 260;
        req.expire_time = 99;
        req.msg_body = "{\"title\":\"Hi\",\"count\":2}";
        DmcMessage<Notice> msg = new DmcMessage<>(req, new NoticeListener());
        assertEquals("p1", msg.msgId);
        // The int business_id comes back as an Integer field.
        assertEquals(Integer.valueOf(260), msg.businessId);
        assertEquals("Hi", msg.body.title);
        assertEquals(2, msg.body.count);

        DmcMessage<Notice> bare = new DmcMessage<>(new JSONObject("{\"title\":\"Yo\"}"), new NoticeListener());
        assertEquals("", bare.msgId);
        assertEquals(UnifyReq.DEFAULT_ID, bare.requestId);
        assertEquals("Yo", bare.body.title);
    }
}

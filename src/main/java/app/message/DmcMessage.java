/*
 * Wraps one pushed message: its header fields are copied as they are, and its JSON body is parsed
 * by Gson into T, the type resolved from the listener. A protobuf UnifyReq carries its own header
 * values, while a bare JSONObject gets the UnifyReq defaults and empty strings.
 */
package app.message;

import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didichuxing.foundation.util.TypeResolver;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import app.push2.PushMsgListener;

import org.json.JSONObject;

public final class DmcMessage<T> {
    public static final String TAG = "DmcMsg -> ";
    public String msgId;
    public String msgType;
    public String media;
    public String level;
    public T body;
    public Integer requestId;
    public Integer businessId;
    public Integer expireTime;

    /**
     * Members of an annotation type are implicitly public static final, so these act as plain int
     * constants such as DmcMessage.ErrorCode.CODE_10011.
     */
    public @interface ErrorCode {
        int CODE_991001 = 991001;
        int CODE_10061 = 10061;
        int CODE_10011 = 10011;
        int CODE_10034 = 10034;
        int CODE_90000 = 90000;
        int CODE_90001 = 90001;
        int CODE_15000 = 15000;
        int CODE_16000 = 16000;
        int CODE_991002 = 991002;
        int CODE_990005 = 990005;
        int CODE_991003 = 991003;
        int CODE_991004 = 991004;
        int CODE_991005 = 991005;
        int CODE_991006 = 991006;
        int CODE_991008 = 991008;
    }

    public DmcMessage(UnifyReq req, PushMsgListener<T> listener) throws JsonParseException {
        this.requestId = req.id;
        this.msgId = req.msg_id;
        this.msgType = req.msg_type;
        this.businessId = req.business_id;
        this.expireTime = req.expire_time;
        this.level = req.level;
        this.media = req.media;
        Gson gson = new Gson();
        // If msg_body does not fit the resolved type, Gson throws a JsonParseException, which the
        // declared throws clause passes on to the caller.
        this.body = gson.fromJson(req.msg_body, TypeResolver.resolveType(listener));
    }

    public DmcMessage(JSONObject jsonObject, PushMsgListener<T> listener) throws JsonParseException {
        this.requestId = UnifyReq.DEFAULT_ID;
        this.msgId = "";
        this.msgType = "";
        this.businessId = UnifyReq.DEFAULT_BUSINESS_ID;
        this.expireTime = UnifyReq.DEFAULT_EXPIRE_TIME;
        this.level = "";
        this.media = "";
        Gson gson = new Gson();
        // The JSONObject is turned back into text so that Gson can parse it; none of the header
        // fields set above are read from it.
        this.body = gson.fromJson(jsonObject.toString(), TypeResolver.resolveType(listener));
    }
}

/*
 * Turns SDK requests into HomeMsg objects and hands each one to MsgHelper.handleReceivedMsg. The
 * interface methods delegate to public final helpers. A show request becomes a message with a
 * title, text, a button and a one-hour lifetime measured on server time. A remove request becomes
 * an otherwise empty message whose disappear strategy points at another message. A pushed
 * DriverMsgPayReq is converted by HomeMsg.fromPayReq.
 */
package app.bridge;

import com.didi.sdk.business.api.BusinessServices;
import com.didi.sdk.business.api.HomeMsgService;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;

import app.homemsg.MsgHelper;
import app.spi.ServiceProvider;

@ServiceProvider(HomeMsgService.class)
public class HomeMsgSender implements HomeMsgService {

    @Override
    public void removeHomeMsg(String msgId, int msgType, int msgSubType, String targetMsgId) {
        sendRemoveMsg(msgId, msgType, msgSubType, targetMsgId);
    }

    /**
     * Removal is sent as a message that carries a disappear strategy aimed at targetMsgId; no
     * title or button is set.
     */
    public final void sendRemoveMsg(String msgId, int msgType, int msgSubType, String targetMsgId) {
        HomeMsg msgData = new HomeMsg();
        msgData.mMsgId = msgId;
        msgData.mMsgType = msgType;
        msgData.mMsgSubType = msgSubType;

        HomeMsg.DisappearStrategy sdkParams = new HomeMsg.DisappearStrategy();
        msgData.mDisappearStrategy = sdkParams;
        sdkParams.mDisappearType = 1;
        sdkParams.mDisappearMsgId = targetMsgId;//消失的消息ID

        MsgHelper.handleReceivedMsg(msgData);
    }

    @Override
    public void showHomeMsg(String msgId, int msgType, int msgSubType, String title,
                               String content, String source, String btnText, String btnUrl, boolean isNativeBtnUrl) {
        sendHomeMsg(msgId, msgType, msgSubType, title, content, source, btnText, btnUrl, isNativeBtnUrl);
    }

    public final void sendHomeMsg(String msgId, int msgType, int msgSubType, String title,
                               String content, String source, String btnText, String btnUrl, boolean isNativeBtnUrl) {
        HomeMsg msgData = new HomeMsg();
        msgData.mMsgId = msgId;
        msgData.mMsgType = msgType;
        msgData.mMsgSubType = msgSubType;
        msgData.mTitle = title;
        msgData.mText = content;
        msgData.mSource = source;
        // The title doubles as the statistics text.
        msgData.mStatisticsContent = title;

        long seconds = BusinessServices.getInstance().getTimeService().getServerTimeSeconds();
        msgData.mPushTimeInSeconds = seconds;
        // Example: a server time of 1000 seconds gives a push time of 1000 and a disappear time of
        // 4600.
        msgData.mDisappearTime = seconds + 60 * 60;//1小时后消失
        HomeMsg.ActionButton button = new HomeMsg.ActionButton();
        msgData.mActionButton = button;
        // The same flag picks 18 or 10 for both the button type and the portal type, and btnUrl
        // fills both the button URL and the portal URL.
        button.mType = isNativeBtnUrl ? 18 : 10;
        button.mText = btnText;
        button.mUrl = btnUrl;
        msgData.mPortalUrl = btnUrl;
        msgData.mPortalType = isNativeBtnUrl ? 18 : 10;

        MsgHelper.handleReceivedMsg(msgData);
    }


    @Override
    public void onPushMsg(Object protocal) {
        // Any other payload type is ignored silently.
        if (protocal instanceof DriverMsgPayReq) {
            pushPayReqMsg(protocal);
        }
    }

    public final void pushPayReqMsg(Object protocal) {
        // Casts without checking, so direct callers must pass a DriverMsgPayReq; a null from
        // fromPayReq is dropped.
        DriverMsgPayReq msg = (DriverMsgPayReq) protocal;
        HomeMsg homeMsg = HomeMsg.fromPayReq(msg);
        if (homeMsg != null) {
            MsgHelper.handleReceivedMsg(homeMsg);
        }

    }
}

/*
 * Declares the home-screen message calls that other modules make; nothing here checks or converts
 * the arguments.
 */
package com.didi.sdk.business.api;

/**
 * Shows and removes messages on the home screen; the implementation is found through the service
 * registry.
 */
public interface HomeMsgService {

    void removeHomeMsg(String msgId, int msgType, int msgSubType, String targetMsgId);

    void showHomeMsg(String msgId, int msgType, int msgSubType, String title, String content,
                     String source, String btnText, String btnUrl, boolean isNativeBtnUrl);

    /**
     * The push payload arrives as an Object, so the implementation has to cast it.
     */
    void onPushMsg(Object protocal);
}

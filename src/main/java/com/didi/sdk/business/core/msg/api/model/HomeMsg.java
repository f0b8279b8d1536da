/*
 * Holds one home-screen message as plain public fields. It is built either from a push payload by
 * fromPayReq or from stored JSON by HomeMsgDb, and prepare then readies it. The predicates only
 * read fields: a message is playable with a voice URL, TTS text or plain text, and force-offline
 * when mExtendValue contains the key anywhere as a substring. Callers set the flags mPlayed,
 * mProcessed and mDeleted; markDeleted returns this so it can be chained straight into a save or
 * update.
 */
package com.didi.sdk.business.core.msg.api.model;

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didi.sdk.tools.utils.TextUtil;

/**
 * A message on the driver's home screen: its text, voice, buttons, expiry and disappear strategy.
 * Times are in seconds.
 */
public class HomeMsg {

    /** Key in mExtendValue that marks a forced-offline message. */
    public static final String FORCE_OFFLINE_KEY = "driver_force_offline";

    public String mMsgId;
    public int mMsgType;
    public int mMsgSubType;
    public String mTitle;
    public String mText;
    public String mSource;
    public String mStatisticsContent;
    public String mTtsText;
    public String mVoiceUrl;
    public String mExtendValue;
    /**
     * Copied from push_time in fromPayReq; HomeMsgDb sorts every query on this value, newest
     * first.
     */
    public long mPushTimeInSeconds;
    /** 0 for never. */
    public long mDisappearTime;
    public String mPortalUrl;
    public int mPortalType;
    public int mCouldCancel;
    public ActionButton mActionButton;
    public ActionButton mBottom;
    public DisappearStrategy mDisappearStrategy;
    public boolean mPlayed;
    public boolean mProcessed;
    /**
     * Soft-delete flag: HomeMsgDb writes it to the deleted column as 1 or 0, and queryValid skips
     * rows where it is 1.
     */
    public boolean mDeleted;

    /** Removes another message when this one arrives. */
    public static class DisappearStrategy {
        /** 1 removes the message, 2 marks it cancelled. */
        public int mDisappearType;
        public String mDisappearMsgId;
    }

    /** A button and where it leads. */
    public static class ActionButton {
        public int mType;
        public String mText;
        public String mUrl;
    }

    /** The order a travel message opens. */
    public static class JumpInfo {
        public String orderId;
        public String travelId;
        public int jumpType;

        /**
         * Only the order id is checked; travelId may be empty and jumpType zero for a valid
         * JumpInfo.
         */
        public boolean isValid() {
            return !TextUtil.isEmpty(orderId);
        }
    }

    /** The statistics content falls back to the title. */
    public void normalize() {
        if (TextUtil.isEmpty(mStatisticsContent)) {
            mStatisticsContent = mTitle;
        }
    }

    public boolean isVoice() {
        return !TextUtil.isEmpty(mVoiceUrl);
    }

    public boolean isTtsMsg() {
        return !TextUtil.isEmpty(mTtsText);
    }

    /** Has a voice, a TTS text or a text to read. */
    public boolean isPlayable() {
        return isVoice() || isTtsMsg() || !TextUtil.isEmpty(mText);
    }

    public boolean isPlayed() {
        return mPlayed;
    }

    public boolean isProcessed() {
        return mProcessed;
    }

    public boolean isForceOffline() {
        // A substring test, so the key counts wherever it appears in the extend text; a null
        // extend is never force-offline.
        return mExtendValue != null && mExtendValue.contains(FORCE_OFFLINE_KEY);
    }

    public HomeMsg markDeleted() {
        mDeleted = true;
        return this;
    }

    /** Null for a null payload or one without a message id. */
    public static HomeMsg fromPayReq(DriverMsgPayReq req) {
        // A message without an id is refused because HomeMsgDb keys its rows by msg_id.
        if (req == null || TextUtil.isEmpty(req.msg_id)) {
            return null;
        }
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = req.msg_id;
        // The payload's numeric fields are boxed and may be null, and each null falls back to 0.
        // So a missing expire_time gives a message that never disappears.
        msg.mMsgType = req.msg_type == null ? 0 : req.msg_type;
        msg.mMsgSubType = req.msg_sub_type == null ? 0 : req.msg_sub_type;
        msg.mTitle = req.title;
        msg.mText = req.text;
        msg.mTtsText = req.tts_text;
        msg.mVoiceUrl = req.voice_url;
        msg.mPushTimeInSeconds = req.push_time == null ? 0 : req.push_time;
        msg.mDisappearTime = req.expire_time == null ? 0 : req.expire_time;
        msg.mExtendValue = req.extend;
        msg.mSource = req.source;
        // The button is made only when it has text; without btn_text, mActionButton stays null
        // even if a URL or type was sent. The other fields fromPayReq does not touch keep their
        // defaults.
        if (!TextUtil.isEmpty(req.btn_text)) {
            msg.mActionButton = new ActionButton();
            msg.mActionButton.mText = req.btn_text;
            msg.mActionButton.mUrl = req.btn_url;
            msg.mActionButton.mType = req.btn_type == null ? 0 : req.btn_type;
        }
        return msg;
    }

    public String mSubTitle;
    public String mSubText;

    /** The message-box tab this message was loaded for. */
    public int msgTabType;

    /** Readies a message that came from the server for showing. */
    public void prepare() {
        // Calling prepare twice is harmless, because normalize only fills an empty statistics
        // content.
        normalize();
    }
}

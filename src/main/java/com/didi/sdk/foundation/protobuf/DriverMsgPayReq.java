/*
 * Plain mutable holder with public fields and no logic; every field may be null and needs a check
 * before use.
 */
package com.didi.sdk.foundation.protobuf;

/**
 * Push payload of a home message sent by the server (the payment and notice channel); unset
 * fields are null.
 */
public final class DriverMsgPayReq {
    public String msg_id;
    public Integer msg_type;
    public Integer msg_sub_type;
    public String title;
    public String text;
    public String tts_text;
    public String voice_url;
    /** Push time, in seconds. */
    public Long push_time;
    /** When the message goes away, in seconds; 0 or null for never. */
    public Long expire_time;
    public String btn_text;
    public String btn_url;
    public Integer btn_type;
    public String extend;
    public String source;
}

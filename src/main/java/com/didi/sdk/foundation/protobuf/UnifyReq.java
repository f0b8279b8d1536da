/*
 * Plain mutable holder with public fields that all start null. The DEFAULT_ constants give the
 * zero to fall back on for id, business id and expire time.
 */
package com.didi.sdk.foundation.protobuf;

/**
 * The unified push envelope: the header of a pushed message and its JSON body; unset fields are
 * null, and the defaults stand for a message without a header.
 */
public final class UnifyReq {
    public static final Integer DEFAULT_ID = 0;
    public static final Integer DEFAULT_BUSINESS_ID = 0;
    public static final Integer DEFAULT_EXPIRE_TIME = 0;

    public Integer id;
    public String msg_id;
    /**
     * A String here, unlike the Integer message types of DriverMsgPayReq.
     */
    public String msg_type;
    public Integer business_id;
    /** When the message goes away, in seconds. */
    public Integer expire_time;
    public String level;
    public String media;
    /** The message itself, as JSON. */
    public String msg_body;
}

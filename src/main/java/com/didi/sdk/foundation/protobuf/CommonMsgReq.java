/*
 * Wire protobuf message with two optional fields: tag 1 is an int32 type that receivers register
 * under, and tag 2 is the message text. The message is immutable once built. Builder holds mutable
 * copies of the fields, and build passes itself to the private constructor, which also records the
 * builder through Message.setBuilder.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A common push message: the type its receiver registers for, and the message text.
 */
public final class CommonMsgReq extends Message {

    /**
     * Fallback values for absent fields; the fields themselves stay null when unset.
     */
    public static final Integer DEFAULT_RECOMMOND_TYPE = 0;
    public static final String DEFAULT_RECOMMOND_MSG = "";

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer recommond_type;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String recommond_msg;

    public CommonMsgReq(Integer recommond_type, String recommond_msg) {
        this.recommond_type = recommond_type;
        this.recommond_msg = recommond_msg;
    }

    private CommonMsgReq(Builder builder) {
        this(builder.recommond_type, builder.recommond_msg);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<CommonMsgReq> {
        public Integer recommond_type;
        public String recommond_msg;

        public Builder() {
        }

        /**
         * Copy constructor that starts from an existing message's fields; a null message gives an
         * empty builder.
         */
        public Builder(CommonMsgReq message) {
            super(message);
            if (message == null) return;
            this.recommond_type = message.recommond_type;
            this.recommond_msg = message.recommond_msg;
        }

        public Builder recommond_type(Integer recommond_type) {
            this.recommond_type = recommond_type;
            return this;
        }

        public Builder recommond_msg(String recommond_msg) {
            this.recommond_msg = recommond_msg;
            return this;
        }

        @Override
        public CommonMsgReq build() {
            // No field is checked, so build accepts a builder whose fields are unset.
            return new CommonMsgReq(this);
        }
    }
}

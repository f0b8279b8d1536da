// Stands in for the push SDK's message as received (com.didi.sdk.push.ByteArrayPushResponse): its
// type and bytes.
package com.didi.sdk.push;

public class ByteArrayPushResponse {
    public final int msgType;
    public final byte[] originData;

    public ByteArrayPushResponse(int msgType, byte[] originData) {
        this.msgType = msgType;
        this.originData = originData;
    }
}

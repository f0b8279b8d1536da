// Stands in for the push SDK's binary message (com.didi.sdk.protobuf.BinaryMsg); no member of it is
// called.
package com.didi.sdk.protobuf;

import com.squareup.wire.Message;

public final class BinaryMsg extends Message {
}

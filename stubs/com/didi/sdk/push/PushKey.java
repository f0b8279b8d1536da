// Stands in for the push SDK's listener key (com.didi.sdk.push.PushKey): the key a receive listener
// is registered under; a message type's key is "push_msg_<type>".
package com.didi.sdk.push;

public interface PushKey {

    String generateKey();

    final class Creator {
        private Creator() {
        }

        public static PushKey createPushMsgKey(final int msgType) {
            return () -> "push_msg_" + msgType;
        }
    }
}

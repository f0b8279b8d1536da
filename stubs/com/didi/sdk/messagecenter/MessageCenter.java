// Stands in for the push SDK's message center (com.didi.sdk.messagecenter): the first init
// registers every receive listener that the app lists under META-INF/services
// (com.didi.sdk.push.PushReceiveListener) with the push client, under the listener's own key.
package com.didi.sdk.messagecenter;

import android.content.Context;

import com.didi.sdk.push.ByteArrayPushResponse;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushKey;
import com.didi.sdk.push.PushReceiveListener;

import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MessageCenter {

    private static final AtomicBoolean INITED = new AtomicBoolean();

    private MessageCenter() {
    }

    @SuppressWarnings("unchecked")
    public static void init(Context context) {
        if (!INITED.compareAndSet(false, true)) {
            return;
        }
        for (PushReceiveListener<?> listener : ServiceLoader.load(PushReceiveListener.class, PushReceiveListener.class.getClassLoader())) {
            if (listener instanceof PushKey) {
                PushClient.getClient().registerListener((PushKey) listener, (PushReceiveListener<ByteArrayPushResponse>) listener);
            }
        }
    }
}

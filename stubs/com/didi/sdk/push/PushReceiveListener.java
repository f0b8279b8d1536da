// Stands in for the push SDK's receive listener (com.didi.sdk.push.PushReceiveListener).
package com.didi.sdk.push;

public interface PushReceiveListener<T> {
    void onReceive(T response);
}

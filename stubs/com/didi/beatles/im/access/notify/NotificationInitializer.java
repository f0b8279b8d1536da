// Stand-in for the IM SDK's notification set-up (com.didi.beatles.im, not served by any
// registry): the IM SDK is not here, so there is nothing of its own to set up before a channel.
package com.didi.beatles.im.access.notify;

public final class NotificationInitializer {

    private NotificationInitializer() {
    }

    public static void initialize() {
    }
}

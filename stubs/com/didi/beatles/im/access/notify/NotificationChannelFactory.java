// Stand-in for the IM SDK's notification channel factory (com.didi.beatles.im, not served by any
// registry): builds the platform channel from the id, name and importance it is given.
package com.didi.beatles.im.access.notify;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {

    private NotificationChannelFactory() {
    }

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return createChannel(id, name, importance);
    }
}

// Stands in for the IM SDK's notification channel factory (com.didi.beatles.im.access.notify): makes
// the platform channel of the given id, name and importance.
package com.didi.beatles.im.access.notify;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {

    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return create(id, name, importance);
    }
}

/*
 * One static read of Settings.Secure.ANDROID_ID through the context's content resolver, made fresh
 * on every call.
 */
package payment.support;

import android.content.Context;
import android.provider.Settings;

/**
 * The device fingerprint that pay requests carry: the device's Android id, null when it has none.
 */
public final class DeviceFingerprint {

    public static String getFingerprint(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

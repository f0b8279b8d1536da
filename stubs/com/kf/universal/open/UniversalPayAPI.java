// Stand-in for the universal pay SDK's entry (its cashier page and pay channels): keeps the pay
// asked for and answers unpaid (onCancel), unless a test's own call has set paid.
package com.kf.universal.open;

import android.app.Activity;

import com.kf.universal.open.callback.PayCallback;
import com.kf.universal.open.param.UniversalPayParams;

public final class UniversalPayAPI {

    private static volatile boolean paid;
    private static volatile UniversalPayParams lastParams;

    public static void startPayActivity(Activity activity, UniversalPayParams params, PayCallback callback) {
        lastParams = params;
        if (paid) {
            callback.onSuccess();
        } else {
            callback.onCancel();
        }
    }

    /** The params of the last pay asked for, or null. */
    public static UniversalPayParams getLastParams() {
        return lastParams;
    }

    /** For a test's own use: whether later pays answer paid. */
    public static void setPaid(boolean paid) {
        UniversalPayAPI.paid = paid;
    }
}

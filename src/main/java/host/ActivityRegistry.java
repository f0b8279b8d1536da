/*
 * One shared instance; runDetect checks the top activity synchronously on the caller's thread and
 * calls exactly one listener method.
 */
package host;

import android.app.Activity;

import com.didi.sdk.business.view.BaseRawActivity;

/**
 * Runs a state detection on the screen the driver is on: it passes while that screen is alive,
 * and fails without one (the app in the background) or once it is finishing.
 */
public final class ActivityRegistry {

    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    public static ActivityRegistry get() {
        return INSTANCE;
    }

    public void runDetect(ActivityCallbacks.Listener listener) {
        Activity activity = BaseRawActivity.getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            listener.onSuccess(activity);
        } else {
            // Here the activity is null when no screen is on top, or else the finishing one, so
            // onFailure must accept null.
            listener.onFailure(activity);
        }
    }
}

/*
 * Only a container for Listener; each check calls exactly one of its two methods.
 */
package host;

import android.app.Activity;

/**
 * Callbacks of a check run on the app's current screen.
 */
public interface ActivityCallbacks {

    interface Listener {
        void onSuccess(Activity activity);

        void onFailure(Activity activity);
    }
}

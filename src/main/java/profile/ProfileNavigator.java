/*
 * Builds an intent for the profile action, limits it to the app's own package and asks the Router
 * to start it, returning the Router's answer.
 */
package profile;

import android.content.Context;
import android.content.Intent;

import com.didi.sdk.business.api.Router;

/**
 * Opens the driver's account page by its intent action.
 */
public final class ProfileNavigator {

    public static final String ACTION_PROFILE = "com.peltelin.driver.action.PROFILE";

    private static final ProfileNavigator INSTANCE = new ProfileNavigator();

    public static ProfileNavigator getInstance() {
        return INSTANCE;
    }

    /** False when the app has no account page. */
    public boolean openProfile(Context context) {
        // setPackage keeps the action from resolving to another app's activity that declares the
        // same action.
        Intent intent = new Intent(ACTION_PROFILE).setPackage(context.getPackageName());
        return Router.getInstance().start(context, intent);
    }
}

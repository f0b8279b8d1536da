package profile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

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
        Intent intent = new Intent(ACTION_PROFILE).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}

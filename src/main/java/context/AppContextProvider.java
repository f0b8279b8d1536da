/*
 * A static holder: getApplication returns null until init runs, and a later init replaces the
 * stored Application.
 */
package context;

import android.app.Application;

/**
 * Holds the Application the router was started with.
 */
public final class AppContextProvider {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}

/*
 * Abstract base that adds a factory and storage-directory helpers to the Preferences contract.
 * create always returns the SharedPreferences-backed implementation. Each get*Dir method resolves
 * a subdirectory, named by StorageNames, under the application's internal files directory and
 * creates it when absent.
 */
package app.preferences;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.AppProvider;

import java.io.File;

import app.storage.StorageNames;

/**
 * A {@link Preferences} store.
 */
public abstract class PreferencesStore implements Preferences{

    /**
     * Returns a {@link Preferences} based on the system preferences.
     *
     * @param name of the preferences
     * @return the preferences
     */
    public static PreferencesStore create(@NonNull final String name) {
        return new SharedPreferencesRepository(name);
    }


    /**
     * The File is returned whether or not mkdirs succeeded.
     */
    public static File getPrimaryDir() {
        final File result = new File(AppProvider.get().getAppContext().getFilesDir(), StorageNames.primaryDirName());
        if (!result.exists()) result.mkdirs();
        return result;
    }

    public static File getSecondaryDir() {
        final File result = new File(AppProvider.get().getAppContext().getFilesDir(), StorageNames.secondaryDirName());
        if (!result.exists()) result.mkdirs();
        return result;
    }


    public static File getTertiaryDir() {
        final File result = new File(AppProvider.get().getAppContext().getFilesDir(), StorageNames.tertiaryDirName());
        if (!result.exists()) result.mkdirs();
        return result;
    }

}

/*
 * Returns fixed folder names; changing one points the app at a different folder than the data
 * already stored there.
 */
package app.storage;

/**
 * Names of the app's storage folders under its files dir.
 */
public final class StorageNames {

    public static String primaryDirName() {
        return "primary";
    }

    public static String secondaryDirName() {
        return "secondary";
    }

    public static String tertiaryDirName() {
        return "tertiary";
    }
}

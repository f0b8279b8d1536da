/*
 * Contract that supplies language, version name, version code and package name.
 */
package app.info;

public interface VersionInfo {
    String getLang();

    String getVersion();

    int getVersionCode();

    String getPackageName();
}

/*
 * Lets implementing objects expose and replace a long version number.
 */
package app.api;

public interface Versioned {
    long getVersion();

    void setVersion(long version);
}

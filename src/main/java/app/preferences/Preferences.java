/*
 * Key-value contract for storing primitives, strings, Parcelables and serialized objects. put,
 * remove and clear take effect one call at a time. The stage methods return the same Preferences
 * so several changes can be chained, and commitPending then writes them together and reports the
 * outcome through Callback2. Typed getters take a default for keys that hold no value.
 */
package app.preferences;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A map which stores preferences.
 */
public interface Preferences {

    void clear();

    boolean contains(@NonNull String key);

    boolean getBoolean(@NonNull String key, boolean def);

    float getFloat(@NonNull String key, float def);

    int getInt(@NonNull String key, int def);

    long getLong(@NonNull String key, long def);

    String getString(@NonNull String key, String def);

    void putBoolean(@NonNull String key, boolean value);

    void putFloat(@NonNull String key, float value);

    void putInt(@NonNull String key, int value);

    void putLong(@NonNull String key, long value);

    void putString(@NonNull String key, String value);

    void remove(@NonNull String key);

    @NonNull
    <T extends Parcelable> Preferences stageParcelable(@NonNull final String key, @Nullable final T object);

    @NonNull
    Preferences stageBoolean(@NonNull final String key, boolean value);

    @NonNull
    Preferences stageInt(@NonNull final String key, int value);

    /**
     * Receives the outcome of commitPending. In the shared-preferences implementation it gets
     * false when nothing was staged, and otherwise either the commit result or true.
     */
    interface Callback2 {

        void onResult(final boolean success);
    }

    /**
     * Writes everything staged since the previous call; the callback may be null.
     */
    void commitPending(@Nullable Callback2 callback);

    @Deprecated
    @NonNull
    Preferences stageObject(@NonNull final String key, final Object object);

    @Nullable
    <T extends Parcelable> T getParcelable(@NonNull final String key, @Nullable T def);

    @NonNull
    Preferences stageFloat(@NonNull final String key, float value);

    @NonNull
    Preferences stageLong(@NonNull final String key, long value);

    @NonNull
    Preferences stageString(@NonNull final String key, @Nullable final String s);

    @Deprecated
    void putObject(@NonNull final String key, final Object object);

    @Deprecated
    Object getObject(@NonNull final String key, final Object def);

    <T extends Parcelable> void putParcelable(@NonNull final String key, final T object);

}

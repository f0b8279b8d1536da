/*
 * Implements Preferences over one Android SharedPreferences file named by the constructor
 * argument. Direct writes (put, remove, clear) each open a fresh editor and pass it to
 * commitOrApply, which reads a runtime toggle. With the toggle on, it commits on a single
 * background thread and reports the result on the main thread; otherwise it calls apply. Stage
 * calls all write into one pendingEditor, which getEditor creates and commitPending hands off and
 * clears, both under lock. Parcelables and Java-serialized objects are stored as Base64 strings,
 * which getParcelable and getObject decode.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.ToggleManager;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.util.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class SharedPreferencesRepository extends PreferencesStore {

    /**
     * With one core and one maximum thread and an unbounded queue, background commits run one at a
     * time in submission order. DiscardPolicy silently drops tasks the pool rejects, for example
     * after shutdown, and their callbacks then never run.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1,
            60, TimeUnit.SECONDS,
            new LinkedBlockingDeque<Runnable>(),
            new ThreadFactory() {
                // Numbers worker threads #1, #2 and so on, in the order the pool creates them.
                public final AtomicLong threadCounter = new AtomicLong(1);

                @Override
                public Thread newThread(@NonNull Runnable r) {
                    return new Thread(r, "SharedPreferencesRepository#" + threadCounter.getAndIncrement());
                }
            }, new ThreadPoolExecutor.DiscardPolicy());

    public final Context context;
    public final String name;

    public final SharedPreferences preferences;

    /**
     * Guards pendingEditor so that getEditor and commitPending never see a half-replaced editor.
     */
    public final Object lock = new Object();
    /**
     * Null means nothing is staged; non-null holds every change staged since the last
     * commitPending.
     */
    public SharedPreferences.Editor pendingEditor;

    public SharedPreferencesRepository(@NonNull final String name) {
        this.name = name;
        // The application's class loader, reached through this context, is used by getParcelable
        // to resolve stored Parcelable classes.
        context = HHDriverApplication.getInstance();
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The toggle is read on every call. With it on, the callback receives commit's real result,
     * posted to the main looper. With it off, apply gives no result, so the callback runs at once
     * on the calling thread with true; the finally block makes it run even if apply throws.
     */
    public static void commitOrApply(@NonNull final SharedPreferences.Editor editor, @Nullable final Callback2 callback) {
        // driver_preferences_optimization:开启后异步提交
        if (ToggleManager.getInstance().get("driver_preferences_optimization").isEnabled()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    final boolean result = editor.commit();
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(result);
                            }
                        });
                    }
                }
            });
        } else {
            try {
                editor.apply();
            } finally {
                if (callback != null) callback.onResult(true);
            }
        }
    }

    /**
     * Writes without any notification of success or failure.
     */
    public static void applyEditor(@NonNull final SharedPreferences.Editor editor) {
        commitOrApply(editor, null);
    }

    @Override
    public void clear() {
        // Goes through the same path, so with the toggle on the file is cleared on the background
        // thread some time after this call returns.
        applyEditor(preferences.edit().clear());
    }

    @Override
    public boolean contains(@NonNull String key) {
        return preferences.contains(key);
    }

    @Override
    public boolean getBoolean(@NonNull String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    @Override
    public float getFloat(@NonNull String key, float def) {
        return preferences.getFloat(key, def);
    }

    @Override
    public int getInt(@NonNull String key, int def) {
        return preferences.getInt(key, def);
    }

    @Override
    public long getLong(@NonNull String key, long def) {
        return preferences.getLong(key, def);
    }

    @Override
    public String getString(@NonNull String key, String def) {
        return preferences.getString(key, def);
    }

    @Override
    public void putBoolean(@NonNull String key, boolean value) {
        applyEditor(preferences.edit().putBoolean(key, value));
    }

    @Override
    public void putFloat(@NonNull String key, float value) {
        applyEditor(preferences.edit().putFloat(key, value));
    }

    @Override
    public void putInt(@NonNull String key, int value) {
        applyEditor(preferences.edit().putInt(key, value));
    }

    @Override
    public void putLong(@NonNull String key, long value) {
        applyEditor(preferences.edit().putLong(key, value));
    }

    @Override
    public void putString(@NonNull String key, String value) {
        applyEditor(preferences.edit().putString(key, value));
    }

    @Override
    public void remove(@NonNull String key) {
        applyEditor(preferences.edit().remove(key));
    }

    @NonNull
    @Override
    public <T extends Parcelable> Preferences stageParcelable(@NonNull final String key, @Nullable final T object) {
        // A null object stages a removal of the key instead of storing an empty value.
        if (object == null) getEditor().remove(key);
        else {
            final Parcel parcel = Parcel.obtain();
            try {
                parcel.writeValue(object);
                // Parcel bytes are stored as Base64 (a charset round trip would corrupt them);
                // getParcelable decodes them.
                getEditor().putString(key, Base64.encodeToString(parcel.marshall(), Base64.DEFAULT));
            } finally {
                parcel.recycle();
            }
        }
        return this;
    }

    @Nullable
    @Override
    public <T extends Parcelable> T getParcelable(@NonNull final String key, @Nullable final T def) {
        final String string;
        // A missing or empty value yields null here, not def.
        if (TextUtils.isEmpty(string = preferences.getString(key, null))) return null;
        final Parcel parcel = Parcel.obtain();
        final byte[] bytes = Base64.decode(string, Base64.DEFAULT);
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data, so it is moved back to
            // 0; otherwise readValue would find nothing to read.
            parcel.setDataPosition(0);
            // The cast is unchecked, so a stored value of another type only fails with
            // ClassCastException where the caller uses the result.
            return (T) parcel.readValue(context.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    @NonNull
    @Override
    public Preferences stageBoolean(@NonNull String key, boolean value) {
        getEditor().putBoolean(key, value);
        return this;
    }

    @NonNull
    @Override
    public Preferences stageInt(@NonNull String key, int value) {
        getEditor().putInt(key, value);
        return this;
    }

    @Override
    public void commitPending(@Nullable Callback2 callback) {
        synchronized (lock) {
            // pendingEditor is cleared in finally, so the next stage call starts a fresh editor
            // even if commitOrApply throws.
            if (pendingEditor != null) try {
                commitOrApply(pendingEditor, callback);
            } finally {
                pendingEditor = null;
            }
            else if (callback != null) callback.onResult(false);
        }
    }

    @NonNull
    @Override
    public Preferences stageObject(@NonNull String key, Object object) {
        ByteArrayOutputStream bos = null;
        ObjectOutputStream o = null;
        // Staging a null string makes SharedPreferences remove the key when the changes are
        // written.
        if (object == null) return stageString(key, null);
        try {
            bos = new ByteArrayOutputStream();
            o = new ObjectOutputStream(bos);
            o.writeObject(object);
            o.flush();
            final String string = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            return stageString(key, string);
        } catch (Exception e) {
            AppLogger.getInstance().error(Log.getStackTraceString(e));
            return this;
        } finally {
            IoUtils.close(bos);
            IoUtils.close(o);
        }
    }

    @NonNull
    public final SharedPreferences.Editor getEditor() {
        synchronized (lock) {
            if (pendingEditor == null) pendingEditor = preferences.edit();
            return pendingEditor;
        }
    }

    @NonNull
    @Override
    public Preferences stageLong(@NonNull String key, long value) {
        getEditor().putLong(key, value);
        return this;
    }

    @NonNull
    @Override
    public Preferences stageString(@NonNull String key, @Nullable String s) {
        getEditor().putString(key, s);
        return this;
    }

    /**
     * Uses the same Base64 Parcel encoding as stageParcelable, but writes it at once through its
     * own editor instead of staging it.
     */
    public <T extends Parcelable> void putParcelable(@NonNull final String key, final T object) {
        if (object == null) remove(key);
        else {
            final Parcel parcel = Parcel.obtain();
            try {
                parcel.writeValue(object);
                applyEditor(preferences.edit().putString(key, Base64.encodeToString(parcel.marshall(), Base64.DEFAULT)));
            } finally {
                parcel.recycle();
            }
        }
    }

    @Override
    public void putObject(@NonNull String key, Object object) {
        ByteArrayOutputStream bos = null;
        ObjectOutputStream o = null;
        if (object == null) {
            putString(key, null);
            return;
        }
        try {
            bos = new ByteArrayOutputStream();
            o = new ObjectOutputStream(bos);
            o.writeObject(object);
            o.flush();
            byte[] bytes = bos.toByteArray();
            String string = Base64.encodeToString(bytes, Base64.DEFAULT);
            putString(key, string);
        } catch (Exception e) {
            // On a serialization failure only the stack trace is printed and the key keeps its
            // previous value.
            e.printStackTrace();
        } finally {
            IoUtils.close(bos);
            IoUtils.close(o);
        }
    }

    @NonNull
    @Override
    public Preferences stageFloat(@NonNull String key, float value) {
        getEditor().putFloat(key, value);
        return this;
    }

    @Override
    public Object getObject(@NonNull String key, Object def) {
        ObjectInputStream is = null;
        try {
            String string = getString(key, null);
            if (TextUtils.isEmpty(string)) return def;
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            if (bytes == null) return def;
            is = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return is.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        } finally {
            IoUtils.close(is);
        }
    }

}

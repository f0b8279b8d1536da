/*
 * Base for the preference stores: the constructor opens a private SharedPreferences file named by
 * the subclass and keeps one shared editor. The getters pass straight through to that file with
 * caller-supplied defaults.
 */
package app.passport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.tools.utils.TextUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SharedPreferences基类
 */
public abstract class PrefsBase {

    @SuppressLint("CommitPrefEdits")
    public PrefsBase(Context ctx) {
        // Called from the constructor, so a subclass override runs before the subclass's own
        // fields are initialised; an empty or null name falls back to the class's simple name.
        String name = getPrefsName();
        prefs = ctx.getSharedPreferences(
                TextUtil.isEmpty(name) ? getClass().getSimpleName()
                        : name, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public long getLong(String key, long defaultvalue) {
        return prefs.getLong(key, defaultvalue);
    }

    public String getString(String key, String defaultvalue) {
        return prefs.getString(key, defaultvalue);
    }

    public boolean getBoolean(String key, boolean defaultvalue) {
        return prefs.getBoolean(key, defaultvalue);

    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public abstract String getPrefsName();

    public void clear() {
        // commit writes synchronously and removes every key in the file.
        editor.clear().commit();
    }

    public float getFloat(String key, float defaultvalue) {
        return prefs.getFloat(key, defaultvalue);
    }

    public int getInt(String key, int defaultvalue) {
        return prefs.getInt(key, defaultvalue);
    }

    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
}

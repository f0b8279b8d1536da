/*
 * Stores the message box tab list as one Gson JSON string in private SharedPreferences and reads
 * it back. The single instance reaches the preferences through AppProvider's app context on each
 * call. Nothing is cached in memory, so every getTabs parses the stored JSON again.
 */
package tabcache;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppProvider;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The message box's tabs as the server last listed them, kept across starts.
 */
public final class TabCache {

    public static final String PREFS_NAME = "msg_box_tabs";
    static final String KEY_TABS = "tabs";

    private static final TabCache INSTANCE = new TabCache();
    private static final Gson GSON = new Gson();

    public static TabCache getInstance() {
        return INSTANCE;
    }

    /**
     * Because this is looked up per call, the instance needs no context when it is created.
     */
    private SharedPreferences prefs() {
        return AppProvider.getInstance().getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveTabs(List<PagerInfo.TabData> tabs) {
        // apply writes to disk in the background; getTabs in the same process sees the new value
        // at once.
        prefs().edit().putString(KEY_TABS, GSON.toJson(tabs)).apply();
    }

    /** Empty when none were kept. */
    public List<PagerInfo.TabData> getTabs() {
        String json = prefs().getString(KEY_TABS, null);
        List<PagerInfo.TabData> tabs = json == null ? null
                : GSON.fromJson(json, new TypeToken<List<PagerInfo.TabData>>() { }.getType());
        // A missing key and a stored "null", as written by saveTabs(null), both end up as a new
        // empty list, never null.
        return tabs == null ? new ArrayList<>() : tabs;
    }
}

/*
 * Declares the operations a plugin provides: a tab description and fragment, opening a page or
 * URL, and a refresh. ActionKeys holds one action string for a pick-passenger confirm event.
 */
package app.sfc;

import android.content.Context;

import androidx.fragment.app.Fragment;

import tab.TabInfo;

import pluginannotation.PluginService;

@PluginService
public interface SfcService {

    TabInfo getTabInfo();

    Fragment getFragment();

    void openPage(Context context, String url, String bizType);

    void openUrl(Context context, String entry);

    void refresh();

    public interface ActionKeys {
        public static final String PICK_PASSENGER_AGAIN_CONFIRM_ACTION = "action_pick_passenger_again_confirm";
    }
}

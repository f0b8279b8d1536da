/*
 * Wires a settings screen to the listen-mode service held by ListenModeManager. show drops any
 * earlier result callback and registers a new one that parses each broadcast answer, keeps its
 * level list and rebinds the list adapter and county view. It then forces a fetch and shows the
 * error message as a toast on failure. The state is static, so only the most recent show stays
 * registered.
 */
package com.didi.sdk.business.core.modesettings;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.model.RealItems;
import com.didi.sdk.business.core.modesettings.view.widgets.countyorder.CountyOrderSwitchFoldView;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.dest.DestLevelAdapter;
import app.listenmode.ListenModeManager;
import app.listenmode.ListenModeService;

/**
 * Shows the listen mode on the settings screen: the destination levels and the county-order
 * switch, as the server answers them; a tapped level is submitted through the listen mode.
 */
public final class ModeSettingsHelper {

    static volatile ListenModeService.ResultCallback shown;
    static volatile ArrayList<RealItems.IsDirect> levels;

    /** Fetches the mode and shows each answer in the list and the fold view until release. */
    public static void show(final Activity activity, final RecyclerView levelList, final CountyOrderSwitchFoldView countyView) {
        levelList.setLayoutManager(new LinearLayoutManager(activity));
        // The previous screen's callback is removed first, so an old list or view is not updated
        // by later answers.
        release();
        shown = result -> {
            ListenModeResponse response = new Gson().fromJson(result, ListenModeResponse.class);
            // Missing data or levels become empty objects, so the adapter gets an empty list
            // rather than null.
            ListenModeResponse.Data data = response.data != null ? response.data : new ListenModeResponse.Data();
            ArrayList<RealItems.IsDirect> items = data.realItems != null && data.realItems.isDirect != null
                    ? data.realItems.isDirect : new ArrayList<>();
            // Kept so that onDestLevelSelected looks up indices in the same list the adapter
            // shows.
            levels = items;
            levelList.setAdapter(new DestLevelAdapter(activity, items));
            countyView.bind(data.countyOrder != null ? data.countyOrder.region : null);
        };
        ListenModeManager.getInstance().addCallback(shown);
        ListenModeManager.getInstance().connect(new ListenModeService.ErrorCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int status, String result) {
                ToastServiceInitializer.INSTANCE.invoke().show(result);
            }
        }, true);
    }

    public static void release() {
        if (shown != null) {
            ListenModeManager.getInstance().removeCallback(shown);
            shown = null;
        }
    }

    /** Submits the level with this title as the listen mode's destination level. */
    public static void onDestLevelSelected(String title) {
        ArrayList<RealItems.IsDirect> items = levels;
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            // The first level with an equal title wins; a null or unknown title submits nothing.
            if (items.get(i).title != null && items.get(i).title.equals(title)) {
                ListenModeManager.getInstance().setMode(i);
                return;
            }
        }
    }
}

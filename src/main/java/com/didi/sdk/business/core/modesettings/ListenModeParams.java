/*
 * Turns a fetched listen-mode response into submit parameters: the title of the selected
 * destination level under KEY_IS_DIRECT, and the task flag as 1 or 0 under KEY_FROM_TASK. A null
 * response, data or level list yields only the task flag.
 */
package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.model.RealItems;

import java.util.HashMap;
import java.util.Map;

/**
 * The listen mode as it is submitted: the selected destination level and whether a task (not the
 * driver) made the change.
 */
public final class ListenModeParams {

    public static final String KEY_IS_DIRECT = "is_direct";
    public static final String KEY_FROM_TASK = "from_task";

    public static Map<String, Object> build(ListenModeResponse response, boolean fromTask) {
        Map<String, Object> params = new HashMap<>();
        RealItems items = response != null && response.data != null ? response.data.realItems : null;
        if (items != null && items.isDirect != null) {
            for (RealItems.IsDirect level : items.isDirect) {
                if (level.selected == 1) {
                    // If several levels have selected set to 1, each later one overwrites the
                    // earlier, so the last selected title wins.
                    params.put(KEY_IS_DIRECT, level.title);
                }
            }
        }
        params.put(KEY_FROM_TASK, fromTask ? 1 : 0);
        return params;
    }
}

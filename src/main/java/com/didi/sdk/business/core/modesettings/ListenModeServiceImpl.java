/*
 * Holds the last fetched listen-mode response and a status string shared by all callers. connect
 * sets the status to loading and fetches through ListenModeApi, unless a response is already held
 * and a refetch is not required. Each Answer either records a failure, or stores the response,
 * marks it ready and broadcasts it as JSON to every ResultCallback before calling the caller's own
 * callback. setMode edits the selection inside the stored response and submits that same object,
 * and its answer takes the same path.
 */
package com.didi.sdk.business.core.modesettings;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ModeSettingsApi;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.model.RealItems;
import com.didi.sdk.business.core.setting.SettingsActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.listenmode.ListenModeApi;
import app.listenmode.ListenModeService;

/**
 * The listen mode of the work-mode settings, found through PluginLoader by ListenModeManager: it
 * fetches the driver's mode from the server (connect), submits the chosen destination level
 * (setMode) and hands each mode the server answers, as JSON, to the result callbacks.
 */
public class ListenModeServiceImpl implements ListenModeService {

    public static final String STATUS_IDLE = "idle";
    public static final String STATUS_LOADING = "loading";
    public static final String STATUS_READY = "ready";
    public static final String STATUS_FAILED = "failed";

    /**
     * Copy-on-write, so callbacks may be added or removed while an answer is being broadcast.
     */
    final List<ResultCallback> callbacks = new CopyOnWriteArrayList<>();
    final ListenModeApi api = new ListenModeApi();
    volatile ListenModeResponse response;
    volatile String status = STATUS_IDLE;
    volatile String orderId;
    /**
     * Set by start and startForResult and cleared only by stop; release leaves it as it is.
     */
    volatile boolean active;

    private final ModeSettingsApi.Settings settings = new ModeSettingsApi.Settings() {
        @Override
        public String getActivityPageType(Activity activity) {
            return null;
        }

        @Override
        public String getFragmentPageType(androidx.fragment.app.Fragment fragment) {
            return null;
        }
    };

    @NonNull
    @Override
    public CacheEntry getConfig() {
        return new CacheEntry() {
            @Override
            public String getValue() {
                // Each read goes to the store, so the entry shows the latest saved mode rather
                // than a snapshot.
                return ListenModeStore.load();
            }

            @Override
            public void clear() {
                ListenModeStore.clear();
            }
        };
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /** True once a mode was submitted and stored. */
    @Override
    public boolean isEnabled() {
        // Read from the per-user store, not from the fetched response, so the result survives
        // release and is false right after reset.
        return ListenModeStore.load() != null;
    }

    @Override
    public ArrayList<ResultCallback> getCallbacks() {
        return new ArrayList<>(callbacks);
    }

    @Override
    public void release() {
        callbacks.clear();
        // With the response cleared, the next connect fetches even when required is false.
        response = null;
        status = STATUS_IDLE;
    }

    @Override
    public void addCallback(ResultCallback callback) {
        // Null and duplicate callbacks are ignored, so each registered callback gets a broadcast
        // once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeCallback(ResultCallback callback) {
        callbacks.remove(callback);
    }

    /** Opens the mode settings screen. */
    @Override
    public void start(Activity activity) {
        active = true;
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    @Override
    public void startForResult(Activity activity, int requestCode) {
        active = true;
        activity.startActivityForResult(new Intent(activity, SettingsActivity.class), requestCode);
    }

    @Override
    public void stop() {
        active = false;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    /** Selects the destination level at index mode and submits it; nothing before a fetch. */
    @Override
    public void setMode(int mode) {
        ListenModeResponse current = response;
        RealItems items = current != null && current.data != null ? current.data.realItems : null;
        // An index out of range, such as 3 when there are three levels, or having no fetched
        // levels returns without submitting anything.
        if (items == null || items.isDirect == null || mode < 0 || mode >= items.isDirect.size()) {
            return;
        }
        for (int i = 0; i < items.isDirect.size(); i++) {
            // The stored response is changed in place, so it already shows the choice before the
            // server answers; only index mode ends with selected set to 1.
            items.isDirect.get(i).selected = i == mode ? 1 : 0;
        }
        // The callback is null here, so the answer still updates response and status and reaches
        // the result callbacks, but no caller is told.
        api.submit(current, false, new Answer(null));
    }

    /** Forgets the stored mode and reads the server's again. */
    @Override
    public void reset() {
        // The store is cleared first, so isEnabled is false while the forced fetch runs.
        ListenModeStore.clear();
        connect(null, true);
    }

    /** Fetches the mode; when not required, a mode already fetched answers at once. */
    @Override
    public void connect(@Nullable ErrorCallback callback, boolean required) {
        // When required is false and a response is held, success is reported at once without a
        // request, and the status is left unchanged.
        if (!required && response != null) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        status = STATUS_LOADING;
        api.fetch(new Answer(callback));
    }

    @Override
    public String getStatus() {
        return status;
    }

    @NonNull
    @Override
    public ModeSettingsApi.Settings getSettings() {
        return settings;
    }

    @Override
    public String getToken() {
        return PassportInitializer.INSTANCE.invoke().getTicket();
    }

    /** The server's answer to a fetch or a submit. */
    final class Answer implements NetRequestCallback<ListenModeResponse> {
        final ErrorCallback callback;

        Answer(ErrorCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveError(String id, BaseNetResponse error) {
            status = STATUS_FAILED;
            LoggerInitializer.INSTANCE.invoke().info("ListenMode -> failed " + (error != null ? error.errmsg : null));
            if (callback != null) {
                // With no error object, the caller gets code -1 and a null message.
                callback.onFailure(error != null ? error.errno : -1, error != null ? error.errmsg : null);
            }
        }

        @Override
        public void onReceiveResponse(String id, ListenModeResponse answer) {
            // A null answer or a nonzero errno counts as a failure; the answer itself is passed on
            // as the error, so its errno and errmsg reach the callback.
            if (answer == null || answer.errno != 0) {
                onReceiveError(id, answer);
                return;
            }
            response = answer;
            status = STATUS_READY;
            // Serialized once with a new Gson, and the same string is given to every result
            // callback.
            String json = new Gson().toJson(answer);
            for (ResultCallback c : callbacks) {
                c.onResult(json);
            }
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }
}

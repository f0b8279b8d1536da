/*
 * Declares the listen-mode operations that a plugin implementation supplies, marked with
 * @PluginService, together with nested interfaces for a string result listener, a success or
 * failure listener that carries an int status, and a clearable cached string value.
 */
package app.listenmode;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ModeSettingsApi;

import java.util.ArrayList;

import pluginannotation.PluginService;

@PluginService
public interface ListenModeService {

    @NonNull
    CacheEntry getConfig();

    void setOrderId(String orderId);

    boolean isEnabled();

    ArrayList<ResultCallback> getCallbacks();

    void release();

    void addCallback(ResultCallback callback);

    void start(Activity activity);

    void stop();

    void setMode(int mode);

    boolean isActive();

    void startForResult(Activity activity, int requestCode);

    void reset();

    void connect(@Nullable ErrorCallback callback, boolean required);

    String getStatus();

    @NonNull
    ModeSettingsApi.Settings getSettings();

    void removeCallback(ResultCallback callback);

    String getToken();

    interface ResultCallback {

        void onResult(String result);
    }

    interface ErrorCallback {

        void onSuccess();

        void onFailure(int status, String result);
    }

    interface CacheEntry {

        /**
         * Shared by every CacheEntry implementation, since interface fields are implicitly public,
         * static and final.
         */
        int STATE_ON = 1;

        String getValue();

        void clear();
    }
}

/*
 * Exposes ListenModeService as a process-wide singleton that forwards each call to an
 * implementation obtained from PluginLoader when the instance is built. getInstance returns the
 * instance held by Holder, which the JVM creates on first access when Holder is initialized. When
 * no implementation was loaded, every call does nothing, object results come back as null and
 * boolean results as false.
 */
package app.listenmode;

import android.app.Activity;

import com.didi.sdk.business.api.ModeSettingsApi;

import java.util.ArrayList;

import loader.PluginLoader;

public final class ListenModeManager implements ListenModeService {

    /**
     * Set once in the constructor and may be null, which is why each forwarding method checks it
     * before use.
     */
    public final ListenModeService delegate;

    public ListenModeManager() {
        this.delegate = PluginLoader.load(ListenModeService.class).get();
    }

    /**
     * Used by Holder with a null tag; the tag value is ignored and the loading happens in the
     * no-argument constructor.
     */
    public ListenModeManager(ConstructorTag tag) {
        this();
    }

    public static ListenModeManager getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public CacheEntry getConfig() {
        return null != delegate ? delegate.getConfig() : null;
    }

    @Override
    public void setOrderId(String orderId) {
        if (null != delegate) delegate.setOrderId(orderId);
    }

    @Override
    public boolean isEnabled() {
        // Short-circuits to false when no delegate is present, so callers can test the flag
        // without a null check.
        return null != delegate && delegate.isEnabled();
    }

    @Override
    public ArrayList<ResultCallback> getCallbacks() {
        return null != delegate ? delegate.getCallbacks() : null;
    }

    @Override
    public void release() {
        if (null != delegate) delegate.release();
    }

    @Override
    public void addCallback(ResultCallback callback) {
        if (null != delegate) delegate.addCallback(callback);
    }

    @Override
    public void start(Activity activity) {
        if (null != delegate) delegate.start(activity);
    }

    @Override
    public void stop() {
        if (null != delegate) delegate.stop();
    }

    @Override
    public void setMode(int mode) {
        if (null != delegate) delegate.setMode(mode);
    }

    @Override
    public boolean isActive() {
        return null != delegate && delegate.isActive();
    }

    @Override
    public void startForResult(Activity activity, int requestCode) {
        if (null != delegate) delegate.startForResult(activity, requestCode);
    }

    @Override
    public void reset() {
        if (null != delegate) delegate.reset();
    }

    @Override
    public void connect(ErrorCallback callback, boolean required) {
        if (null != delegate) delegate.connect(callback, required);
    }

    @Override
    public String getStatus() {
        return null != delegate ? delegate.getStatus() : null;
    }

    @Override
    public ModeSettingsApi.Settings getSettings() {
        return null != delegate ? delegate.getSettings() : null;
    }

    @Override
    public void removeCallback(ResultCallback callback) {
        if (null != delegate) delegate.removeCallback(callback);
    }

    @Override
    public String getToken() {
        return null != delegate ? delegate.getToken() : null;
    }

    public static final class Holder {
        public static final ListenModeManager INSTANCE = new ListenModeManager(null);
    }
}

/*
 * Links a request to a Lifecycle. CommonRequestCallback asks isDestroyed before delivering and
 * calls detach afterwards. On ON_DESTROY the observer flags itself destroyed, unregisters, and
 * cancels the request by its tag through NetRequestManager.
 */
package com.didi.sdk.foundation.net.biz;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.foundation.net.NetRequestManager;

/**
 * Ties a request to a lifecycle: on destroy the request's tag (if set) is cancelled and its
 * callback is no longer delivered.
 */
public class NetRequestObserver implements LifecycleEventObserver {

    /** Gives the handle to cancel the request by. */
    public interface RequestTagProvider {
        Object getTag();
    }

    private final Lifecycle lifecycle;
    private final RequestTagProvider tagProvider;
    /**
     * volatile because it is set on the main thread but read on OkHttp threads when delivery runs
     * inline.
     */
    private volatile boolean destroyed;

    public NetRequestObserver(Lifecycle lifecycle, RequestTagProvider tagProvider) {
        this.lifecycle = lifecycle;
        this.tagProvider = tagProvider;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_DESTROY) {
            return;
        }
        // Set before cancelling, so a delivery racing with the cancel sees the flag and drops.
        destroyed = true;
        lifecycle.removeObserver(this);
        // The tag is read at destroy time, not at construction, so a tag set after the request
        // starts is still cancelled. A null tag only stops delivery.
        Object tag = tagProvider.getTag();
        if (tag != null) {
            NetRequestManager.getInstance().cancelRequest(tag);
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Stops observing once the callback has been delivered. */
    public void detach() {
        // Posted to the main thread because androidx Lifecycle observers may only be removed
        // there; removing an observer that is already gone does nothing.
        new Handler(Looper.getMainLooper()).post(() -> lifecycle.removeObserver(this));
    }
}

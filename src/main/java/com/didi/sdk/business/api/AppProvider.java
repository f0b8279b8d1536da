/*
 * Gives access to the application, its context and its top activities by fetching ContextService
 * from the service registry on every call. Nothing is cached here, so a service registered later
 * is picked up. getInstance, get, instance and the public INSTANCE field all name the same object.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import common.spi.ServiceRegistry;

/**
 * The application, its context and its foreground activity, read from the registered ContextService.
 */
public final class AppProvider {

    public static final AppProvider INSTANCE = new AppProvider();

    public static AppProvider getInstance() {
        return INSTANCE;
    }

    public static AppProvider get() {
        return INSTANCE;
    }

    public static AppProvider instance() {
        return INSTANCE;
    }

    public ContextService service() {
        return ServiceRegistry.getInstance().getService(ContextService.class);
    }

    public Application getApp() {
        return service().getApplication();
    }

    public Context getAppContext() {
        return service().getAppContext();
    }

    /**
     * May return null, since ContextService marks the top FragmentActivity, like the top Activity
     * below, as nullable.
     */
    public FragmentActivity getForegroundActivity() {
        return service().getTopFragmentActivity();
    }

    public Activity getCurrentActivity() {
        return service().getTopActivity();
    }

    /** The foreground activity, as getForegroundActivity. */
    public FragmentActivity getActivity() {
        return getForegroundActivity();
    }
}

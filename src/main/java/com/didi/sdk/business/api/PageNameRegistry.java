/*
 * Names are held in a concurrent map keyed by class; a lookup walks from the screen's own class up
 * through its superclasses.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Page names registered by screen class; a screen takes the name of its nearest registered class.
 */
public final class PageNameRegistry {

    private static final PageNameRegistry INSTANCE = new PageNameRegistry();

    private final Map<Class<?>, String> names = new ConcurrentHashMap<>();

    public static PageNameRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Class<?> page, String name) {
        // A null name throws NullPointerException, because the map rejects null values;
        // registering a class again replaces its name.
        names.put(page, name);
    }

    public String getActivityPageName(Activity activity) {
        return find(activity);
    }

    public String getFragmentPageName(Fragment fragment) {
        return find(fragment);
    }

    private String find(Object page) {
        // If BaseActivity is registered as "base", an unregistered OrderActivity that extends it
        // gets "base"; a null page, or no match all the way up to Object, gives null.
        for (Class<?> c = page == null ? null : page.getClass(); c != null; c = c.getSuperclass()) {
            String name = names.get(c);
            if (name != null) {
                return name;
            }
        }
        return null;
    }
}

/*
 * Tracks the last resumed BaseRawActivity in a static weak reference. onResume sets it, and
 * onDestroy clears it only while it still points at this screen. getTopActivity instead defers to
 * ActivityTracker and covers activities of any kind.
 */
package com.didi.sdk.business.view;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import app.base.ActivityTracker;

/**
 * Base of the app's screens; remembers the one last resumed.
 */
public class BaseRawActivity extends FragmentActivity {

    /**
     * Being weak, the reference does not keep a screen alive through this static field, so get()
     * can give null once the screen is collected.
     */
    private static WeakReference<BaseRawActivity> current = new WeakReference<>(null);

    /** The BaseRawActivity last resumed and not yet destroyed, or null. */
    public static FragmentActivity getCurrentActivity() {
        return current.get();
    }

    /** The top activity of the app, of any kind, as ActivityTracker sees it. */
    public static Activity getTopActivity() {
        return ActivityTracker.getInstance().getTopActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        // For example, if B is resumed after A and then A is destroyed, B stays current because
        // the reference no longer points at A.
        if (current.get() == this) {
            current = new WeakReference<>(null);
        }
        super.onDestroy();
    }
}

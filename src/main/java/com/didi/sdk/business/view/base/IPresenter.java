/*
 * Base for presenters: it keeps the host's context and a view, and offers empty hooks for each
 * stage of the host's life. A subclass overrides only the stages it needs.
 */
package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

/**
 * A presenter of a view (c) on a context (a), following its host's life: sixqujwl on create,
 * sixgehqaodlk on start, sixkrepwrwrn on resume, sixjwfwrjtil on pause, sixhkzvquy on stop and
 * sixidkozp on destroy.
 */
public abstract class IPresenter<V> {

    protected final Context a;
    /**
     * Not final, so a host may set another view later; it is null until setView is called.
     */
    protected V c;

    public IPresenter(Context context) {
        this.a = context;
    }

    /** The view this presenter drives; set by its host before create. */
    public void setView(V view) {
        this.c = view;
    }

    /**
     * Every hook is empty here, so a host may call all of them even on a presenter that overrides
     * none.
     */
    public void sixqujwl(Bundle bundle) {
    }

    public void sixgehqaodlk() {
    }

    public void sixkrepwrwrn() {
    }

    public void sixjwfwrjtil() {
    }

    public void sixhkzvquy() {
    }

    public void sixidkozp() {
    }
}

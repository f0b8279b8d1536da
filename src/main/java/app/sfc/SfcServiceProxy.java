/*
 * Wraps a plugin-loaded SfcService so callers need not check whether a plugin exists. Each
 * instance resolves its delegate once, when it is constructed. getInstance returns one shared
 * instance, which the Holder class creates on first use. Every method forwards to the delegate;
 * when the delegate is null, the getters return null and the other calls do nothing.
 */
package app.sfc;

import android.content.Context;

import androidx.fragment.app.Fragment;

import tab.TabInfo;

import loader.PluginLoader;

public final class SfcServiceProxy implements SfcService {

    public final SfcService delegate = (SfcService) PluginLoader.load(SfcService.class).get();

    public SfcServiceProxy() {}

    public static final class Holder {
        public static final SfcServiceProxy INSTANCE = new SfcServiceProxy();
    }

    public static final SfcServiceProxy getInstance() {
        return Holder.INSTANCE;
    }

    @Override public final TabInfo getTabInfo() {
        return delegate != null ? delegate.getTabInfo() : null;
    }

    @Override public final Fragment getFragment() {
        return delegate != null ? delegate.getFragment() : null;
    }

    @Override
    public final void openPage(final Context context, final String url, final String bizType) {
        if (delegate != null) {
            delegate.openPage(context, url, bizType);
        }
    }

    @Override public final void openUrl(final Context context, final String entry) {
        if (delegate != null) {
            delegate.openUrl(context, entry);
        }
    }

    @Override public final void refresh() {
        if (delegate != null) {
            delegate.refresh();
        }
    }
}

/*
 * Singleton front for MapService that forwards each of its five calls to an implementation created
 * through PluginLoader. When no implementation is available, the void methods do nothing and
 * getConfig returns null. Callers reach the shared instance through getInstance. Any extra
 * instances made with the public constructors each load their own delegate.
 */
package app.map3;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.MapConfigs;
import com.didi.sdk.business.api.MapServiceProvider;

import serviceloader.PluginLoader;

public final class MapServiceFacade implements MapService {


    /**
     * This field initialiser runs before either constructor body, once per facade instance. Every
     * method checks the delegate for null before calling it.
     */
    public final MapService delegate = (MapService) PluginLoader.get(MapService.class).create();

    /**
     * The params argument is never read; InstanceHolder passes null here.
     */
    public MapServiceFacade(MapServiceParams params) {
        this();
    }

    public MapServiceFacade() {
    }

    public static final MapServiceFacade getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * The shared instance is created when the JVM initialises this class, which it does once,
     * normally on the first call to getInstance.
     */
    public static final class InstanceHolder {
        public static final MapServiceFacade instance = new MapServiceFacade(null);
    }

    @Override
    public final void init(Context context) {
        if (delegate != null) {
            delegate.init(context);
        }
    }

    @Override
    public final MapConfigs.Config getConfig() {
        return delegate != null ? delegate.getConfig() : null;
    }

    @Override
    public final void prepare(FragmentActivity activity, MapServiceProvider.Provider provider, MapService.StepCallback stepCallback, MapService.LoadCallback loadCallback) {
        if (delegate != null) {
            delegate.prepare(activity, provider, stepCallback, loadCallback);
        }
    }

    @Override
    public final void start(FragmentActivity activity, MapServiceProvider.Provider provider, MapService.StepCallback stepCallback, MapService.LoadCallback loadCallback, MapService.ResultCallback resultCallback) {
        if (delegate != null) {
            delegate.start(activity, provider,stepCallback,loadCallback,resultCallback);
        }
    }

    @Override
    public final void show(FragmentActivity parentActivity, MapServiceProvider.Provider provider) {
        if (delegate != null) {
            delegate.show(parentActivity, provider);
        }
    }

}

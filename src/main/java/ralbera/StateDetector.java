/*
 * Singleton, created through a holder class on the first getInstance call, that forwards detection
 * requests to a plugin implementation of RalbeRaApi. The plugin is obtained from PluginLoader
 * once, when the instance is built.
 */
package ralbera;

import android.content.Context;

import serviceloader.PluginLoader;

public final class StateDetector implements RalbeRaApi {

    public final RalbeRaApi api = (RalbeRaApi) PluginLoader.get(RalbeRaApi.class).create();

    public StateDetector() {

    }

    public static final class InstanceHolder {
        public static final StateDetector INSTANCE = new StateDetector();
    }

    public static final StateDetector getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final void startDetection(Context oContext, int nInterval) {
        // If no plugin was created, the request is dropped without any error.
        if (api != null) {
            api.startDetection(oContext, nInterval);
        }
    }
}

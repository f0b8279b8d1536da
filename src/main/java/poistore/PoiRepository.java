/*
 * Holds one process-wide PoiStore with the latest home and company and the callbacks that listen
 * to them. getInstance ignores its context and returns the same object every time, so all callers
 * share one store.
 */
package poistore;

import android.content.Context;

import com.sdk.poibase.model.RpcPoi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's copy of the user's home and company, as the server last answered them; its store tells
 * the registered callbacks of each change.
 */
public class PoiRepository {

    public static class PoiStore {
        /**
         * Copy-on-write, so setPois iterates over a snapshot and a callback may add or remove
         * callbacks while it is being notified without a ConcurrentModificationException.
         */
        private final List<PoiCallback> callbacks = new CopyOnWriteArrayList<>();
        private volatile RpcPoi home;
        private volatile RpcPoi company;

        public void addCallback(PoiCallback callback) {
            if (callback != null) {
                callbacks.add(callback);
            }
        }

        public void removeCallback(PoiCallback callback) {
            callbacks.remove(callback);
        }

        public RpcPoi getHome() {
            return home;
        }

        public RpcPoi getCompany() {
            return company;
        }

        /**
         * Replaces both places, then calls every callback on the caller's thread. A null argument
         * means that place is absent and is stored as null.
         */
        public void setPois(RpcPoi home, RpcPoi company) {
            this.home = home;
            this.company = company;
            for (PoiCallback callback : callbacks) {
                callback.onPoisChanged(home, company);
            }
        }
    }

    private static final PoiRepository INSTANCE = new PoiRepository();
    public final PoiStore poiStore = new PoiStore();

    /**
     * The context is not used; any context, null included, gives the same instance.
     */
    public static PoiRepository getInstance(Context context) {
        return INSTANCE;
    }
}

/*
 * Static pass-throughs to the router's store, request and class-loading helpers. init hands the
 * application to AppContextProvider, which getApplication reads from, and then registers the
 * "host" key with RouterStore.
 */
package app.router;

import android.app.Application;

import androidx.annotation.NonNull;

import loader.ClassRef;

import context.AppContextProvider;

import com.didi.drouter.router.sixgypada;
import com.didi.drouter.store.RouterStore;
import com.didi.drouter.store.sixpqdkzt_2;

/**
 * Static entry points of the router.
 */
public class RouterFacade {

    public static Application getApplication() {
        return AppContextProvider.getApplication();
    }

    @NonNull
    public static com.didi.drouter.store.sixydjlkwu_2 findStore(com.didi.drouter.store.sixypkip_2 host,
            com.didi.drouter.router.sixowfuhcf_2 request) {
        return RouterStore.sixhqfzznde(host, request);
    }

    @NonNull
    public static <T> com.didi.drouter.store.sixydjlkwu_2 bindStore(sixpqdkzt_2<T> key, T data) {
        return RouterStore.sixgffmmwisb(key, data);
    }

    /**
     * Call this before getApplication, because getApplication reads the application from the same
     * provider that init fills.
     */
    public static void init(Application application) {
        AppContextProvider.init(application);

        //init host key
        RouterStore.sixypkip("host", true);
    }

    /**
     * The URL string is handed to sixgypada.n unchanged.
     */
    @NonNull
    public static sixgypada route(String URL) {
        return sixgypada.n(URL);
    }

    @NonNull
    public static <T> ClassRef<T> create(Class<T> classType) {
        return ClassRef.create(classType);
    }

}

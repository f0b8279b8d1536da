// Stand-in for the native-library loader (which fetches .so files remotely): loads the library from
// the host's library path and tells the callback how that went.
package com.didi.tools.ultron.loader;

public final class SoLoader {

    public static void load(String libName, LoadCallback callback) {
        try {
            System.loadLibrary(libName);
        } catch (Throwable t) {
            callback.onFailure(t);
            return;
        }
        callback.onSuccess();
    }
}

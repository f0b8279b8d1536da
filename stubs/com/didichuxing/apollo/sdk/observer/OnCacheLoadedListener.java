// Stands in for the Apollo toggle SDK's OnCacheLoadedListener (com.didichuxing.apollo.sdk.observer):
// told when a fetch has (re)loaded the toggles.
package com.didichuxing.apollo.sdk.observer;

public interface OnCacheLoadedListener {
    void onCacheLoaded();
}

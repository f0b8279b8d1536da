// Stands in for the Apollo toggle SDK's toggle change listener (com.didichuxing.apollo.sdk.observer):
// told when a toggle is set or removed.
package com.didichuxing.apollo.sdk.observer;

public interface OnToggleStateChangeListener {
    void onStateChanged();
}

package app.push2

/**
 * Receives changes of the offline state.
 */
interface ConnectionStateListener {
    /**
     * Called with true when the connection goes offline and false when it comes back.
     */
    fun onOfflineChanged(isOffline: Boolean)
}

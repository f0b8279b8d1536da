/*
 * Process-wide state of the push connection, driven by the push client's callbacks. init must run
 * before connect so the listeners are registered, and it runs once under a lock. connected changes
 * only through setConnected, which notifies the state listeners on real changes. isStarted records
 * whether a connection was asked for and is cleared by closeConnection.
 */
package com.didi.sdk.foundation.push.didi

import android.content.Context
import app.push2.ConnectionStateListener
import app.push2.PushMessage
import com.didi.sdk.business.api.ServerConfig
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushOption
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The push connection: init registers the connection-state listener and the common message
 * listener with the push client; connect signs in to the push host with the driver's ticket. The
 * state listeners are told when the connection goes offline or comes back.
 */
object DiPushCenter {

    /**
     * Written from the connection callbacks and read from any thread, hence volatile.
     */
    @Volatile
    private var connected = false

    @Volatile
    @JvmStatic
    var isStarted = false
        /**
         * Set by connect and cleared by closeConnection; it tells whether a connection was asked
         * for, not whether one is up.
         */
        private set

    private var connStateListener: PushConnStateListener? = null

    /**
     * Lazy, so the same instance serves init's registration and the later register and unregister
     * calls.
     */
    private val commonListener by lazy { CommonDiPushListenerInner() }

    /**
     * Copy-on-write lets listeners be added or removed while forEach is notifying, without a
     * ConcurrentModificationException.
     */
    private val stateListeners = CopyOnWriteArraySet<ConnectionStateListener>()

    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        // Makes init run once; a second call, even with another context, returns here.
        if (connStateListener != null) return
        connStateListener = PushConnStateListener(context).also { PushClient.getClient().addConnectionListener(it) }
        PushClient.getClient().registerListener(commonListener, commonListener)
    }

    @JvmStatic
    fun connect() {
        // Set before the client is asked, whether or not the connection then comes up.
        isStarted = true
        val server = ServerConfig.getInstance()
        // The ticket is read at each connect, so a retry after a new ticket uses it; when signed
        // out, the empty ticket is passed as is.
        PushClient.getClient().startConnection(PushOption(server.pushHost, server.pushPort, SpiDepsApi.getTicket()))
    }

    @JvmStatic
    fun isConnected() = connected

    @JvmStatic
    fun onConnected() = setConnected(true)

    @JvmStatic
    fun onDisconnected() = setConnected(false)

    /** A new ticket was had after the server refused the old one: sign in again with it. */
    @JvmStatic
    fun onKickOffRetrySuccess() = connect()

    @JvmStatic
    fun closeConnection() {
        isStarted = false
        // Listeners hear about the drop here directly. If a disconnect callback arrives
        // afterwards, setConnected sees no change and stays silent.
        PushClient.getClient().closeConnection()
        setConnected(false)
    }

    /** Common push messages of the listener's type go to it from now on. */
    @JvmStatic
    fun registerMessage(listener: PushMessage) = commonListener.registerListener(listener)

    @JvmStatic
    fun unregisterMessage(listener: PushMessage) = commonListener.unregisterListener(listener)

    @JvmStatic
    fun addStateListener(listener: ConnectionStateListener) {
        stateListeners.add(listener)
    }

    @JvmStatic
    fun removeStateListener(listener: ConnectionStateListener) {
        stateListeners.remove(listener)
    }

    private fun setConnected(value: Boolean) {
        // Only real changes notify; two onDisconnected calls in a row notify once.
        if (connected == value) return
        connected = value
        // Listeners get the offline flag, the inverse of connected, so coming back up reports
        // false.
        stateListeners.forEach { it.onOfflineChanged(!value) }
    }
}

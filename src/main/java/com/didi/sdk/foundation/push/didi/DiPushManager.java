/*
 * Connection work goes to DiPushCenter, while sending and connection listeners go to the
 * PushClient singleton. Raw data frames pass from PushClient through dataListener into
 * PushRecvDataManager, which fans them out to the listeners given to addDataListener. The
 * MessageHandler's enabled flag gates every path that opens the link (startPush, connect, reset,
 * resume) and also isActive. initialize hands DiPushCenter the app context and attaches
 * dataListener, and release detaches it, so raw data reaches the data listeners only between those
 * two calls.
 */
package com.didi.sdk.foundation.push.didi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppProvider;
import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.dpush.PushRecvDataManager;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.squareup.wire.Message;

import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.push2.ConnectionStateListener;
import app.push2.MessageHandler;
import app.push2.PushManager;
import app.push2.PushMessage;
import app.push2.PushMsgListener;
import spi.ServiceProvider;

/**
 * The app's push manager, found through PushManagerWrapper: initialize registers the push
 * listeners, startPush and connect sign in to the push host, stopPush and pause close the
 * connection; common push messages go to the status listeners by their type, raw messages to the
 * data listeners, and the link-state broadcasts to the registered receivers.
 */
@ServiceProvider(PushManager.class)
public class DiPushManager implements PushManager {

    public static final String ACTION_LINK_STATE_ONLINE = "action_link_state_online";
    public static final String ACTION_LINK_STATE_OFFLINE = "action_link_state_offline";

    /**
     * Held in a field so that release passes removeDataListener the same instance that initialize
     * added.
     */
    private final PushClient.DataListener dataListener =
            (header, body) -> PushRecvDataManager.getInstance().dispatch(header, body);
    /**
     * Copy-on-write, so add, remove and the clear in release may run on different threads without
     * locking.
     */
    private final List<PushMsgListener<?>> messageListeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile because setMessageHandler may swap it from any thread. It starts as a new handler,
     * so it is non-null before any swap.
     */
    private volatile MessageHandler messageHandler = new MessageHandler();
    private volatile String alias;
    private volatile boolean debugMode;

    /**
     * Read from AppProvider on every call; nothing here keeps the context.
     */
    private Context context() {
        return AppProvider.getInstance().getAppContext();
    }

    /**
     * DiPushCenter gets the context before the data listener is attached.
     */
    @Override
    public void initialize() {
        DiPushCenter.init(context());
        PushClient.getClient().addDataListener(dataListener);
    }

    /**
     * Same as connect, so it does nothing while the handler is disabled.
     */
    @Override
    public void startPush() {
        connect();
    }

    @Override
    public void connect() {
        // With the handler disabled this returns without opening anything and without any error.
        if (messageHandler.isEnabled()) {
            DiPushCenter.connect();
        }
    }

    /**
     * Leaves the enabled flag as it is, so a later connect opens the link again.
     */
    @Override
    public void stopPush() {
        DiPushCenter.closeConnection();
    }

    /**
     * isRunning can be true while this is false. For example, setMessageHandler may install a
     * disabled handler, and that closes nothing.
     */
    @Override
    public boolean isActive() {
        return messageHandler.isEnabled() && DiPushCenter.isStarted();
    }

    @Override
    public boolean isRunning() {
        return DiPushCenter.isStarted();
    }

    @Override
    public boolean isConnected() {
        return DiPushCenter.isConnected();
    }

    @Override
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /** No intent carries push data here. */
    @Override
    public void handleIntent(Intent intent) {
    }

    /**
     * Status, state and connection listeners stay registered. Calling initialize again reattaches
     * dataListener.
     */
    @Override
    public void release() {
        DiPushCenter.closeConnection();
        PushClient.getClient().removeDataListener(dataListener);
        messageListeners.clear();
    }

    /**
     * Closes first, then connects, which gives a fresh sign-in. If the handler is disabled, the
     * link stays closed.
     */
    @Override
    public void reset() {
        DiPushCenter.closeConnection();
        connect();
    }

    /**
     * Same as stopPush; resume undoes it through connect.
     */
    @Override
    public void pause() {
        DiPushCenter.closeConnection();
    }

    @Override
    public void resume() {
        connect();
    }

    /**
     * The caller's type is passed on as the wire message type.
     */
    @Override
    public BigInteger sendBinary(int type, BinaryMsg bm) {
        return sendRaw(type, bm.toByteArray());
    }

    @Override
    public BigInteger sendProto(int seqNumber, Message objMsg) {
        return sendRaw(seqNumber, objMsg.toByteArray());
    }

    /**
     * The MsgType's numeric value becomes the wire type.
     */
    @Override
    public BigInteger sendMessage(MsgType msgType, Message objMsg) {
        return sendRaw(msgType.getValue(), objMsg.toByteArray());
    }

    /** Null while not connected. */
    @Override
    public BigInteger sendRaw(int type, byte[] bm) {
        // Any non-negative result, 0 included, is wrapped as the sequence number; only a negative
        // one becomes null.
        long seq = PushClient.getClient().send(type, bm);
        return seq < 0 ? null : BigInteger.valueOf(seq);
    }

    /**
     * A null listener is ignored without error, here and in clearCallback.
     */
    @Override
    public void setCallback(@Nullable ConnectionStateListener cb) {
        if (cb != null) {
            DiPushCenter.addStateListener(cb);
        }
    }

    @Override
    public void clearCallback(@Nullable ConnectionStateListener cb) {
        if (cb != null) {
            DiPushCenter.removeStateListener(cb);
        }
    }

    @Nullable
    @Override
    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    /**
     * Swapping neither connects nor closes. The new handler's flag counts only at the next connect
     * or isActive.
     */
    @Override
    public void setMessageHandler(@NonNull MessageHandler msgHandler) {
        messageHandler = msgHandler;
    }

    /**
     * Disabling closes the link at once. Enabling only sets the flag, and the link returns with
     * the next connect, resume, reset or startPush.
     */
    @Override
    public void setEnabled(boolean enabled) {
        messageHandler.setEnabled(enabled);
        if (!enabled) {
            DiPushCenter.closeConnection();
        }
    }

    /** Kept; no message type of the connection carries their messages here. */
    @Override
    public void addMessageListener(@Nullable PushMsgListener<?> listener) {
        if (listener != null) {
            messageListeners.add(listener);
        }
    }

    /**
     * Unlike add, this lets null through; the list never holds null, so that removal finds
     * nothing.
     */
    @Override
    public void removeMessageListener(@Nullable PushMsgListener<?> listener) {
        messageListeners.remove(listener);
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    /**
     * Registers with the same PushRecvDataManager singleton that dataListener dispatches into.
     */
    @Override
    public void addDataListener(@Nullable AbsPushRcvDataListener rcvDataListener) {
        PushRecvDataManager.getInstance().addListener(rcvDataListener);
    }

    @Override
    public void removeDataListener(@Nullable AbsPushRcvDataListener rcvDataListener) {
        PushRecvDataManager.getInstance().removeListener(rcvDataListener);
    }

    /** Ends the signed-in connection; the next connect signs in with the ticket of that time. */
    @Override
    public void clearSession() {
        DiPushCenter.closeConnection();
    }

    @Override
    public void addConnectionListener(@Nullable IConnectionRspListener connRspdataListener) {
        PushClient.getClient().addConnectionListener(connRspdataListener);
    }

    @Override
    public void removeConnectionListener(@Nullable IConnectionRspListener connRspListener) {
        PushClient.getClient().removeConnectionListener(connRspListener);
    }

    /**
     * Registration is with DiPushCenter's message registry, which routes common push messages by
     * their type.
     */
    @Override
    public void setStatusListener(@Nullable PushMessage pushStatusListener) {
        if (pushStatusListener != null) {
            DiPushCenter.registerMessage(pushStatusListener);
        }
    }

    @Override
    public void removeStatusListener(@Nullable PushMessage pushStatusListener) {
        if (pushStatusListener != null) {
            DiPushCenter.unregisterMessage(pushStatusListener);
        }
    }

    /** The ticket the connection signed in with. */
    @Override
    public String getToken(Context ctx, String appId) {
        return PushClient.getClient().getOption().getToken();
    }

    /**
     * One filter carries both actions, so a single receiver hears both going online and going
     * offline. Being local, these broadcasts never reach receivers registered through
     * Context.registerReceiver.
     */
    @Override
    public void registerReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(ACTION_LINK_STATE_ONLINE);
        filter.addAction(ACTION_LINK_STATE_OFFLINE);
        LocalBroadcastManager.getInstance(context()).registerReceiver(receiver, filter);
    }

    /**
     * Removes the receiver from every filter it was registered with.
     */
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context()).unregisterReceiver(receiver);
    }

    /** Messages go out as they are sent; nothing is held back. */
    @Override
    public void flush() {
    }
}

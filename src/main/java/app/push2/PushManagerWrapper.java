/*
 * Forwards each PushManager call to an implementation looked up through PluginLoader when the
 * wrapper is constructed, so push features can be called whether or not that implementation is
 * present. The lookup result sits in a final field and is checked against null on every call.
 * Without it, void methods do nothing, boolean queries return false, and methods returning objects
 * return null. The nested holder class lazily creates one shared instance, which getInstance hands
 * out.
 */
package app.push2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.squareup.wire.Message;

import java.math.BigInteger;

import loader.PluginLoader;

public final class PushManagerWrapper implements PushManager {

    // May be null when no implementation is available; every call then does nothing.
    public final PushManager delegate =  (PushManager) PluginLoader.getService(PushManager.class).get();

    /**
     * The shared instance is built only when this class is first initialized, normally on the
     * first getInstance call; the JVM runs that initialization once, even under concurrent calls.
     */
    public static final class InstanceHolder {
        /**
         * Passing null selects the ConstructorTag overload, whose argument is ignored, so this
         * performs the same lookup as the no-argument constructor.
         */
        public static final PushManagerWrapper instance = new PushManagerWrapper(null);
    }

    /**
     * The tag is never read; this() leads to the field initializer that performs the plugin
     * lookup.
     */
    public PushManagerWrapper(ConstructorTag tag) {
        this();
    }

    /**
     * The body is empty, but the delegate initializer runs as part of this constructor, so every
     * wrapper created with new queries PluginLoader again and is separate from the shared
     * instance.
     */
    public PushManagerWrapper() {
    }

    public static final PushManagerWrapper getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void handleIntent(Intent intent) {
        if (delegate != null) {
            delegate.handleIntent(intent);
        }
    }

    @Override
    public void initialize() {
        if (delegate != null) {
            delegate.initialize();
        }
    }

    @Override
    public void connect() {
        if (delegate != null) {
            delegate.connect();
        }
    }

    @Override
    public boolean isRunning() {
        // This short-circuits to false without an implementation, so a missing plugin reads as not
        // running instead of throwing.
        return delegate != null && delegate.isRunning();
    }

    @Override
    public void release() {
        if (delegate != null) {
            delegate.release();
        }
    }

    @Override
    public void reset() {
        if (delegate != null) {
            delegate.reset();
        }
    }

    @Override
    public void pause() {
        if (delegate != null) {
            delegate.pause();
        }
    }

    @Override
    public void resume() {
        if (delegate != null) {
            delegate.resume();
        }
    }

    @Override
    public boolean isConnected() {
        return delegate != null && delegate.isConnected();
    }

    @Override
    public BigInteger sendBinary(int i, BinaryMsg binaryMsg) {
        // Without an implementation, the message is dropped without error and null is returned.
        return delegate != null ? delegate.sendBinary(i, binaryMsg) : null;
    }

    @Override
    public BigInteger sendRaw(int i, byte[] bArr) {
        return delegate != null ? delegate.sendRaw(i, bArr) : null;
    }

    @Override
    public BigInteger sendProto(int i, Message message) {
        return delegate != null ? delegate.sendProto(i, message) : null;
    }

    @Override
    public BigInteger sendMessage(MsgType msgType, Message message) {
        return delegate != null ? delegate.sendMessage(msgType, message) : null;
    }

    @Override
    public void setCallback(@Nullable ConnectionStateListener listener) {
        if (delegate != null) {
            delegate.setCallback(listener);
        }
    }

    @Override
    public void clearCallback(@Nullable ConnectionStateListener listener) {
        if (delegate != null) {
            delegate.clearCallback(listener);
        }
    }

    @Override
    public MessageHandler getMessageHandler() {
        // Null can come from a missing implementation or from the implementation itself, which
        // matches the interface's Nullable return.
        return delegate != null ? delegate.getMessageHandler() : null;
    }

    @Override
    public void setMessageHandler(@NonNull MessageHandler messageHandler) {
        // The NonNull annotation is not checked here; whatever is passed reaches the
        // implementation unchanged.
        if (delegate != null) {
            delegate.setMessageHandler(messageHandler);
        }
    }

    @Override
    public boolean isActive() {
        return delegate != null && delegate.isActive();
    }

    @Override
    public void setEnabled(boolean z) {
        if (delegate != null) {
            delegate.setEnabled(z);
        }
    }

    @Override
    public void addMessageListener(@Nullable PushMsgListener<?> popMsgListener) {
        if (delegate != null) {
            delegate.addMessageListener(popMsgListener);
        }
    }

    @Override
    public void removeMessageListener(@Nullable PushMsgListener<?> popMsgListener) {
        if (delegate != null) {
            delegate.removeMessageListener(popMsgListener);
        }
    }

    @Override
    public void setDebugMode(boolean z) {
        if (delegate != null) {
            delegate.setDebugMode(z);
        }
    }

    @Override
    public void addDataListener(@Nullable AbsPushRcvDataListener absPushRcvDataListener) {
        if (delegate != null) {
            delegate.addDataListener(absPushRcvDataListener);
        }
    }

    @Override
    public void removeDataListener(@Nullable AbsPushRcvDataListener absPushRcvDataListener) {
        if (delegate != null) {
            delegate.removeDataListener(absPushRcvDataListener);
        }
    }

    @Override
    public void clearSession() {
        if (delegate != null) {
            delegate.clearSession();
        }
    }

    @Override
    public void addConnectionListener(@Nullable IConnectionRspListener iConnectionRspListener) {
        if (delegate != null) {
            delegate.addConnectionListener(iConnectionRspListener);
        }
    }

    @Override
    public void removeConnectionListener(@Nullable IConnectionRspListener iConnectionRspListener) {
        if (delegate != null) {
            delegate.removeConnectionListener(iConnectionRspListener);
        }
    }

    /**
     * Without an implementation this is a silent no-op, and because the field is final, isRunning
     * and isConnected keep returning false afterwards.
     */
    @Override
    public void startPush() {
        if (delegate != null) {
            delegate.startPush();
        }
    }

    @Override
    public void stopPush() {
        if (delegate != null) {
            delegate.stopPush();
        }
    }

    @Override
    public void setStatusListener(@Nullable PushMessage pushStatusListener) {
        if (delegate != null) {
            delegate.setStatusListener(pushStatusListener);
        }
    }

    @Override
    public void removeStatusListener(@Nullable PushMessage pushStatusListener) {
        if (delegate != null) {
            delegate.removeStatusListener(pushStatusListener);
        }
    }

    @Override
    public String getToken(Context context, String str) {
        // Without an implementation the token is null, not an empty string.
        return delegate != null ? delegate.getToken(context, str) : null;
    }

    @Override
    public void registerReceiver(BroadcastReceiver broadcastReceiver) {
        if (delegate != null) {
            delegate.registerReceiver(broadcastReceiver);
        }
    }

    @Override
    public void setAlias(String str) {
        if (delegate != null) {
            delegate.setAlias(str);
        }
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        if (delegate != null) {
            delegate.unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * When the implementation is absent, no result or exception signals that nothing was flushed.
     */
    @Override
    public void flush() {
        if (delegate != null) {
            delegate.flush();
        }
    }

}

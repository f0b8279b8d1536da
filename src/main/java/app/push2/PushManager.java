/*
 * Declares the contract of a push channel: lifecycle control (initialize, connect, start and stop,
 * pause and resume, reset, release), state queries, four ways to send a payload that each return a
 * BigInteger, and registration of listeners, handlers and broadcast receivers. The interface holds
 * only abstract methods and the nested Codes constants, so all behavior comes from an
 * implementation. PushManagerWrapper implements it by forwarding each call to an implementation
 * obtained from the plugin loader.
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

@annotations.Keep
public interface PushManager {

    public void startPush();
    public void stopPush();
    public boolean isActive();

   /**
    * set alias for users
    */
   public void setAlias(final String alias);

    public void handleIntent(Intent intent);

    public void initialize();

    public void connect();

    public boolean isRunning();

    public void release();

    public void reset();

    public void pause();

    public void resume();

    public boolean isConnected();

    /**
     * Through PushManagerWrapper, this and the other send methods return null when no
     * implementation is loaded, so callers should check the BigInteger before using it.
     */
    public BigInteger sendBinary(int type, BinaryMsg bm);

    public BigInteger sendProto(int seqNumber, Message objMsg);

    public BigInteger sendMessage(MsgType msgType, Message objMsg);

    public BigInteger sendRaw(int type, byte[] bm);

    /**
     * Both setCallback and clearCallback take the listener object, and both accept null as their
     * annotations declare.
     */
    public void setCallback(@Nullable ConnectionStateListener cb);

    public void clearCallback(@Nullable ConnectionStateListener cb);

    /**
     * May return null, and PushManagerWrapper also returns null without an implementation, while
     * setMessageHandler is declared to take only a non-null handler.
     */
    public @Nullable MessageHandler getMessageHandler();

    public void setMessageHandler(@NonNull MessageHandler msgHandler);

    public void setEnabled(boolean enabled);

    /**
     * Each add and remove pair accepts null as declared; the implementation decides how duplicates
     * or unknown listeners are handled.
     */
    public void addMessageListener(@Nullable PushMsgListener<?> listener);

    public void removeMessageListener(@Nullable PushMsgListener<?> listener);

    public void setDebugMode(boolean isDebug);

    public void addDataListener(@Nullable AbsPushRcvDataListener rcvDataListener);

    public void removeDataListener(@Nullable AbsPushRcvDataListener rcvDataListener);

    public void clearSession();

    public void addConnectionListener(@Nullable IConnectionRspListener  connRspdataListener);

    public void removeConnectionListener(@Nullable IConnectionRspListener connRspListener);

    public void setStatusListener(@Nullable PushMessage pushStatusListener);

    public void removeStatusListener(@Nullable PushMessage pushStatusListener);

    public String getToken(Context ctx, String appId);

    /**
     * This has no modifier but is still public, as interface methods are unless marked private.
     */
    void registerReceiver(BroadcastReceiver receiver);

    void unregisterReceiver(BroadcastReceiver receiver);

    void flush();

    /**
     * A nested interface is implicitly public and static, and each field is a compile-time
     * constant inlined into the code that uses it, so changing a value needs that code recompiled.
     */
    interface Codes {

        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_2000 = 2000;
        public static final int CODE_2001 = 2001;
        public static final int CODE_2002 = 2002;
        public static final int CODE_2050 = 2050;
        public static final int CODE_2051 = 2051;
        public static final int CODE_2060 = 2060;
        public static final int CODE_2070 = 2070;
        public static final int CODE_2071 = 2071;
        public static final int CODE_2072 = 2072;
        public static final int CODE_2073 = 2073;
        public static final int CODE_2074 = 2074;
        public static final int CODE_2075 = 2075;
        public static final int CODE_2076 = 2076;
        public static final int CODE_2089 = 2089;
        public static final int CODE_3300 = 3300;
        public static final int CODE_13 = 13;
        public static final int CODE_22 = 22;

        public static final int CODE_111 = 111;
        public static final int CODE_114 = 114;
        public static final int CODE_35 = 35;

        public static final int CODE_54 = 54;
        public static final int CODE_202 = 202;

        public static final int CODE_303 = 303;
        public static final int CODE_301 = 301;
    }
}

// Stands in for the push SDK's client (com.didi.sdk.push.PushClient) and its server, which can't be
// had here. It keeps the receive listeners by key, the connection listeners and the raw data
// listeners. startConnection keeps the options and reports kick-off result 0 (connected) to the
// connection listeners; reportKickOff hands them any other result, as the server would; deliver
// hands a message of a type to the listeners under that type's key and to the data listeners
// (header: the type as 4 bytes, big-endian; body: the bytes). Messages sent up are kept, numbered.
package com.didi.sdk.push;

import com.didi.sdk.tpush.IConnectionRspListener;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushClient {

    private static final PushClient CLIENT = new PushClient();

    private final Map<String, List<PushReceiveListener<ByteArrayPushResponse>>> listeners = new ConcurrentHashMap<>();
    private final List<IConnectionRspListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<DataListener> dataListeners = new CopyOnWriteArrayList<>();
    private volatile PushOption option = new PushOption(null, 0, null);
    private volatile boolean connected;
    private final List<byte[]> sent = new CopyOnWriteArrayList<>();

    /** Raw messages as they come off the connection. */
    public interface DataListener {
        void onReceive(byte[] header, byte[] body);
    }

    public static PushClient getClient() {
        return CLIENT;
    }

    public PushOption getOption() {
        return option;
    }

    public boolean isConnected() {
        return connected;
    }

    public void registerListener(PushKey key, PushReceiveListener<ByteArrayPushResponse> listener) {
        List<PushReceiveListener<ByteArrayPushResponse>> list =
                listeners.computeIfAbsent(key.generateKey(), k -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregisterListener(PushKey key, PushReceiveListener<ByteArrayPushResponse> listener) {
        List<PushReceiveListener<ByteArrayPushResponse>> list = listeners.get(key.generateKey());
        if (list != null) {
            list.remove(listener);
        }
    }

    public void addConnectionListener(IConnectionRspListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(IConnectionRspListener listener) {
        connectionListeners.remove(listener);
    }

    public void addDataListener(DataListener listener) {
        if (listener != null && !dataListeners.contains(listener)) {
            dataListeners.add(listener);
        }
    }

    public void removeDataListener(DataListener listener) {
        dataListeners.remove(listener);
    }

    public void startConnection(PushOption option) {
        this.option = option;
        reportKickOff(0);
    }

    public void closeConnection() {
        connected = false;
    }

    public void reportKickOff(int retCode) {
        connected = retCode == 0;
        for (IConnectionRspListener listener : connectionListeners) {
            listener.onKickOffResult(retCode);
        }
    }

    public void deliver(int msgType, byte[] data) {
        List<PushReceiveListener<ByteArrayPushResponse>> list =
                listeners.get(PushKey.Creator.createPushMsgKey(msgType).generateKey());
        if (list != null) {
            for (PushReceiveListener<ByteArrayPushResponse> listener : list) {
                listener.onReceive(new ByteArrayPushResponse(msgType, data));
            }
        }
        byte[] header = ByteBuffer.allocate(4).putInt(msgType).array();
        for (DataListener listener : dataListeners) {
            listener.onReceive(header, data);
        }
    }

    /** Sends a message up to the server while connected; answers its sequence number, or -1. */
    public long send(int type, byte[] data) {
        if (!connected) {
            return -1;
        }
        sent.add(ByteBuffer.allocate(4 + data.length).putInt(type).put(data).array());
        return sent.size();
    }

    /** The messages sent so far, each as its type (4 bytes, big-endian) and bytes. */
    public List<byte[]> getSent() {
        return sent;
    }
}

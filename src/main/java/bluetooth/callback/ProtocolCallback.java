/*
 * Callback contract through which a protocol layer reports state-change codes, timeouts and error
 * codes to a listener.
 */
package bluetooth.callback;

public interface ProtocolCallback {
    void onStateChanged(int code);
    void onTimeout();
    void onError(int code);
}

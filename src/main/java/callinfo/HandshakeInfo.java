/*
 * Copies the negotiated TLS version and cipher suite out of an OkHttp Handshake as their Java
 * names, so the object keeps plain strings instead of the handshake.
 */
package callinfo;

import okhttp3.Handshake;

/**
 * The TLS version and cipher suite a connection agreed on.
 */
public class HandshakeInfo {
    public final String tlsVersion;
    public final String cipherSuite;

    public HandshakeInfo(Handshake handshake) {
        this.tlsVersion = handshake.tlsVersion().javaName();
        this.cipherSuite = handshake.cipherSuite().javaName();
    }
}

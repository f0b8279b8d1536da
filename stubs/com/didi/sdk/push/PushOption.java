// Stands in for the push SDK's connection options (com.didi.sdk.push.PushOption): host, port and
// the ticket the connection signs in with.
package com.didi.sdk.push;

public class PushOption {
    private final String host;
    private final int port;
    private final String token;

    public PushOption(String host, int port, String token) {
        this.host = host;
        this.port = port;
        this.token = token;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getToken() {
        return token;
    }
}

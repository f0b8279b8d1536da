// Stands in for the HTTP DNS SDK's manager (com.didiglobal.lolly): holds the settings that init
// gives it; null before init.
package com.didiglobal.lolly;

public final class HttpDnsManager {

    private static volatile HttpDnsConfig config;

    private HttpDnsManager() {
    }

    public static void init(HttpDnsConfig dnsConfig) {
        config = dnsConfig;
    }

    public static HttpDnsConfig getConfig() {
        return config;
    }
}

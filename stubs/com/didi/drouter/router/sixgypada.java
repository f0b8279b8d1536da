// Stand-in for the vendor router's request class (obfuscated name kept): n(url) makes a request that keeps its URL.
package com.didi.drouter.router;

public class sixgypada {

    public final String url;

    private sixgypada(String url) {
        this.url = url;
    }

    public static sixgypada n(String url) {
        return new sixgypada(url);
    }
}

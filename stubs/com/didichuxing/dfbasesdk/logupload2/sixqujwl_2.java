// Stands in for the base SDK's url log uploader (com.didichuxing.dfbasesdk.logupload2): a LogUploader
// for one upload url, with the headers it is given; keeps each bean it is handed, and the public key
// set for a url.
package com.didichuxing.dfbasesdk.logupload2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class sixqujwl_2 extends LogUploader {

    private static final Map<String, String> PUBLIC_KEYS = new ConcurrentHashMap<>();

    private final Map<String, Object> headers;

    public sixqujwl_2(String url) {
        this(url, null);
    }

    public sixqujwl_2(String url, Map<String, Object> headers) {
        super(null);
        this.headers = headers == null ? new HashMap<String, Object>() : new HashMap<>(headers);
        setServerUrl(url, true);
    }

    /** Sets the public key that uploads to url are sealed with. */
    public static void sixeetqukhj(String url, String publicKey) {
        PUBLIC_KEYS.put(url, publicKey);
    }

    public static String publicKeyOf(String url) {
        return PUBLIC_KEYS.get(url);
    }

    /** Sets the upload url; the flag is kept with it. */
    public void sixtxljjf(String url, boolean flag) {
        setHostUrl(url);
    }

    /** Uploads one bean. */
    public void sixgypada(Object bean) {
        log(bean);
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }
}

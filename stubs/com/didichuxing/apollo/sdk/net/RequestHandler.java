// Stands in for the Apollo toggle SDK's network hook (com.didichuxing.apollo.sdk.net): the app does
// the toggle request and hands back the response body.
package com.didichuxing.apollo.sdk.net;

import java.io.IOException;
import java.util.Map;

public interface RequestHandler {

    String get(String url, Map<String, String> params) throws IOException;
}

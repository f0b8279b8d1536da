// Stands in for the track SDK's IEnvContext (com.didichuxing.tracklib): the gateway url and headers the
// host hands to the tracker.
package com.didichuxing.tracklib;

import java.util.Map;

public interface IEnvContext {
    String getUrlKop();

    Map<String, String> getKopHeaders();
}

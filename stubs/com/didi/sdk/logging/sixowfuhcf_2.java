// Stand-in for the vendor logging SDK's logger factory: the logger prints to android.util.Log as "module/name".
package com.didi.sdk.logging;

import app.location2.LogSink;

public final class sixowfuhcf_2 {

    public static LogSink sixfunrtwxb(String module, String name) {
        return new LogcatSink(module == null || module.isEmpty() ? name : module + "/" + name);
    }
}
